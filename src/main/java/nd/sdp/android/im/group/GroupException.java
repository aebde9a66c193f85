package nd.sdp.android.im.group;

/**
 * A group request the server refused or that failed, with the server's error code.
 */
public class GroupException extends Exception {
    private final String code;

    public GroupException(String code, String message) {
        super(message);
        this.code = code;
    }

    public GroupException(String message) {
        this("", message);
    }

    public GroupException(Throwable cause) {
        super(cause);
        this.code = "";
    }

    public String getCode() {
        return code;
    }
}
