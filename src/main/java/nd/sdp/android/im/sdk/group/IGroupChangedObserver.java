package nd.sdp.android.im.sdk.group;

/**
 * Told when the user's groups were synced with the server (or the sync failed), and when one of
 * them was added, changed (its information or level) or removed.
 */
public interface IGroupChangedObserver {
    void onGroupListInit();

    void onGroupInitFailed(Throwable e);

    void onAddGroup(Group group);

    void onGroupInfoChanged(Group group);

    void onGroupLevelChanged(Group group);

    void onGroupRemoved(long gid);
}
