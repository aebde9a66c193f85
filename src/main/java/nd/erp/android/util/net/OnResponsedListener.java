package nd.erp.android.util.net;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 响应成功时回调
 * 
 *
 */
public interface OnResponsedListener {

	/**
	 * 响应成功
	 * 
	 * @param response
	 * @return 用于继续传递 或者 处理response.
	 */
	Response onResponsed(OkHttpClient client, Request request, Response response);

}
