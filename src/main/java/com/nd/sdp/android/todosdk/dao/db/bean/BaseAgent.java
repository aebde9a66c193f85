/*
 * Holds one stored agent entry: an optional key id, an owner uid, an agent uid and the agent's
 * name, read and written through plain getters and setters.
 */
package com.nd.sdp.android.todosdk.dao.db.bean;

/**
 * Entity mapped to table "BASE_AGENT".
 */
public class BaseAgent {

    /**
     * Boxed, so it can be null, unlike the uid fields, which default to 0.
     */
    private Long id;
    private long ownerUid;
    private long agentUid;
    private String agentName;

    public BaseAgent() {
    }

    public BaseAgent(Long id, long ownerUid, long agentUid, String agentName) {
        this.id = id;
        this.ownerUid = ownerUid;
        this.agentUid = agentUid;
        this.agentName = agentName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getOwnerUid() {
        return ownerUid;
    }

    public void setOwnerUid(long ownerUid) {
        this.ownerUid = ownerUid;
    }

    public long getAgentUid() {
        return agentUid;
    }

    public void setAgentUid(long agentUid) {
        this.agentUid = agentUid;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }
}
