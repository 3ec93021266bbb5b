package app.account;

/**
 * Callback pair used by LoginManager; onSuccess receives the account name and its password, not a
 * message and type.
 */
public interface ResultListener {
    void onSuccess(String message,String type);
    void onError(int code);
}
