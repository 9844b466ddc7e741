/*
 * Single-method callback that receives an Event through onResult.
 */
package app.core;

public interface ResultListener {
    void onResult(Event obj);
}
