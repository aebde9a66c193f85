package nd.sdp.android.im.reconstruct.interfaces;

/**
 * A feature built on the user's groups, told when the group list was synced with the server.
 */
public interface IGroupBusiness {
    void onGroupSynchronized();
}
