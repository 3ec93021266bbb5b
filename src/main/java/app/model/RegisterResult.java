/*
 * Holds a registration reply as strings: result carries the user-digit value on success, and the
 * three error fields are filled together only when the reply holds an error entry; every field
 * stays null if neither appears.
 */
package app.model;

public class RegisterResult {

    private String result;
    private String errorCode;
    private String errorMessage;
    private String errorDetail;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
