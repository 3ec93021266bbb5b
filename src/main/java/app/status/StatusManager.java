/*
 * Sends a forgot-password request for an email on the shared executor and reports the outcome to
 * one StatusCallback. Message 1 means success and message 0 carries an int error code. onMessage
 * dispatches both and ignores them when no callback has been set.
 */
package app.status;

import android.os.Message;

import app.executor.TaskExecutor;
import app.handler.MessageDispatcher;
import app.model.ForgotPasswordResult;
import app.network.PasswordApi;

public class StatusManager extends MessageDispatcher {

    private static volatile StatusManager instance;
    private StatusCallback listener;

    private void notifySuccess() {
        postMessage(1, null);
    }

    private void notifyError(int error) {
        postMessage(0, error);
    }

    public static StatusManager getInstance() {
        if (instance == null) {
            synchronized (StatusManager.class) {
                if (instance == null) {
                    instance = new StatusManager();
                }
            }
        }
        return instance;
    }

    @Override
    protected void onMessage(Message msg) {
        switch (msg.what) {
            case 0:
                int error = (int) msg.obj;
                if (listener != null) {
                    listener.onError(error);
                }
                break;
            case 1:
                if (listener != null) {
                    listener.onSuccess();
                }
                break;
        }
    }

    public void setStatusListener(StatusCallback listener) {
        this.listener = listener;
    }

    public void findPassword(final String email) {
        threadPool = TaskExecutor.getInstance();
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ForgotPasswordResult result = PasswordApi.forgotPassword(email);
                    // A null result and any result other than "true" both report result.error as
                    // an int; for example, result "false" with error "1003" reports 1003. The
                    // equals check is case-sensitive, so "True" also counts as an error.
                    if (result.result == null) {
                        // An error value that is not numeric throws here, and the catch turns it
                        // into 1000.
                        notifyError(Integer.valueOf(result.error));
                    } else {
                        if (result.result.equals("true")) {
                            notifySuccess();
                        } else {
                            notifyError(Integer.valueOf(result.error));
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including a null response from forgotPassword, ends up
                    // reported as 1000.
                    e.printStackTrace();
                    notifyError(1000);
                }
            }
        });
    }
}
