/*
 * Immutable value describing how nullability annotations are reported: one report level before a
 * Kotlin version and one after it. equals, hashCode and toString are structural over all three
 * fields. DEFAULT comes from the defaults constructor, where a bitmask chooses which arguments
 * fall back, and the Companion only returns that shared instance.
 */
package app.core;

import kotlin.reflect.jvm.internal.impl.load.java.ReportLevel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class JavaNullabilityStatus {
    public static final Companion Companion = new Companion(null);
    /**
     * Mask 6 sets bits 2 and 4, so version becomes 1.0 and the after-level copies STRICT, giving
     * STRICT both before and after.
     */
    public static final JavaNullabilityStatus DEFAULT = new JavaNullabilityStatus(ReportLevel.STRICT, null, null, 6, null);

    public final ReportLevel reportLevelBefore;

    /**
     * May be null; equals and hashCode both handle that case.
     */
    public final kotlin.KotlinVersion sinceVersion;

    public final ReportLevel reportLevelAfter;

    public JavaNullabilityStatus(ReportLevel before, kotlin.KotlinVersion sinceVersion, ReportLevel after) {
        Intrinsics.checkNotNullParameter(before, "reportLevelBefore");
        Intrinsics.checkNotNullParameter(after, "reportLevelAfter");
        reportLevelBefore = before;
        this.sinceVersion = sinceVersion;
        reportLevelAfter = after;
    }

    public static final JavaNullabilityStatus getDefault() {
        return DEFAULT;
    }

    public final ReportLevel getReportLevelAfter() {
        return reportLevelAfter;
    }

    public final ReportLevel getReportLevelBefore() {
        return reportLevelBefore;
    }

    public final kotlin.KotlinVersion getSinceVersion() {
        return sinceVersion;
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof JavaNullabilityStatus)) {
            return false;
        }
        JavaNullabilityStatus nullability = (JavaNullabilityStatus) object;
        if (reportLevelBefore != nullability.reportLevelBefore) {
            return false;
        }
        if (!Intrinsics.areEqual(sinceVersion, nullability.sinceVersion)) {
            return false;
        }
        return reportLevelAfter == nullability.reportLevelAfter;
    }

    @Override
    public int hashCode() {
        // Combines the fields with multiplier 31 in the same order equals compares them, with a
        // null version contributing 0.
        int result = reportLevelBefore.hashCode() * 31;
        int version;
        if (sinceVersion == null) {
            version = 0;
        } else {
            version = sinceVersion.hashCode();
        }
        return (result + version) * 31 + reportLevelAfter.hashCode();
    }

    @Override
    public String toString() {
        return "JavaNullabilityAnnotationsStatus(reportLevelBefore=" + reportLevelBefore + ", sinceVersion=" + sinceVersion + ", reportLevelAfter=" + reportLevelAfter + ')';
    }

    public JavaNullabilityStatus(ReportLevel reportLevel, kotlin.KotlinVersion version, ReportLevel reportLevel2, int n, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 replaces version with KotlinVersion 1.0, and bit 4 makes the after-level copy the
        // before-level; clear bits keep the passed values. For example, n = 4 keeps the given
        // version but uses reportLevel for both levels.
        this(reportLevel, (n & 2) != 0 ? new kotlin.KotlinVersion(1, 0) : version, (n & 4) != 0 ? reportLevel : reportLevel2);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        public final JavaNullabilityStatus getDefault() {
            return DEFAULT;
        }
    }
}
