/*
 * Plain entity for one cached packet row, mapped to a table by CachedPacketDao. The id is a boxed
 * Long so it can be null before insert; the database then assigns it, and the DAO writes it back
 * through setId.
 */
package com.nd.sdp.im.transportlayer.cache.bean;

/**
 * A packet kept until the IM server confirms it: its command, body and when it was written.
 */
public class CachedPacket {
    /**
     * Null means the row is not stored yet; CachedPacketDao.updateKeyAfterInsert sets it to the
     * new row id.
     */
    private Long id;
    private String cmd;
    private String content;
    private long writeTime;

    /**
     * Leaves id, cmd and content null and writeTime at 0 until the setters or the DAO fill them.
     */
    public CachedPacket() {
    }

    public CachedPacket(Long id, String cmd, String content, long writeTime) {
        this.id = id;
        this.cmd = cmd;
        this.content = content;
        this.writeTime = writeTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getWriteTime() {
        return writeTime;
    }

    public void setWriteTime(long writeTime) {
        this.writeTime = writeTime;
    }
}
