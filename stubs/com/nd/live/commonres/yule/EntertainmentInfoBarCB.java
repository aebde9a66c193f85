// Stand-in for the live common resources' info bar callback: the follow button was tapped.
package com.nd.live.commonres.yule;

public interface EntertainmentInfoBarCB {
    void onClickFollowStatusCallBack();
}
