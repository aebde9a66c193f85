/*
 * Base for Runnable tasks that carry a map of named arguments, which subclasses read inside run().
 */
package nd.erp.android.common;

import com.nd.sdp.imapp.fix.Hack;

import java.util.Map;

/**
 * 异步任务执行器。支持对异步执行逻辑的封装。
 */
public abstract class AsyncRunner implements Runnable {

    /* 异步任务携带的参数。 */
    protected Map<String, Object> data;

    /**
     * 异步任务构造函数。
     *
     * @param data 传入的参数
     */
    public AsyncRunner(Map<String, Object> data) {
        // The map is kept by reference, not copied.
        this.data = data;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 执行异步的方法。
     */
    @Override
    public abstract void run();

}
