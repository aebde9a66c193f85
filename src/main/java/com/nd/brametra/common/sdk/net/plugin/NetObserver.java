/*
 * Receives one REST response's URI, status code and body.
 */
package com.nd.brametra.common.sdk.net.plugin;

public interface NetObserver {
	public void sendRestResponse(String uri, int responseCode, String responseContent);
}
