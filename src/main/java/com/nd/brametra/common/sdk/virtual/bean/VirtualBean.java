package com.nd.brametra.common.sdk.virtual.bean;

/**
 * 虚拟组织租户检查（CheckTenant）的返回
 */
public class VirtualBean {
}
