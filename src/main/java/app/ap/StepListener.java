/*
 * Callback that reports whether a step succeeded or failed, with no further detail.
 */
package app.ap;

public interface StepListener {
    void onSuccess();
    void onFailure();
}
