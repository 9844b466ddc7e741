/*
 * Declares the measurement service's remote calls for activity pauses and starts, the end of ad
 * unit exposures, and health data. Each declares RemoteException, as binder calls do.
 */
package app.core;

import android.os.RemoteException;

/** The measurement service's activity and ad-exposure calls. */
public interface EventIdService extends RemoteService {
    void onActivityPaused(ObjectWrapper activity, long elapsedTime) throws RemoteException;

    void onActivityStarted(ObjectWrapper activity, long elapsedTime) throws RemoteException;

    void endAdUnitExposure(String adUnitId, long elapsedTime) throws RemoteException;

    void logHealthData(int level, String source, ObjectWrapper payload, ObjectWrapper second, ObjectWrapper third) throws RemoteException;
}
