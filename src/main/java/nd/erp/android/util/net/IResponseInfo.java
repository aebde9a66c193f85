package nd.erp.android.util.net;

/**
 * 一次请求的响应信息
 */
public interface IResponseInfo {
}
