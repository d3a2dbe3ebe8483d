/*
 * Callback interface that delivers a single String to its implementer through onResult.
 */
package app.callbacks;

public interface StringResultListener {
    public void onResult(String msg);

}
