package nd.sdp.android.im.sdk;

/**
 * Where a sync with the server is: not started, running, done, or failed.
 */
public enum SynState {
    unstart,
    syning,
    success,
    faild
}
