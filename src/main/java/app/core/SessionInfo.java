/*
 * Abstract value model for session details, split into nested Summary, Credentials and Profile
 * parts. Each part's static create factory returns its Simple implementation, and the top-level
 * create combines the three parts into a SimpleSessionInfo.
 */
package app.core;

public abstract class SessionInfo {
    public static SessionInfo create(Summary summary, Credentials credentials, Profile profile) {
        return new SimpleSessionInfo(summary, credentials, profile);
    }

    public abstract Summary getSummary();

    public abstract Profile getProfile();

    public abstract Credentials getCredentials();

    public static abstract class Credentials {
        /**
         * The name and version are both Strings passed positionally, so swapping them still
         * compiles.
         */
        public static Credentials create(String name, String version, boolean verified) {
            return new SimpleCredentials(name, version, verified);
        }

        public abstract boolean isVerified();

        public abstract String getName();

        public abstract String getVersion();
    }

    public static abstract class Profile {
        /**
         * Arguments go positionally to SimpleProfile. Several share a type (the ints type, count
         * and state; the longs total and size; the strings title, name and category), so swapped
         * arguments compile silently.
         */
        public static Profile create(int type, String title, int count, long total, long size, boolean flagged, int state, String name, String category) {
            return new SimpleProfile(type, title, count, total, size, flagged, state, name, category);
        }

        public abstract int getType();

        public abstract int getCount();

        public abstract long getSize();

        public abstract boolean isFlagged();

        public abstract String getName();

        public abstract String getTitle();

        public abstract String getCategory();

        public abstract int getState();

        public abstract long getTotal();
    }

    public static abstract class Summary {
        /**
         * The same positional rule applies: identifier, versionName, label and key are all
         * Strings, in this order.
         */
        public static Summary create(String identifier, String versionName, String label, String key, int code, PlatformInfo platformInfo) {
            return new SimpleSummary(identifier, versionName, label, key, code, platformInfo);
        }

        public abstract String getIdentifier();

        public abstract int getCode();

        public abstract PlatformInfo getPlatformInfo();

        public abstract String getVersionName();

        public abstract String getLabel();

        public abstract String getKey();
    }
}
