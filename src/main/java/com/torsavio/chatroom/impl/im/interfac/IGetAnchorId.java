/*
 * Lets the hosting screen supply the user id of the current room's anchor.
 */
package com.torsavio.chatroom.impl.im.interfac;

/**
 * 取得当前直播间主播的用户 id
 */
public interface IGetAnchorId {
    String getAnchorId();
}
