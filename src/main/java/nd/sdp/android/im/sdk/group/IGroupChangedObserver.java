package nd.sdp.android.im.sdk.group;

/**
 * Told when one of the user's groups was added, changed or removed.
 */
public interface IGroupChangedObserver {
    void onGroupAdded(Group group);

    void onGroupInfoChanged(Group group);

    void onGroupRemoved(long gid);
}
