// Stand-in for the platform class kd.hr.hbp.common.init.InitOutMessage.
package kd.hr.hbp.common.init;

/**
 * Success flag, key and message; the key has no setter.
 */
public class InitOutMessage {
    private Boolean success;

    private String pkId;

    private String message;

    public InitOutMessage(Boolean success, String pkId, String message) {
        this.success = success;
        this.pkId = pkId;
        this.message = message;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getPkId() {
        return pkId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
