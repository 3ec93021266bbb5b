package model;

/** One sensor value of the cloud's data call. */
public class DataPoint {
    private String timestamp;
    /**
     * The value stays as text and is null until set. Callers parse it.
     */
    private String value;

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
