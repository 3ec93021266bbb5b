/*
 * Callback for a task's start and finish, where each stage succeeds or fails with a Throwable.
 */
package app.callback;

public interface TaskCallback {
    void onStarted();
    void onStartFailed(Throwable error);
    void onFinished();
    void onFinishFailed(Throwable error);
}
