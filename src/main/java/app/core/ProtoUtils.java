/*
 * Merge and diff helpers for plain values, messages and numeric arrays. Merging combines an update
 * with the previous value: for plain objects the update wins, messages merge through mergeFrom,
 * and arrays are added element by element. Diffing goes the other way: it returns updated minus
 * previous, or null when nothing changed, and throws NullPointerException for a null update.
 */
package app.core;

import java.util.Arrays;

public abstract class ProtoUtils {

    /**
     * A plain sum. The int and long arithmetic here and in the diff helpers wraps on overflow, as
     * Java arithmetic does.
     */
    public static int sumInt(int i, int j) {
        return j + i;
    }

    public static long sumLong(long l, long l1) {
        return l1 + l;
    }

    public static Object coalesce(Object previous, Object updated) {
        if(updated != null)
            return updated;
        else
            return previous;
    }

    public static MergeableMessage mergeMessage(MergeableMessage previous, MergeableMessage updated) {
        // A previous value of a different class is not passed to mergeFrom; null is passed
        // instead. Either way, the updated object is returned after mergeFrom has run on it.
        if(updated == null)
            return previous;
        if(previous != null && !updated.getClass().equals(previous.getClass())) {
            updated.mergeFrom(null);
            return updated;
        } else {
            updated.mergeFrom(previous);
            return updated;
        }
    }

    public static int[] mergeIntArrays(int previous[], int updated[]) {
        label0:
        {
            if(updated != null)
                break label0;
            return previous;
        }
        // The sums are written into updated itself, over the shorter length; elements beyond that
        // keep their updated values. Example: previous {1,2,3} and updated {10,20} turn updated
        // into {11,22}, and the 3 from previous is dropped.
        if(previous != null && previous.length != 0 && updated.length != 0) {
            int i = Math.min(previous.length, updated.length);
            for(int j = 0; j < i; j++) {
                updated[j] = sumInt(previous[j], updated[j]);
            }
            return updated;
        } else {
            return updated;
        }
    }

    public static long[] mergeLongArrays(long previous[], long updated[]) {
        int i;
        label0:
        {
            if(updated != null)
                break label0;
            return previous;
        }
        // The same in-place sum as mergeIntArrays. A null or empty previous, or an empty updated,
        // returns updated untouched.
        if(previous != null && previous.length != 0 && updated.length != 0) {
            int j = Math.min(previous.length, updated.length);
            i = 0;
            for(; i < j; i++) {
                updated[i] = sumLong(previous[i], updated[i]);
            }
        }
        return updated;
    }

    public static int diffInt(int i, int j) {
        // Argument order matters: the result is the second argument minus the first, so
        // diffInt(previous, updated) gives the change. Example: diffInt(3, 5) is 2.
        return j - i;
    }

    public static long diffLong(long l, long l1) {
        return l1 - l;
    }

    public static Object diffObject(Object previous, Object updated) {
        if(updated == null)
            throw new NullPointerException("Updated object cannot be null!");
        // equals decides the result: an equal update diffs to null, and any other update is
        // returned whole.
        if(updated.equals(previous))
            return null;
        else
            return updated;
    }

    public static MergeableMessage diffMessage(MergeableMessage previous, MergeableMessage updated) {
        if(updated == null)
            throw new NullPointerException("Updated object cannot be null!");
        // A message of a different class is diffed against null, and an equal message yields null.
        // Otherwise the result is updated.diffFrom(previous).
        if(previous != null && !updated.getClass().equals(previous.getClass())) {
            return updated.diffFrom(null);
        } else {
            return !updated.equals(previous) ? updated.diffFrom(previous) : null;
        }
    }

    // Returns null when the arrays are of equal length and no element changed.
    public static int[] diffIntArrays(int previous[], int updated[]) {
        if(updated == null)
            throw new NullPointerException("Updated array cannot be null");
        int result[];
        // An empty array is returned as is. Otherwise the result is a copy, so updated itself is
        // never changed, and with a null or empty previous that copy is returned unchanged.
        if(updated.length == 0)
            result = updated;
        else
            result = Arrays.copyOf(updated, updated.length);
        if(previous != null && previous.length != 0 && updated.length != 0) {
            boolean changed;
            // A length mismatch counts as a change on its own. Example: previous {1,2} and updated
            // {1,2,7} give {0,0,7}, and previous {1,2} and updated {1,5} give {0,3}.
            if(result.length != previous.length)
                changed = true;
            else
                changed = false;
            int i = Math.min(previous.length, result.length);
            for(int j = 0; j < i; j++) {
                changed |= (result[j] = diffInt(previous[j], updated[j])) != 0;
            }
            if(!changed)
                result = null;
        }
        return result;
    }

    // Returns null when the arrays are of equal length and no element changed.
    public static long[] diffLongArrays(long previous[], long updated[]) {
        if(updated == null)
            throw new NullPointerException("Updated array cannot be null");
        long result[];
        if(updated.length == 0)
            result = updated;
        else
            result = Arrays.copyOf(updated, updated.length);
        // Works the same way as diffIntArrays: copy updated, subtract over the shorter length, and
        // return null when no difference is found.
        if(previous != null && previous.length != 0 && updated.length != 0) {
            boolean changed;
            if(result.length != previous.length)
                changed = true;
            else
                changed = false;
            int i = Math.min(previous.length, result.length);
            for(int j = 0; j < i; j++) {
                changed |= (result[j] = diffLong(previous[j], updated[j])) != 0L;
            }
            if(!changed)
                result = null;
        }
        return result;
    }
}
