package nd.sdp.android.im.sdk.group.enumConst;

/**
 * How a request to join a group ended: joined, waiting for an admin, refused, or another step of
 * the group's join policy is needed.
 */
public enum GroupJoinResultType {
    GroupJoinAccepted,
    GroupJoinPendingApprove,
    GroupJoinRejected,
    NeedNextProcess
}
