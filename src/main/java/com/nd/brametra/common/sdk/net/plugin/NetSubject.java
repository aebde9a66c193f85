package com.nd.brametra.common.sdk.net.plugin;

import com.nd.sdp.imapp.fix.Hack;

import java.util.Vector;

public class NetSubject implements NetObservable{

    /**
     * Vector synchronizes each single call; notifyObservers iterates over a snapshot, so
     * register or unregister during dispatch takes effect on the next notification.
     */
    private Vector<NetObserver> obs;  
    
    public NetSubject() {  
        obs = new Vector<NetObserver>();  
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    } 
    
	@Override
	public void registerObserver(NetObserver observer) {
		 // Duplicates are rejected, so an observer registered twice is notified once and removed
		 // by a single unregister.
		 if (!obs.contains(observer)) {  
		        obs.add(observer);  
		        }  
	}

	@Override
	public void unregisterObserver(NetObserver observer) {
		 obs.remove(observer); 
	}

	@Override
	public void notifyObservers(String uri, int responseCode, String responseContent) {
		 for(NetObserver observer:obs.toArray(new NetObserver[0])){
			 observer.sendRestResponse(uri, responseCode, responseContent);  
		    }  
	}

	@Override
	public boolean hashObservers() {
		return obs.size()>0?true:false;
	}

}
