package com.torsavio.chatroom.impl.im.interfac;

/**
 * 聊天室所在界面的信息
 */
public interface IActivityInfo {
    /**
     * 界面当前要求的屏幕方向
     */
    int getScreenOrientation();
}
