/*
 * Describes an app's configuration: its Android context, a name, and a primary and a secondary
 * Timestamped key; create builds the DefaultAppConfig implementation from those four values.
 */
package app.core;

import android.content.Context;

public abstract class AppConfig {

    public abstract Context getAppContext();

    public abstract String getName();

    public abstract Timestamped getPrimaryKey();
    public abstract Timestamped getSecondaryKey();

    public static AppConfig create(Context context, Timestamped primary, Timestamped secondary, String str) {
        return new DefaultAppConfig(context, primary, secondary, str);
    }
}
