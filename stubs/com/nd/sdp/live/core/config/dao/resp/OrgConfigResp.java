// Stand-in for the live SDK's org config answer.
package com.nd.sdp.live.core.config.dao.resp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrgConfigResp implements java.io.Serializable {
    public int product_type;
    public boolean support_apply;
    public boolean reward;
    public boolean chat_room_enable = true;
    public boolean share_enable;
    /** Broadcasts an anchor may hold a day; -1 when there is no limit. */
    public long live_limit = -1;
    /** The default number of viewers of a broadcast. */
    public long live_watch_limit;
    /** Viewers of a broadcast while it is in debug; -1 when there is no limit. */
    public long debug_watch_limit = -1;
    /** 2 hides the viewer count. */
    public long show_num;
    /** 1 shows the recommend tab on the play screen. */
    public long if_recommend;
    /** 1 shows a replay's chat history with the replay. */
    public long sync_replay_histroy_message;
    /** 0 hides the chat history of a live broadcast. */
    public long view_histroy_message = 1;

    public long getLive_limit() {
        return live_limit;
    }

    public long getLive_watch_limit() {
        return live_watch_limit;
    }
}
