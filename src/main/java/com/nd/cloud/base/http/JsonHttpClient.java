/*
 * Wraps the parent client's synchronous GET and POST calls so that request bodies are serialized
 * to JSON and responses are deserialized into a given class or a list of it. Clients are shared
 * per string key through a static map. Before each request, a registered CacheRule is looked up
 * from the joined url and params. A non-empty successful result is written to the disk cache under
 * that key. When a call fails with an HttpException, the cached value is offered to the rule,
 * which decides whether it replaces the error.
 */
package com.nd.cloud.base.http;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.nd.cloud.base.util.GlobalToast;
import com.nd.cloud.base.util.JsonDiskCache;
import com.nd.cloud.base.util.JsonUtil;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsonHttpClient extends CloudHttpClient {
    /**
     * Holds one client per key for the life of the process; only the synchronized static
     * getInstance methods touch it, so two threads asking for the same key get one client.
     */
    private static HashMap<String, JsonHttpClient> sInstanceCache = new HashMap<String, JsonHttpClient>();
    /**
     * Keyed by the rule's class name, so at most one rule of each class is held; iteration order
     * over the rules follows the HashMap and is not defined.
     */
    private HashMap<String, CacheRule> mCacheRules = new HashMap<String, CacheRule>();

    private static final String KEY_DEFAULT_INSTANCE = "default";
    /**
     * Used by every overload that takes no toast argument; it is per instance, so changing it
     * affects every caller sharing this keyed client.
     */
    private boolean mDefaultToast = true;
    private static final boolean DEFAULT_TOAST = true;

    protected JsonHttpClient(Context ctx) {
        super(ctx);
    }

    protected JsonHttpClient() {
        // Takes the application context from AppFactory, so callers of this constructor supply no
        // Context.
        this(AppFactory.instance().getApplicationContext());
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 获取实例
     */
    @Deprecated
    public static JsonHttpClient getInstance() {
        // Every caller of this overload shares the "default" client, including its cache rules and
        // toast setting.
        return getInstance(KEY_DEFAULT_INSTANCE);
    }


    /**
     * 按 key 获取实例，如果没有则返回一个新的。
     */
    public synchronized static JsonHttpClient getInstance(String key) {
        // Creates a client on the first request for a key and returns that same object for the key
        // afterwards.
        JsonHttpClient result = sInstanceCache.get(key);
        if (result == null) {
            result = new JsonHttpClient();
            sInstanceCache.put(key, result);
        }
        return result;
    }

    /**
     * (需要Context参数)，按 key 获取实例，如果没有则返回一个新的。
     */
    public synchronized static JsonHttpClient getInstance(Context ctx, String key) {
        // The Context is used only when no client exists yet for the key; an existing client is
        // returned whatever context is passed.
        JsonHttpClient result = sInstanceCache.get(key);
        if (result == null) {
            result = new JsonHttpClient(ctx);
            sInstanceCache.put(key, result);
        }
        return result;
    }

    /**
     * 是否默认Toast错误信息，默认true
     */
    public void setDefaultToast(boolean dftToast) {
        mDefaultToast = dftToast;
    }

    /**
     * get json返回
     */
    public <T> T get(String url, Class<T> returnType) throws IOException {
        return get(url, returnType, mDefaultToast);
    }

    /**
     * get json返回
     */
    public <T> T get(String url, Class<T> returnType, boolean toast) throws IOException {
        return get(url, null, returnType, toast);
    }

    /**
     * get json返回
     */
    public <T> T get(String url, Map<String, String> params, Class<T> returnType) throws IOException {
        return get(url, params, returnType, mDefaultToast);
    }


    /**
     * get json返回
     *
     * @param toast 是否需要toast错误
     * @throws IOException
     */
    public <T> T get(String url, Map<String, String> params,
                     Class<T> returnType, boolean toast) throws IOException {
        // The rule is chosen before the request from url and params alone, and that same rule
        // governs both the fallback on failure and the save on success.
        CacheRule cacheRule = cacheAble(REQ_TYPE.GET, url, params);
        ResponseWrapper rsp = null;
        String resp;
        try {
            rsp = syncGet(url, params);
            // Reading the body is inside the try as well, so an IOException while reading is
            // handled like a failed request.
            resp = rsp.string();
        } catch (IOException e) {
            // The error is logged, and possibly toasted, even when a cached value is returned
            // next, so the user may see an error message while stale data is shown.
            toast(toast, e);
            if (cacheRule != null) {
                T obj = useCache(cacheRule, e, url, params, returnType);
                return obj;
            }
            throw e;
        } finally {
            // rsp stays null when syncGet throws, so only an obtained response is closed; closing
            // runs both after a successful read and before a cached value is returned.
            if (null != rsp) {
                rsp.close();
            }
        }
        // An empty body yields null without deserializing or saving, so any earlier cached value
        // for this key is kept.
        if (TextUtils.isEmpty(resp)) {
            return null;
        }
        T ret = JsonUtil.deserialize(returnType, resp);
        // Example: with a matching rule, a first call that returns a User stores it under the
        // joined key; a later call failing with an HttpException returns that stored User if the
        // rule agrees.
        saveCache(cacheRule, url, params, ret);
        return ret;
    }

    /**
     * get返回json array
     */
    public <T> List<T> getList(String url, Class<T> returnType) throws IOException {
        return getList(url, null, returnType, mDefaultToast);
    }

    /**
     * getList返回json array
     */
    public <T> List<T> getList(String url, Class<T> returnType, boolean toast) throws IOException {
        return getList(url, null, returnType, toast);
    }

    /**
     * getList返回json array
     */
    public <T> List<T> getList(String url, Map<String, String> params,
                               Class<T> returnType) throws IOException {
        return getList(url, params, returnType, mDefaultToast);
    }

    /**
     * get返回json array
     */
    public <T> List<T> getList(String url, Map<String, String> params,
                               Class<T> returnType, boolean toast) throws IOException {
        // Same flow as get, but the body is read as a JSON array and the list cache lookup is used
        // on failure.
        CacheRule cacheRule = cacheAble(REQ_TYPE.GET, url, params);
        ResponseWrapper rsp = null;
        String resp;
        try {
            rsp = syncGet(url, params);
            resp = rsp.string();
        } catch (IOException e) {
            toast(toast, e);
            if (cacheRule != null) {
                return useListCache(cacheRule, e, url, params, returnType);
            }
            throw e;
        } finally {
            if (null != rsp) {
                rsp.close();
            }
        }
        if (TextUtils.isEmpty(resp)) {
            return null;
        }
        List<T> ret = JsonUtil.deserializeArray(returnType, resp);
        saveCache(cacheRule, url, params, ret);
        return ret;
    }

    /**
     * 返回json
     *
     * @param body 对象，会自动Json序列化
     */
    public <T> T post(String url, Object body, Class<T> returnType) throws IOException {
        return post(url, null, body, returnType, mDefaultToast);
    }

    /**
     * 返回json
     *
     * @param body 对象，会自动Json序列化
     */
    public <T> T post(String url, Object body, Class<T> returnType, boolean toast) throws IOException {
        return post(url, null, body, returnType, toast);
    }

    /**
     * 返回json
     *
     * @param body 对象，会自动Json序列化
     */
    public <T> T post(String url, Map<String, String> params,
                      Object body, Class<T> returnType) throws IOException {
        return post(url, params, body, returnType, mDefaultToast);
    }

    /**
     * 返回json
     *
     * @param body 对象，会自动Json序列化
     */
    public <T> T post(String url, Map<String, String> params, Object body, Class<T> returnType,
                      boolean toast) throws IOException {
        // The cache key comes from url and params only, not the body. Two posts to one url with
        // different bodies therefore read and overwrite the same cache entry.
        CacheRule cacheRule = cacheAble(REQ_TYPE.POST, url, params);
        // A null body is sent as an empty string rather than as serialized JSON.
        String data = "";
        if (null != body) {
            data = JsonUtil.serialize(body);
        }
        ResponseWrapper rsp = null;
        String resp;
        try {
            rsp = syncPost(url, params, data);
            resp = rsp.string();
        } catch (IOException e) {
            toast(toast, e);
            if (cacheRule != null) {
                return useCache(cacheRule, e, url, params, returnType);
            }
            throw e;
        } finally {
            if (null != rsp) {
                rsp.close();
            }
        }
        if (TextUtils.isEmpty(resp)) {
            return null;
        }
        T ret = JsonUtil.deserialize(returnType, resp);
        saveCache(cacheRule, url, params, ret);
        return ret;
    }

    /**
     * 返回json array
     *
     * @param body 对象可以是数组或map，会自动Json序列化
     */
    public <T> List<T> postList(String url, Object body,
                                Class<T> returnType) throws IOException {
        return postList(url, null, body, returnType, mDefaultToast);
    }

    /**
     * 返回json array
     *
     * @param body 对象可以是数组或map，会自动Json序列化
     */
    public <T> List<T> postList(String url, Object body,
                                Class<T> returnType, boolean toast) throws IOException {
        return postList(url, null, body, returnType, toast);
    }

    /**
     * 返回json array
     *
     * @param body 对象可以是数组或map，会自动Json序列化
     */
    public <T> List<T> postList(String url, Map<String, String> params, Object body,
                                Class<T> returnType) throws IOException {
        return postList(url, params, body, returnType, mDefaultToast);
    }

    /**
     * 返回json array
     *
     * @param body 对象可以是数组或map，会自动Json序列化
     */
    public <T> List<T> postList(String url, Map<String, String> params, Object body,
                                Class<T> returnType, boolean toast) throws IOException {
        // Mirrors post, with array deserialization and the list cache fallback.
        CacheRule cacheRule = cacheAble(REQ_TYPE.POST, url, params);
        String data = "";
        if (null != body) {
            data = JsonUtil.serialize(body);
        }
        ResponseWrapper rsp = null;
        String resp = "";
        try {
            rsp = syncPost(url, params, data);
            resp = rsp.string();
        } catch (IOException e) {
            toast(toast, e);
            if (cacheRule != null) {
                return useListCache(cacheRule, e, url, params, returnType);
            }
            throw e;
        } finally {
            if (null != rsp) {
                rsp.close();
            }
        }
        if (TextUtils.isEmpty(resp)) {
            return null;
        }
        List<T> ret = JsonUtil.deserializeArray(returnType, resp);
        saveCache(cacheRule, url, params, ret);
        return ret;
    }

    /**
     * toast 错误
     */
    private void toast(boolean enabled, IOException e) {
        // The stack trace is printed for every failure passed in; the toast is further limited to
        // HttpException, so other IOExceptions are only logged.
        e.printStackTrace();
        if (enabled && e instanceof HttpException) {
            // The exception message itself is the text the user sees.
            GlobalToast.showToast(AppFactory.instance().getApplicationContext(),
                    e.getMessage(), Toast.LENGTH_SHORT);
        }
    }

    /**
     * 保存 cache
     *
     * @throws IOException
     */
    private void saveCache(CacheRule cacheRule, String url, Map<String, String> params, Object obj) throws IOException {
        // Nothing is stored without a matching rule, and a null result never overwrites an
        // existing entry.
        if (null == cacheRule || null == obj) {
            return;
        }

        String key = CloudHttpClient.joinParams(url, params);
        JsonDiskCache.getInstance(AppFactory.instance().getApplicationContext()).put(key, obj);
    }

    /**
     * 网络失败的情况下使用 cache，只有 {@link HttpException} 会去尝试使用 cache
     *
     * @throws IOException 如果不支持 cache or 无 cache 数据
     */
    private <T> T useCache(CacheRule cacheRule, IOException exp, String url,
                           Map<String, String> params, Class<T> returnType) throws IOException {
        // Only HttpException falls back to the cache; any other IOException is rethrown at once,
        // even when a rule matched.
        if (!(exp instanceof HttpException)) {
            throw exp;
        }
        String key = CloudHttpClient.joinParams(url, params);
        // A cache miss gives null here and leads to the original network error being rethrown.
        T ret = JsonDiskCache.getInstance(AppFactory.instance().getApplicationContext()).get(key, returnType);
        if (null == ret) {
            throw exp;
        }
        // The rule receives the cached object and may return it, return a replacement, or return
        // null to refuse.
        ret = cacheRule.useCache(key, ret, exp);
        if (null == ret) { // 不支持 cache
            throw exp;
        }
        return ret;
    }

    /**
     * 网络失败的情况下使用 cache，只有 {@link HttpException} 会去尝试使用 cache，数组
     *
     * @throws IOException 如果无 cache 数据
     */
    private <T> List<T> useListCache(CacheRule cacheRule,
                                     IOException exp, String url, Map<String, String> params, Class<T> returnType)
            throws IOException {
        if (!(exp instanceof HttpException)) {
            throw exp;
        }
        List<T> ret;
        String key = CloudHttpClient.joinParams(url, params);
        // Reads the entry as a list of returnType; a miss gives null and the network error is
        // rethrown.
        ret = JsonDiskCache.getInstance(AppFactory.instance().getApplicationContext()).getArray(key, returnType);
        if (null == ret) {
            throw exp;
        }
        // As in useCache, a null from the rule rethrows the original exception.
        ret = (List<T>) cacheRule.useCache(key, ret, exp);
        if (null == ret) { // 不支持 cache
            throw exp;
        }
        return ret;
    }

    /**
     * 添加缓存规则
     */
    public void addCacheRule(CacheRule rule) {
        // A second rule of an already registered class is ignored rather than replacing the first,
        // so adding a new instance of the same class cannot reconfigure it.
        if (!mCacheRules.containsKey(rule.getClass().getName())) {
            mCacheRules.put(rule.getClass().getName(), rule);
        }
    }

    /**
     * 缓存当前接口规则
     */
    private CacheRule cacheAble(REQ_TYPE reqType, String url, Map<String, String> params) {
        String key = CloudHttpClient.joinParams(url, params);
        // The first rule that accepts the key wins; when several rules match, which one is picked
        // depends on HashMap order.
        for (CacheRule rule : mCacheRules.values()) {
            if (rule.cacheAble(reqType, key)) {
                return rule;
            }
        }
        return null;
    }

    /**
     * Decides per request whether results are cached, and on failure whether the last cached
     * result may stand in for the network error. Its cacheAble receives the url already joined
     * with the params, not the bare url.
     */
    public interface CacheRule {
        /**
         * 判断该 http 请求是否需要cache 数据<br/>
         * 1、如果忽略 POST 数据，返回 <code>url.startsWith(XXXX)</code><br/>
         *
         * @param url HTTP 的请求的 url 串
         * @return 是否需要Cache
         */
        public boolean cacheAble(REQ_TYPE reqType, String url);

        /**
         * 网络失败的情况下，将最后一次结果，交换给 rule 做处理
         *
         * @param obj 注意：是 cache 的结果，不是 new 的内容
         * @return null 表示不同意使用 cache，抛出原始网络异常
         */
        public <T> T useCache(String url, Object obj, IOException exp);
    }

    /**
     * Tells a rule whether the request is a GET or a POST, so it can treat the two differently for
     * the same key.
     */
    public enum REQ_TYPE {
        GET, POST;

        REQ_TYPE() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
