/*
 * Wraps an optional WebChromeClient so that a WebView's file-chooser requests reach that client,
 * or the platform default when there is none, and logs each console message from page scripts. The
 * shorter file-chooser overloads either pass the call to a wrapped NDWebChromeClient or fill the
 * missing accept type and capture with empty strings and call the three-argument form.
 */
package nd.erp.sdk.web;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.nd.sdp.imapp.fix.Hack;

public class NDWebChromeClient extends WebChromeClient {
    public static final String TAG = NDWebChromeClient.class.getSimpleName();
    
    /**
     * Delegate for file-chooser calls. It is null when the context-only constructor is used, and
     * then the three-argument method falls back to the default.
     */
    private WebChromeClient client;
	private Context context;
	
	public static final int FILECHOOSER_RESULTCODE = 1;

    public NDWebChromeClient(Context context) {
    	this.context = context;
    	if (Boolean.FALSE) {
    		System.out.println(Hack.class);
    	}
    }

	public NDWebChromeClient(Context context, WebChromeClient client) {
		this.context = context;
		this.client = client;
	}
    
    public void openFileChooser(ValueCallback<Uri> uploadMsg) { 
      // A wrapped NDWebChromeClient gets the same one-argument call, so its own fallback chain
      // runs.
      if (client instanceof NDWebChromeClient) {
        ((NDWebChromeClient) client).openFileChooser(uploadMsg); 
      } else {
        openFileChooser(uploadMsg, "", "");
      }
    } 
  
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) { 
      if (client instanceof NDWebChromeClient) {
        ((NDWebChromeClient) client).openFileChooser(uploadMsg, acceptType, ""); 
      } else {
        openFileChooser(uploadMsg, acceptType, "");
      }
    }
  
    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,String capture) { 
      if (client != null) {
        client.openFileChooser(uploadMsg, acceptType, capture); 
      } else {
        super.openFileChooser(uploadMsg, acceptType, capture);
      }
    }


    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        super.onConsoleMessage(message, lineNumber, sourceID);
        
        // Logged after the default handling, for example "msg -- from line:3 of page.js".
        Log.d(TAG, message + " -- from line:" + lineNumber + " of " + sourceID);
    }
  
  

}
