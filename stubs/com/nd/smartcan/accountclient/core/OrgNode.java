// Stand-in for the UC account client's org node of a user (the department the user belongs to).
package com.nd.smartcan.accountclient.core;

public class OrgNode {
    private final long nodeId;
    private final String nodeName;

    public OrgNode(long nodeId, String nodeName) {
        this.nodeId = nodeId;
        this.nodeName = nodeName;
    }

    public long getNodeId() {
        return nodeId;
    }

    public String getNodeName() {
        return nodeName;
    }
}
