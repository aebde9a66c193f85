/*
 * Callback contract that receives a request's error after BrameTraSubscriber has translated it.
 */
package retrofit.http.util;

/**
 * 统一处理错误
 */
public interface BrameTraObserver {
    abstract void onSunError(Throwable e);
}
