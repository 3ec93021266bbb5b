package model;

/** The outcome of a cloud device call: "true" as result, or an error code and description. */
public class ApiResult {
    /**
     * Success is the text "true". Every field is kept as text, errorCode too, so compare codes as
     * strings.
     */
    private String result;
    private String error;
    private String errorCode;
    private String errorDescription;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getError() {
        return error;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }
}
