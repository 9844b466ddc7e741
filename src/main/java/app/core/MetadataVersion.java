/*
 * Binary metadata version with a strictness flag, built on BinaryVersion's major and minor parts.
 * The static block builds VERSION_1_9, derives VERSION_2_0 from it through nextMinor, and makes
 * INVALID from an empty number list. isCompatible checks that this version is at most a
 * language-derived version, after getOrDefault raises that version to at least VERSION_1_9 in
 * strict mode or VERSION_2_0 otherwise.
 */
package app.core;

import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MetadataVersion extends kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion {
    public static final Companion Companion;
    public static final MetadataVersion INVALID;
    public static final MetadataVersion VERSION_1_9;
    public static final MetadataVersion VERSION_2_0;
    public final boolean isStrict;

    static {
        Companion = new Companion(null);
        VERSION_1_9 = new MetadataVersion(1, 9, 0);
        // nextMinor turns 1.9 into 2.0.0, so VERSION_1_9 must be assigned before this line.
        MetadataVersion metadataVersion = VERSION_1_9.nextMinor();
        VERSION_2_0 = metadataVersion;
        INVALID = new MetadataVersion();
    }

    public MetadataVersion(int[] versionArray, boolean isStrict) {
        // The superclass receives a copy of the array, not the caller's array itself.
        super(Arrays.copyOf(versionArray, versionArray.length));
        Intrinsics.checkNotNullParameter(versionArray, "versionArray");
        this.isStrict = isStrict;
    }

    public final boolean isCompatible(MetadataVersion metadataVersionFromLanguageVersion) {
        Intrinsics.checkNotNullParameter(metadataVersionFromLanguageVersion, "metadataVersionFromLanguageVersion");
        if (getMajor() == 2 && getMinor() == 0 && MetadataVersion.VERSION_1_9.getMajor() == 1 && VERSION_1_9.getMinor() == 8) {
            return true;
        }
        return isLessOrEqual(metadataVersionFromLanguageVersion.getOrDefault(this.isStrict));
    }

    public final boolean isStrict() {
        return this.isStrict;
    }

    public final boolean isLessOrEqual(MetadataVersion metadataVersionFromLanguageVersion) {
        if (getMajor() == 1) {
            if (getMinor() == 0) {
                return false;
            }
        } else if (getMajor() != 0) {
        } else {
            return false;
        }
        // A version with major 0, or with major 1 and minor 0, gives false. Any other version
        // gives true when it is not greater than the argument.
        return !isGreaterThan(metadataVersionFromLanguageVersion);
    }

    public final MetadataVersion getOrDefault(boolean isStrict) {
        MetadataVersion metadataVersion;
        if (isStrict) {
            metadataVersion = VERSION_1_9;
        } else {
            metadataVersion = VERSION_2_0;
        }
        // Returns the larger of this and the floor. In strict mode 1.8 becomes 1.9; in non-strict
        // mode 2.1 stays 2.1.
        return !metadataVersion.isGreaterThan(this) ? this : metadataVersion;
    }

    public final boolean isGreaterThan(MetadataVersion metadataVersionFromLanguageVersion) {
        // Compares only major and then minor, so patch never counts. 2.0 is greater than 1.9, but
        // 1.9.5 is not greater than 1.9.0.
        return getMajor() > metadataVersionFromLanguageVersion.getMajor() || getMajor() >= metadataVersionFromLanguageVersion.getMajor() && getMinor() > metadataVersionFromLanguageVersion.getMinor();
    }

    public MetadataVersion(int... numbers) {
        this(numbers, false);
        Intrinsics.checkNotNullParameter(numbers, "numbers");
    }

    public final MetadataVersion nextMinor() {
        MetadataVersion metadataVersion;
        // 1.9 rolls over to 2.0.0; any other version increments minor and resets patch to 0, so
        // 2.0 gives 2.1.0.
        if (getMajor() == 1 && getMinor() == 9) {
            metadataVersion = new MetadataVersion(2, 0, 0);
        } else {
            metadataVersion = new MetadataVersion(getMajor(), getMinor() + 1, 0);
        }
        return metadataVersion;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

}
