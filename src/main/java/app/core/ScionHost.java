package app.core;

import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * What the measurement SDK's parts share: its log, the app's identity, its persisted and runtime
 * configuration, its clock and settings.
 */
public class ScionHost {
    public final ScionLog log = new ScionLog();
    public final AppIdentity appIdentity;
    public final PersistedConfig persistedConfig = new PersistedConfig();
    public final HostConfig config = new HostConfig();
    public final ScionClock clock = new ScionClock();
    public final HostSettings settings = new HostSettings();
    public boolean prepared;

    public ScionHost(String googleAppId) {
        this.appIdentity = new AppIdentity(googleAppId);
    }

    public ScionLog getLog() {
        return log;
    }

    public AppIdentity getAppIdentity() {
        return appIdentity;
    }

    public PersistedConfig getPersistedConfig() {
        return persistedConfig;
    }

    public HostConfig getConfig() {
        return config;
    }

    public ScionClock getClock() {
        return clock;
    }

    public HostSettings getSettings() {
        return settings;
    }

    public ScionClock clock() {
        return clock;
    }

    public HostSettings settings() {
        return settings;
    }

    public void prepare() {
        prepared = true;
    }

    /** The SDK's log channels. */
    public static final class ScionLog {
        public final Channel verbose = new Channel(Log.VERBOSE);
        public final Channel info = new Channel(Log.INFO);

        public Channel verbose() {
            return verbose;
        }

        public Channel info() {
            return info;
        }
    }

    /** One log level of the SDK's log. */
    public static final class Channel {
        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "FA", message);
        }
    }

    /** The app's identity as the measurement configuration names it. */
    public static final class AppIdentity {
        public final String googleAppId;

        public AppIdentity(String googleAppId) {
            this.googleAppId = googleAppId;
        }

        public String getGoogleAppId() {
            return googleAppId;
        }
    }

    /** Whether this process is the app's main one; refresh reads it again. */
    public static final class HostConfig {
        public boolean primary = true;
        public int refreshes;

        public boolean isPrimary() {
            return primary;
        }

        public void refresh() {
            refreshes++;
        }
    }

    /** Settings the SDK keeps: whether a check is pending and when it last updated. */
    public static final class HostSettings {
        public final AtomicBoolean pendingFlag = new AtomicBoolean();
        public long lastUpdate;

        public void setLastUpdate(long time) {
            lastUpdate = time;
        }
    }
}
