package app.callback;

/**
 * Receives configuration results as a single string or as a pair of strings.
 */
public interface ConfigCallback {
    void onResult(String result);

    void onResultPair(String result1, String result2);
}
