// Stand-in for the live SDK's request body of a batch follow or unfollow: the anchors' user ids.
package com.nd.sdp.live.core.list.dao.req;

import java.util.List;

public class FollowsBatchOperationReq {
    public List<Long> user_ids;

    public FollowsBatchOperationReq(List<Long> user_ids) {
        this.user_ids = user_ids;
    }
}
