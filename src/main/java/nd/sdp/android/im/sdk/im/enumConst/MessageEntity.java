package nd.sdp.android.im.sdk.im.enumConst;

/**
 * Who a conversation is with: a person, a group, or an app's public account.
 */
public enum MessageEntity {
    PERSON,
    GROUP,
    PUBLIC_NUMBER
}
