/*
 * Sends blocking GET and POST requests over HttpURLConnection and turns JSON replies into objects.
 * Each public method calls sendRequest, which dispatches to doGetRequest or doPostRequest; these
 * append URL-encoded parameters to the URL, apply the timeouts and headers, and hand the
 * connection to handleResponse. handleResponse accepts 200 and 204, reads the body through
 * readResult, and reports every other outcome as an HTTPException. The typed methods then
 * deserialize the text with JSONHelper, returning null for an empty body. The timeouts are static,
 * so a change applies to every instance and every later request.
 */
package nd.erp.sdk.http.raw;

import com.alibaba.fastjson.JSON;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.networkmonitor.urlconnection.UrlConnectionDelegate;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import nd.erp.sdk.http.HTTPException;
import nd.erp.sdk.http.HTTPMethod;
import nd.erp.sdk.util.JSONHelper;
import nd.erp.sdk.util.StrHelper;

@Deprecated
public class HttpRequest {
	
	//各种请求超时时间设置
	private static int CONNECT_TIMEOUT = 20*1000;//连接超时
	/**
	 * Both values are milliseconds.
	 */
	private static int READ_TIMEOUT = 20*1000;//读数据超时

	public HttpRequest() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * 设置连接超时时间
	 * @param value 超时值
	 */
	public static void setConnectTimeout(int value){
		// Not range-checked: HttpURLConnection treats 0 as no timeout and throws
		// IllegalArgumentException for a negative value when the next request is made.
		CONNECT_TIMEOUT = value;
	}	
	/**
	 * 设置读取超时时间
	 * @param value 超时值
	 */
	public static void setReadTimeout(int value){
		READ_TIMEOUT = value;
	}
	
	/**
	 * 发送请求
	 * @param url 请求地址
	 * @param params 查询参数
	 * @param headers 请求头部参数
	 * @param entityType 实体类型
	 * @return 返回实体对象
	 * @throws HTTPException
	 */
	public <T> T sendRequestForEntity(String url, Map<String, String> params, Map<String, String> headers, Class<T> entityType)
			throws HTTPException {
		// Stays null when the body is empty, as after a 204 reply.
		T entity = null;
		String res = sendRequest(HTTPMethod.GET, url, params, null, headers);
		if(res!=null && res.length()>0){
			entity = JSONHelper.deserialize(entityType, res);
		}
		return entity;
	}
	
	/**
	 * 发送Get请求，返回实体列表
	 * @param url 请求地址
	 * @param params 查询参数
	 * @param headers 请求头部参数
	 * @param entityType 实体类型
	 * @return 返回实体列表
	 * @throws HTTPException
	 */
	public <T> List<T> sendRequestForEntityList(String url,	Map<String, String> params, Map<String, String> headers, Class<T> entityType)
			throws HTTPException {		
		List<T> list = null;
		String res = sendRequest(HTTPMethod.GET, url, params, null, headers);
		if(res!=null && res.length()>0){
			// Stays null for an empty body rather than becoming an empty list.
			list = JSONHelper.deserializeArray(entityType, res);
		}
		return list;
	}
	
	/**
	 * 发送Post请求，返回实体对象
	 * @param url 地址
	 * @param params 参数
	 * @param datas 数据
	 * @param headers 请求头部参数
	 * @param entityType 实体类型
	 * @return 返回实体对象
	 * @throws HTTPException
	 */
	public <T> T sendPostRequestForEntity(String url, Map<String, String> params, Map<String, String> datas, Map<String, String> headers, Class<T> entityType)
			throws HTTPException {
		T entity = null;		
		// The data map is serialized with fastjson and sent as the JSON request body.
		String dataStr = JSON.toJSONString(datas);
		String res = sendRequest(HTTPMethod.POST, url, params, dataStr, headers);
		if(res!=null && res.length()>0){
			entity = JSONHelper.deserialize(entityType, res);
		}
		return entity;
    }
	
	/**
	 * 发送Post请求，返回实体对象
	 * @param param HTTP请求参数对象
	 * @param entityType 实体类型
	 * @return 返回实体对象
	 * @throws HTTPException
	 */
	public <T> T sendPostRequestForEntity(HTTPRequestParam param, Class<T> entityType)
			throws HTTPException {
		T entity = null;
		// Here the body text is sent as given, without serializing it again.
		String res = sendRequest(HTTPMethod.POST, param.getUrl(), param.getParams(), param.getBodyData(), param.getHeaders());
		if(res!=null && res.length()>0){
			entity = JSONHelper.deserialize(entityType, res);
		}
		return entity;
    }
	
	/**
	 * 发送Post请求，返回实体列表
	 * @param url 地址
	 * @param params 参数
	 * @param datas 数据
	 * @param headers 请求头部参数
	 * @param entityType 实体类型
	 * @return 返回实体列表
	 * @throws HTTPException
	 */
	public <T> List<T> sendPostRequestForEntityList(String url,	Map<String, String> params, Map<String, String> datas, Map<String, String> headers, Class<T> entityType)
			throws HTTPException {
		List<T> list = null;	
		String dataStr = JSON.toJSONString(datas);
		String res = sendRequest(HTTPMethod.POST, url, params, dataStr, headers);
		if(res!=null && res.length()>0){
			list = JSONHelper.deserializeArray(entityType, res);
		}		
		return list;
    }
    
	/**
	 * 发送请求
	 * @param httpMethod HTTP请求方法
	 * @param url 地址
	 * @param params 参数
	 * @param datas 数据
	 * @param headers 请求头部参数
	 * @return 返回请求结果值
	 * @throws HTTPException
	 */
	private String sendRequest(HTTPMethod httpMethod, String url, Map<String, String> params, String datas, Map<String, String> headers) throws HTTPException{
		String res = "";
		// Only GET and POST are handled; any other method leaves res as "", so the typed callers
		// return null.
		switch(httpMethod){
			case GET:
				res = doGetRequest(url, params, headers);
				break;
			case POST:
				res = doPostRequest(url, params, datas, headers);
				break;
		}
		
    	return res;
	}
	
	private String doGetRequest(String url, Map<String, String> params, Map<String, String> headers) throws HTTPException{
		HttpURLConnection conn = null;
		try { 
        	StringBuilder sb = new StringBuilder(url);
        	String pStr = StrHelper.encodeUrl(params);
        	if(pStr.length()>0){
        		if(!url.contains("?")){
        			sb.append("?").append(pStr);
            	}else{
            		sb.append("&").append(pStr);
            	}
        	}
            URL cUrl = new URL(sb.toString()); 
            URLConnection c = cUrl.openConnection();
            conn = (HttpURLConnection)UrlConnectionDelegate.openConnection(c);
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
			conn.setRequestProperty("Charset", "UTF-8");
			//增加请求头部
			if(headers!=null){
				// Caller headers are applied after the defaults, so a caller header of the same
				// name replaces the default value.
				for(String key: headers.keySet()){
					conn.setRequestProperty(key, headers.get(key));
				}
			}
            conn.connect();            
            return handleResponse(conn);
        } catch(SocketTimeoutException ex){
        	throw new HTTPException(40002, "数据读取超时");
        } catch (IOException e) { 
			throw new HTTPException(40003, "请求失败");
        }finally{
        	if(conn!=null){
        		conn.disconnect();
        	}
        }
	}
	
	private String doPostRequest(String url, Map<String, String> params, String datas, Map<String, String> headers) throws HTTPException{
		HttpURLConnection conn = null;
		try {  
        	StringBuilder sb = new StringBuilder(url); 
        	String pStr = StrHelper.encodeUrl(params); 
        	if(pStr.length()>0){
        		sb.append(!url.contains("?")?"?":"&").append(pStr); 
        	} 
            URL cUrl = new URL(sb.toString()); 
            URLConnection c = cUrl.openConnection();
            conn = (HttpURLConnection)UrlConnectionDelegate.openConnection(c);
            conn.setDoInput(true);
        	conn.setDoOutput(true);
        	conn.setUseCaches(false);
        	// Redirects are not followed, so a 3xx reply reaches handleResponse and becomes an
        	// HTTPException carrying that status.
        	conn.setInstanceFollowRedirects(false);
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-type", "application/json");
            
            //增加请求头部
            if(headers!=null){
				for(String key: headers.keySet()){
					conn.setRequestProperty(key, headers.get(key));
				}
			}
            conn.connect();
    		DataOutputStream out = new DataOutputStream(conn.getOutputStream());   		
    		// getBytes() uses the platform default charset, which is UTF-8 on Android.
    		out.write(datas.getBytes());
    		out.flush();
    		out.close();
    		return handleResponse(conn);
		} catch (SocketTimeoutException ex) {
			
			throw new HTTPException(40002, "数据读取超时");
		} catch (IOException e) {
			throw new HTTPException(40003, "请求失败");
		} finally {
        	if(conn!=null){
        		conn.disconnect();
        	}
        }
	}
	
	/**
	 * Maps the status to a result: 200 returns the body text, 204 returns "", and any other code,
	 * e.g. 404, is thrown as HTTPException with that code; a failure to read the status becomes
	 * 40003.
	 */
	private String handleResponse(HttpURLConnection conn) throws HTTPException{
		String res = "";
		int status;
		try{
			status = conn.getResponseCode();
		}catch(IOException e){
			conn.disconnect();
			throw new HTTPException(40003, "获取状态码失败");
		}
        if (status == HttpURLConnection.HTTP_OK){
        	//200
        	res = readResult(conn);
        	// readResult returns null only when reading failed, which is reported as a failed
        	// request.
        	if(res == null){
        		throw new HTTPException(40003, "请求失败");
        	}
        }else if(status == HttpURLConnection.HTTP_NO_CONTENT){
        	//204，返回空
        }else{
        	//200、204之外的状态码返回，作为异常请求处理
			throw new HTTPException(status, "网络请求失败");
        }
		return res;
	}
	
	private String readResult(HttpURLConnection conn){
		String res = "";
		InputStream is = null;  
    	BufferedReader reader = null;
    	try{
    		is = conn.getInputStream();
    		String encode = conn.getContentEncoding();
    		// Only an exact "gzip" content encoding triggers decompression.
    		if(encode!=null && encode.equals("gzip")){
    			is = new GZIPInputStream(is);
    		} 
			// The reader uses the default charset, and readLine drops line breaks, so a multi-line
			// body is joined into a single line.
			reader = new BufferedReader(new InputStreamReader(is));    
            StringBuilder sb = new StringBuilder();
            String line = null;
            while((line = reader.readLine()) != null){
                sb.append(line);
            }  
            res = sb.toString();
    	}catch(IOException e){
    		e.printStackTrace();
    		res = null;
    	}finally{
    		if(is!=null){
    			try{
    				is.close();
    			}catch(IOException e){
    				e.printStackTrace();
    			}
    		}
    		if(reader!=null){
    			try{
    				reader.close();
    			}catch(IOException e){
    				e.printStackTrace();
    			}
    		}
    		if(conn!=null){
    			// readResult disconnects the connection itself, and the calling request method
    			// disconnects it again in its own finally block.
    			conn.disconnect();
    		}
    	}
		return res;
	}
	
}
