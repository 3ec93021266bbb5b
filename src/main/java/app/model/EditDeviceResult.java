/*
 * Holds the outcome of a device edit request as strings; DeviceApi sets code to the server result
 * or a false value, and on failure also fills message and detail with the error text and code.
 */
package app.model;

public class EditDeviceResult {

    private String code;
    private String extra;
    private String detail;
    private String message;

    public EditDeviceResult() {
    }

    public String getExtra() {
        return extra;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
