package nd.sdp.android.im.sdk.im.observer;

/**
 * Told about the progress of an upgrade of the IM database.
 */
public interface IIMDbUpgradeListener {
    enum UPGRADE_STATUS {
        UPGRADING,
        UPGRADE_SUCCESS,
        UPGRADE_FAILED
    }

    void onUpgradeStatusChanged(UPGRADE_STATUS status, String etc);
}
