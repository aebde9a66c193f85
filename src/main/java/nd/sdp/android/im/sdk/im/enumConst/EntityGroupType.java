package nd.sdp.android.im.sdk.im.enumConst;

/**
 * The kinds of IM entity that have an avatar.
 */
public enum EntityGroupType {
    GROUP
}
