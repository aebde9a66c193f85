/*
 * Routes URL navigation in a WebView through an optional listener, and unblocks network images
 * once a page finishes loading.
 */
package nd.erp.sdk.web;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nd.sdp.imapp.fix.Hack;

public class NDWebViewClient extends WebViewClient {

	/**
	 * Listener consulted on each navigation. Its return value tells the WebView whether the load
	 * was handled.
	 */
	public INDWebViewClient intf;
	public Context context;
	public NDWebViewClient(Context context){
		this.context = context;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Set to true when there is no listener, since the load is already started here.
		boolean flag = false;
		if(intf != null ){
			flag = intf.listeningURLJump(view, url);
		}else{
			view.loadUrl(url);
			flag = true;
		}
        return flag;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		
		// Clears any network-image block on the view's settings once loading ends.
		view.getSettings().setBlockNetworkImage(false);
	}

	

}
