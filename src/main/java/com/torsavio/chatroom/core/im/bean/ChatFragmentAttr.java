/*
 * Carries the resource ids that style the chat screen, set once through the constructor and never
 * changed. The two empty-layout drawables are returned as raw ids, while every color getter
 * resolves its id through color() against the caller's Context, so those getters return color
 * values rather than ids.
 */
package com.torsavio.chatroom.core.im.bean;

import android.content.Context;

/**
 * 聊天界面的外观：空布局背景、图标与提示颜色，连接状态栏颜色，消息列表中名字与内容的颜色。
 * 资源 id 为 0 表示不显示（或透明）。
 */
public class ChatFragmentAttr {
    private int emptyLayoutBgRes;
    private int emptyLayoutIconRes;
    private int emptyLayoutTipColorRes;
    private int serverStatusBgColorRes;
    private int serverStatusTextColorRes;
    private int listNameTextColorRes;
    private int listMsgTextColorRes;

    /**
     * Seven ints in a row, so swapping two arguments still compiles; pass 0 for any part that
     * should be hidden or transparent.
     */
    public ChatFragmentAttr(int emptyLayoutBgRes, int emptyLayoutIconRes, int emptyLayoutTipColorRes,
                            int serverStatusBgColorRes, int serverStatusTextColorRes,
                            int listNameTextColorRes, int listMsgTextColorRes) {
        this.emptyLayoutBgRes = emptyLayoutBgRes;
        this.emptyLayoutIconRes = emptyLayoutIconRes;
        this.emptyLayoutTipColorRes = emptyLayoutTipColorRes;
        this.serverStatusBgColorRes = serverStatusBgColorRes;
        this.serverStatusTextColorRes = serverStatusTextColorRes;
        this.listNameTextColorRes = listNameTextColorRes;
        this.listMsgTextColorRes = listMsgTextColorRes;
    }

    public int getEmptyLayoutBgRes() {
        return emptyLayoutBgRes;
    }

    public int getEmptyLayoutIconRes() {
        return emptyLayoutIconRes;
    }

    public int getEmptyLayoutTipColorRes(Context context) {
        return color(context, emptyLayoutTipColorRes);
    }

    public int getServerStatusBgColorRes(Context context) {
        return color(context, serverStatusBgColorRes);
    }

    public int getServerStatusTextColorRes(Context context) {
        return color(context, serverStatusTextColorRes);
    }

    public int getListNameTextColorRes(Context context) {
        return color(context, listNameTextColorRes);
    }

    public int getListMsgTextColorRes(Context context) {
        return color(context, listMsgTextColorRes);
    }

    /** 资源对应的颜色值，资源 id 为 0 时为 0 */
    private static int color(Context context, int colorRes) {
        // A zero id returns 0, a fully transparent ARGB value, without touching the Context; any
        // other id must exist in the Context's resources, or getColor throws
        // Resources.NotFoundException.
        return colorRes == 0 ? 0 : context.getResources().getColor(colorRes);
    }
}
