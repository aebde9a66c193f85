/*
 * Subject side of an observer scheme that hands registered observers a request URI, response code
 * and body.
 */
package com.nd.brametra.common.sdk.net.plugin;

public interface NetObservable {

    public void registerObserver(NetObserver observer);
    
    public void unregisterObserver(NetObserver observer);
	
    public void notifyObservers(String uri, int responseCode, String responseContent);
    
    public boolean hashObservers();
}
