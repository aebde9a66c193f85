/*
 * Turns a server address string into socket endpoints for subclasses. A host name is resolved
 * through DnsOptimizer, which can return several addresses, while a literal IP is wrapped as a
 * single-element array. A chosen InetAddress is then paired with a port.
 */
package com.nd.sdp.im.transportlayer;

import android.text.TextUtils;

import com.nd.android.smartcan.network.dns.DnsOptimizer;
import com.nd.android.smartcan.network.util.IpUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;

public class BaseConnector {
	
	public BaseConnector() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	/**
	 * 获取对应的域名ip
	 * @param serverAddr 域名、或者是ip地址串
	 */
	protected InetAddress[] getServerIPAddrList(String serverAddr){
		InetAddress[] serverIpList = null;
		// An empty or null address, or a literal IP that getByName rejects, leaves the result
		// null, so callers must check for null before indexing into it.
		if (!TextUtils.isEmpty(serverAddr)) {
			if (!IpUtils.isIpFormat(serverAddr)) {
				serverIpList = DnsOptimizer.getBetterHostByName(serverAddr);
			} else {
				try {
					serverIpList = new InetAddress[] { InetAddress.getByName(serverAddr) };
				} catch (UnknownHostException e) {
					e.printStackTrace();
				}
			}
		}
		return serverIpList;
	}
	
	
	/**
	 * 获取帧连接地址
	 * @param serverAddr IP地址（已经过优化的解析）
	 * @param serverPort  服务器端口
	 */
	protected InetSocketAddress getSocketAddress(InetAddress serverAddr, int serverPort){
		return new InetSocketAddress(serverAddr, serverPort);
	}
}
