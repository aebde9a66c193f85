package nd.sdp.android.im.sdk.exception;

/**
 * An IM SDK operation that failed.
 */
public class IMException extends Exception {
    public IMException(String message) {
        super(message);
    }
}
