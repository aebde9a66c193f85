package nd.sdp.android.im.sdk.group;

/**
 * Told when the user's related groups changed.
 */
public interface IRelatedGroupObserver {
    void onRelatedGroupChanged();
}
