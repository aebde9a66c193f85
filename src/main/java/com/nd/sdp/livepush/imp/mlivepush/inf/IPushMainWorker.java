/*
 * Lets the interaction panel drive the push screen: stop pushing, switch camera and close the
 * screen, and read the chat-message count through the presenter.
 */
package com.nd.sdp.livepush.imp.mlivepush.inf;

/**
 * 推流主界面：互动面板通过它停止推流、切换摄像头、关闭界面
 */
public interface IPushMainWorker {
    void iInteractionCallMainStopPush();

    void iSwitchCamera();

    void iFinishActivity();

    IMainPresenter getMainPresenter();

    /**
     * 推流主界面的数据
     */
    interface IMainPresenter {
        /**
         * 本场直播聊天室的消息数
         */
        int getChatMsgCount();
    }
}
