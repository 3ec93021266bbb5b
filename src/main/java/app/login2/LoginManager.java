/*
 * Obtains a login token for an account, first from LoginApi and, when that returns null, from the
 * SDK's UserAgent. loginWithContext stores the Context and starts the attempt on the shared
 * executor. The UserAgent fallback reads that stored Context, and loginWithContext is the only
 * public way in. Results are posted as message 1 with the token or message 0 with an error code.
 * onMessage hands them to the one LoginListener and drops them when none is set.
 */
package app.login2;

import android.content.Context;
import android.os.Message;

import app.executor.TaskExecutor;
import app.handler.MessageDispatcher;
import app.network.LoginApi;
import com.talvefen.sdk.api.v1.agent.UserAgent;
import com.talvefen.sdk.interfaces.LoginCallback;
import com.talvefen.sdk.util.JsonUtil;
import util.AppLog;
import util.NumberUtils;
import util.StringUtils;

/**
 * 登录请求类
 */
public class LoginManager extends MessageDispatcher {

    private static volatile LoginManager instance;
    private LoginListener listener;

    /**
     * Private, so instances come only from getInstance.
     */
    private LoginManager() {

    }
    
    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }
    
    private void notifyError(int error) {
        postMessage(0, error);
    }
    
    /**
     * 登录
     * @param account 登录账号
     * @param password 登录密码
     */
    private void login(final String account, final String password) {
        threadPool = TaskExecutor.getInstance();
        threadPool.execute(new Runnable() {
			@Override
			public void run() {
				try {
					String token = LoginApi.getToken(account, password, false);
					if (token != null) {
                        // Keeps the text before the first comma; for example, "abc,123" yields
                        // "abc", and a token without a comma is kept whole.
                        token = token.split(",")[0];
                        notifyToken(token, account, password);
					} else {
                        // A null token falls back to loginCheck, which still runs on the executor
                        // thread.
                        loginCheck(account, password);
					}
				} catch (Exception e) {
				    /** 请求异常 */
                    notifyError(1000);
                    e.printStackTrace();
				}
			}
		});
    }
    
    /**
     * account and password are not used; only the token is posted.
     */
    private void notifyToken(String token, String account, String password) {
        postMessage(1, token);
    }

    private void loginCheck(final String account, final String password) {
        // An all-digit account that is not a phone number is rejected with 1001 without contacting
        // the SDK. Every other account goes on to loginRemote.
        if (NumberUtils.isNumeric(account) && !StringUtils.isPhoneNumber(account)) {
            notifyError(1001);
        } else {
            // context is the field stored by loginWithContext.
            loginRemote(account, password, context);
        }
    }

    private void loginRemote(final String account, final String password, Context context) {
        // A new UserAgent is built for every remote attempt.
        userAgent = new UserAgent(context);
        userAgent.login(account, password, new LoginCallback() {
            @Override
            public void onFail(String message) {
                // The SDK's failure message is parsed for a result code, and that code is
                // forwarded as the error.
                int errorCode = JsonUtil.getResultCode(message);
                AppLog.error("errorCode = " + errorCode);
                notifyError(errorCode);
            }

            @Override
            public void onSuccess(String userId, String userName, String token) {
                notifyToken(token, account, password);
            }
        });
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
                String token = (String) msg.obj;
                if (listener != null) {
                    listener.onToken(token);
                }
                break;
        }
    }
    
    public void setLoginListener(LoginListener listener) {
        this.listener = listener;
    }

    /**
     * 登录公开方法
     */
    public void loginWithContext(String account, String password, Context context) {
        // The context must be stored before login runs, because the fallback path reads it.
        this.context = context;
        login(account, password);
    }
}
