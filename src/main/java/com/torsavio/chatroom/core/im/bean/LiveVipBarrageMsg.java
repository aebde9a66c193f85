/*
 * Holds a VIP barrage read from a custom message's raw JSON by CustomMessageFactory. A message
 * counts as a barrage only when the envelope's cmd equals CMD; the nested Message carries the
 * sender id, VIP level and shown text.
 */
package com.torsavio.chatroom.core.im.bean;

/**
 * VIP 弹幕消息（cmd 为 LIVE_VIP_BARRAGE）：发送者、其 VIP 等级与弹幕内容
 */
public class LiveVipBarrageMsg {
    public static final String CMD = "LIVE_VIP_BARRAGE";

    private String cmd;
    private Message message;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    /**
     * Declared static, so a parser can create it without an enclosing instance; its accessors bind
     * the JSON keys user_id, vip_level and content.
     */
    public static class Message {
        private String user_id;
        private long vip_level;
        private String content;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public long getVip_level() {
            return vip_level;
        }

        public void setVip_level(long vip_level) {
            this.vip_level = vip_level;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
