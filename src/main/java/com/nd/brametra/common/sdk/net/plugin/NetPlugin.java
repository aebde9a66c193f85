/*
 * Static entry point over one shared NetSubject: callers register NetObserver instances, and
 * handleRequest logs the URI and forwards each response to all of them, only when at least one
 * observer is registered.
 */
package com.nd.brametra.common.sdk.net.plugin;

import android.util.Log;

import com.nd.sdp.imapp.fix.Hack;

public class NetPlugin {

	/**
	 * Static, so every registration and dispatch goes to this one subject whatever NetPlugin
	 * instances exist.
	 */
	private static NetSubject obserable = new NetSubject();
	
	public NetPlugin() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	/**
	 * 添加观察者，注册Rest请求返回结果处理
	 * 
	 * @param receiver
	 */
	public static void addObserver(NetObserver receiver) {
		obserable.registerObserver(receiver);
	}
	
	/**
	 * 删除观察者
	 * 
	 * @param observer
	 */
	public static void removeObserver(NetObserver observer) {
		obserable.unregisterObserver(observer);
	}
	
	/**
	 * 网络请求返回结果处理
	 * @param uri
	 * @param responseCode
	 * @param responseContent
	 */
	public static void handleRequest(String uri, int responseCode, String responseContent) {
		if (obserable.hashObservers()) {
			Log.i("NetPlugin", "uri: " + uri);
			obserable.notifyObservers(uri, responseCode, responseContent);
		}
	}

}
