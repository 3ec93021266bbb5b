package app.netconfig;

/**
 * The interface Config callback.
 */
public interface ConfigCallback {

    /**
     * On success.
     */
    void onSuccess();

    /**
     * On failed.
     *
     * @param code the code
     */
    void onFailed(int code);

    /**
     * On progress.
     *
     * @param progress the progress
     */
    void onProgress(int progress);
}
