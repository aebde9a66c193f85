/*
 * Contract for the IM transport layer: it starts and stops the connection for a user, registers
 * connection-status observers, and reports the current status, whether it is connected and the
 * login URI.
 */
package com.nd.sdp.im.transportlayer;

import android.content.Context;

import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;

public interface ITransportLayerManager {

    /**
     * 开启IM
     */
    public boolean startIM(Context context, long userID);

    /**
     * 停止IM
     */
    public boolean stopIM();

    /**
     * 添加观察者
     */
    public void addIMConnectionStatusObserver(IIMConnectionStatusObserver ob);

    /**
     * 移除观察者
     */
    public void removeIMConnectionStatusObserver(IIMConnectionStatusObserver ob) ;

    /**
     * 取得当前连接状态
     */
    public IMConnectionLayerStatus getConnectionStatus();

	/*
     * 是否已经连接成功
     */

    public boolean isConnected();

    /*
     * 获取当前登录的URI
     */
    public String getCurrentURI();
}
