// Stand-in for the proxy layer's system-message processor: one kind of IM system message (by its
// command), whether the message is kept in its conversation, and what it changes.
package com.nd.sdp.android.proxylayer.msgProxy;

public interface ISysMsgProcessProxy {
    String getCommand();

    void setContent(String content);

    boolean needStore();

    void procBusiness();

    int getPriority();
}
