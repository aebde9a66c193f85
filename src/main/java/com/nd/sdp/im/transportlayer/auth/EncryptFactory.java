/*
 * getInstance lazily builds and caches a shared instance, and getAuthProvider creates a
 * NoEncrytAuthProvider on its first call that later calls return unchanged.
 */
package com.nd.sdp.im.transportlayer.auth;

import com.nd.sdp.imapp.fix.Hack;

public class EncryptFactory {

	public static EncryptFactory gInstance =null;
	private IAuthProvider authProvider = null;
	
	public static EncryptFactory getInstance() {
		if(gInstance == null){
			gInstance = new EncryptFactory();
		}
		return gInstance;
	}
	
	public EncryptFactory() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	/**
	 * Only this getter assigns the field, so an instance keeps the same provider once it exists.
	 */
	public IAuthProvider getAuthProvider() {
		if(this.authProvider == null){
			this.authProvider = new NoEncrytAuthProvider();
		}
		return this.authProvider;
	}
}
