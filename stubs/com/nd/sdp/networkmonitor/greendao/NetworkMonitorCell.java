// Stand-in for the network monitor's record of one HTTP call.
package com.nd.sdp.networkmonitor.greendao;

import java.util.ArrayList;
import java.util.List;

public class NetworkMonitorCell {
    private String system_version;
    private String app_version;
    private int build_version;
    private String uid;
    private String params;
    private String method;
    private long elapsed;
    private String url;
    private String hostname;
    private String network_type;
    private long size;
    private int status_code;
    private long timestamp;
    private String headers;
    private List<String> stack = new ArrayList<>();

    public String getSystem_version() { return system_version; }
    public void setSystem_version(String v) { system_version = v; }
    public String getApp_version() { return app_version; }
    public void setApp_version(String v) { app_version = v; }
    public int getBuild_version() { return build_version; }
    public void setBuild_version(int v) { build_version = v; }
    public String getUid() { return uid; }
    public void setUid(String v) { uid = v; }
    public String getParams() { return params; }
    public void setParams(String v) { params = v; }
    public String getMethod() { return method; }
    public void setMethod(String v) { method = v; }
    public long getElapsed() { return elapsed; }
    public void setElapsed(long v) { elapsed = v; }
    public String getUrl() { return url; }
    public void setUrl(String v) { url = v; }
    public String getHostname() { return hostname; }
    public void setHostname(String v) { hostname = v; }
    public String getNetwork_type() { return network_type; }
    public void setNetwork_type(String v) { network_type = v; }
    public long getSize() { return size; }
    public void setSize(long v) { size = v; }
    public int getStatus_code() { return status_code; }
    public void setStatus_code(int v) { status_code = v; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long v) { timestamp = v; }
    public String getHeaders() { return headers; }
    public void setHeaders(String v) { headers = v; }
    public List<String> getStack() { return stack; }
    public void setStack(List<String> v) { stack = v; }
}
