/*
 * Orders descriptors first by kind rank and then by name. The ranks run from 8 down to 0, and
 * higher ranks sort first. Two top-ranked descriptors count as equal without looking at their
 * names.
 */
package app.core;

import java.util.Comparator;

public class DescriptorComparator implements Comparator {
    public static final DescriptorComparator instance = new DescriptorComparator();


    public static Integer compareInternal(Descriptor d1, Descriptor d2) {
        // The subtraction takes d2 minus d1, so the higher rank comes first. For example,
        // top-ranked (8) against auxiliary (1) gives 1 - 8 = -7, which puts d1 first.
        int kindOrder = getKindOrder(d2) - getKindOrder(d1);
        if (kindOrder != 0) {
            return kindOrder;
        }
        if (DescriptorChecks.isTopRanked(d1) && DescriptorChecks.isTopRanked(d2)) {
            return 0;
        }
        int compareTo = d1.getName().compareWith(d2.getName());
        if (compareTo != 0) {
            return compareTo;
        }
        // Null means the descriptors tie on kind and name; compareDescriptors turns it into 0.
        return null;
    }

    public static int getKindOrder(Descriptor d) {
        if (DescriptorChecks.isTopRanked(d)) {
            return 8;
        }
        if (d instanceof kotlin.reflect.jvm.internal.impl.descriptors.c) {
            return 7;
        }
        if (d instanceof ReceiverDescriptor) {
            // A null receiver ranks 6, above the 5 given to a descriptor that has a receiver.
            if (((ReceiverDescriptor) d).getReceiver() == null) {
                return 6;
            }
            return 5;
        }
        if (d instanceof kotlin.reflect.jvm.internal.impl.descriptors.e) {
            if (((kotlin.reflect.jvm.internal.impl.descriptors.e) d).h0() == null) {
                return 4;
            }
            return 3;
        }
        if (d instanceof ClassDescriptorView) {
            return 2;
        }
        if (d instanceof AuxiliaryDescriptor) {
            return 1;
        }
        // A descriptor that matches no check gets rank 0 and sorts last.
        return 0;
    }

    public int compareDescriptors(Descriptor d1, Descriptor d2) {
        Integer compareInternal = compareInternal(d1, d2);
        if (compareInternal != null) {
            return compareInternal.intValue();
        }
        return 0;
    }

    @Override // java.util.Comparator
    public int compare(Object obj, Object obj2) {
        // The raw Comparator casts both arguments, so a non-Descriptor throws ClassCastException.
        return compareDescriptors((Descriptor) obj, (Descriptor) obj2);
    }
}
