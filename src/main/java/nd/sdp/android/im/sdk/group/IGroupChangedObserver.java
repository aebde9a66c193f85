package nd.sdp.android.im.sdk.group;

/**
 * Told when one of the user's groups was added, changed (its information or level) or removed.
 */
public interface IGroupChangedObserver {
    void onAddGroup(Group group);

    void onGroupInfoChanged(Group group);

    void onGroupLevelChanged(Group group);

    void onGroupRemoved(long gid);
}
