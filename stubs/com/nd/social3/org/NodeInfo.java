// Stand-in for the org SDK's org node (an ORG or a department).
package com.nd.social3.org;

import com.google.gson.annotations.SerializedName;

public class NodeInfo {
    @SerializedName("node_id")
    private long nodeId;
    @SerializedName("node_type")
    private String nodeType;
    @SerializedName("node_name")
    private String nodeName;
    @SerializedName("parent_id")
    private long parentId;

    public long getNodeId() {
        return nodeId;
    }

    public String getNodeType() {
        return nodeType;
    }

    public String getNodeName() {
        return nodeName;
    }

    public long getParentId() {
        return parentId;
    }
}
