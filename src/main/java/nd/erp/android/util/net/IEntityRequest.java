package nd.erp.android.util.net;

import java.util.List;

/**
 * http请求且返回object entity的入口
 * 
 * 
 *
 */
public interface IEntityRequest {
	
	/**
	 * 发送实体对象的Http请求，并返回实体对象。
	 * 自动识别返回数据的类型为Json或DotNet格式。
	 * @param url  请求路径
	 * @param params 请求url追加的Get参数
	 * @param arg 请求实体，可以为null
	 * @param requestMethod 请求方法,{@link RequestMethod}
	 * @param returnType 返回实体类型
	 * @return 返回请求结果
	 * @throws Exception 请求异常
	 */
	public <T> T sendForEntity(String url, List<NameValuePair> params, Object arg, String requestMethod, Class<T> returnType) throws Exception;
	
	/**
	 * 发送实体对象的Http请求，并返回实体List。
	 * 自动识别返回数据的类型为Json或DotNet格式。
	 * @param url  请求路径
	 * @param params 请求url追加的Get参数
	 * @param arg 请求实体，可以为null
	 * @param requestMethod 请求方法,{@link RequestMethod}
	 * @param returnType 返回实体类型
	 * @return 返回请求结果
	 * @throws Exception 请求异常
	 */
	public <T>List<T> sendForEntityList(String url, List<NameValuePair> params, Object arg, String requestMethod, Class<T> returnType) throws Exception;
}
