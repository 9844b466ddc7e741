/*
 * Reports whether the app runs as an instant app and caches the answer in static fields tied to
 * the application context. The synchronized method recomputes only when nothing is cached or a
 * different application context is seen. On Android O and later it asks
 * PackageManager.isInstantApp. On earlier versions it returns true if a named runtime class can be
 * loaded through the context's class loader.
 */
package app.core;

import android.content.Context;

public abstract class InstantAppDetector {

    public static Boolean cachedInstantAppFlag = null;

    public static Context cachedAppContext = null;

    public synchronized static boolean isInstantApp2(Context context)
    {
        Context applicationContext = context.getApplicationContext();
        if (cachedAppContext == null
                || cachedInstantAppFlag == null
                || cachedAppContext != applicationContext) {
            cachedInstantAppFlag = null;
            if (com.google.android.gms.common.util.PlatformVersion.isAtLeastO()) {
                cachedInstantAppFlag = applicationContext.getPackageManager().isInstantApp();
            } else {
                try {
                    context
                            .getClassLoader()
                            .loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    cachedInstantAppFlag = Boolean.TRUE;
                } catch(ClassNotFoundException ex) {
                    cachedInstantAppFlag = Boolean.FALSE;
                }
            }
            cachedAppContext = applicationContext;
        }
        // The flag is not null here: a valid cache has it set, and the refresh block either
        // assigns a Boolean or throws.
        return cachedInstantAppFlag;
    }
}
