package app.account;

/**
 * Callback pair used by LoginManager; onSuccess receives the account name and its password.
 */
public interface ResultListener {
    void onSuccess(String name,String password);
    void onError(int code);
}
