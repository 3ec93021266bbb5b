/*
 * Runs sign-up off the calling thread and reports the outcome back through the dispatcher's
 * messages. register queues a network call on the shared TaskExecutor pool. The worker then posts
 * either an error code (what 0) or a filled Account (what 1). onMessage unpacks these and calls
 * the single ResultListener given to setListener; the listener must be set before a result
 * arrives, because a null listener drops it.
 */
package app.account;

import android.os.Message;

import app.executor.TaskExecutor;
import app.handler.MessageDispatcher;
import bean.Account;
import app.model.RegisterResult;
import app.network.RegisterApi;
import util.AppLog;
import util.StringUtils;

/**
 * Singleton that runs sign-up on the shared pool and hands results back through MessageDispatcher as
 * what 0 (error code) or 1 (Account).
 */
public class LoginManager extends MessageDispatcher {

    private volatile static LoginManager instance;
    private ResultListener listener;

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) instance = new LoginManager();
            }
        }
        return instance;
    }

    private void sendError(int code) {
        postMessage(0, code);
    }

    private void sendResult(Account account) {
        postMessage(1, account);
    }

    @Override
    protected void onMessage(Message msg) {
        switch (msg.what) {
            case 0://错误
                // The code is the server's error message parsed as an int, or 1000 when the
                // request or that parse threw.
                int code = (int) msg.obj;
                if (listener != null)
                    listener.onError(code);
                break;
            case 1:
                Account account = (Account) msg.obj;
                String name = account.username, password = account.password;
                // A success whose name is empty is dropped with no callback, so the listener hears
                // neither success nor error.
                if (!StringUtils.isEmpty(name) && listener != null)
                    listener.onSuccess(name, password);
                break;

        }
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public void register(final String username, final String password) {

        Account account = new Account();

        threadPool = TaskExecutor.getInstance();

        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {

                    RegisterResult result = RegisterApi.register(username,password);

                    // With an empty username, the name reported to the listener is taken from
                    // result.getResult() instead.
                    account.username = StringUtils.isEmpty(username) ? result.getResult() : username;

                    account.password = password;

                    if (result.getErrorMessage() != null) {

                        AppLog.error("bean.getError()："+result.getErrorCode());
                        AppLog.error("bean.getError_code()："+result.getErrorMessage());
                        AppLog.error("bean.getError_description()："+result.getErrorDetail());

                        // A non-numeric message, e.g. "timeout", makes valueOf throw
                        // NumberFormatException, which the catch below turns into code 1000.
                        int code = Integer.valueOf(result.getErrorMessage());

                        sendError(code);
                    } else {
                        sendResult(account);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    sendError(1000);
                }
            }
        });
    }

}
