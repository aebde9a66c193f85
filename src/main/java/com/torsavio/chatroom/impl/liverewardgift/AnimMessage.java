/*
 * Immutable record of one gift: the giver's user id, the count, the gift name, the icon and the
 * unit price. LPAnimationManager reads the user id, name and count to build its label.
 */
package com.torsavio.chatroom.impl.liverewardgift;

/**
 * 一次打赏的动画内容：打赏人、数量、礼物名称、图标与单价
 */
public class AnimMessage {
    private final String userId;
    private final long giftNum;
    private final String giftName;
    private final String giftIcon;
    private final double giftPrice;

    public AnimMessage(String userId, long giftNum, String giftName, String giftIcon, double giftPrice) {
        this.userId = userId;
        this.giftNum = giftNum;
        this.giftName = giftName;
        this.giftIcon = giftIcon;
        this.giftPrice = giftPrice;
    }

    public String getUserId() {
        return userId;
    }

    public long getGiftNum() {
        return giftNum;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public double getGiftPrice() {
        return giftPrice;
    }
}
