/*
 * Fetches a task's sub-tasks from the server and keeps the last list per user task id in a static
 * map shared by every store instance. getUserSubTaskVo answers from that map unless refresh is
 * true, while bind reads the map without touching the network and gives an empty list when nothing
 * was stored.
 */
package nd.sdp.elearning.studytasks.store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import nd.sdp.elearning.studytasks.module.UserSubTaskVo;
import nd.sdp.elearning.studytasks.request.ElTaskComponentServiceManager;
import rx.Observable;
import rx.functions.Action1;

/**
 * 一个任务的子任务：从服务端取，并记下最后一次的结果，供页面先显示。
 */
public class GetUserSubTaskVoStore {

    /**
     * Keyed by user task id; every read and write is synchronized on the map itself because server
     * callbacks and bind subscriptions may run on different threads.
     */
    private static final Map<String, List<UserSubTaskVo>> CACHE = new HashMap<String, List<UserSubTaskVo>>();

    private GetUserSubTaskVoStore() {
    }

    public static GetUserSubTaskVoStore get() {
        return new GetUserSubTaskVoStore();
    }

    /** @param refresh true 时总是请求服务端 */
    public Observable<List<UserSubTaskVo>> getUserSubTaskVo(final String userTaskId, boolean refresh) {
        if (!refresh) {
            synchronized (CACHE) {
                if (CACHE.containsKey(userTaskId)) {
                    return Observable.just(CACHE.get(userTaskId));
                }
            }
        }
        // On the network path the response is stored before subscribers receive it, so a later
        // bind or non-refresh call sees the same list.
        return new ElTaskComponentServiceManager().getClientApi().getUserSubTasks(userTaskId)
                .doOnNext(new Action1<List<UserSubTaskVo>>() {
                    @Override
                    public void call(List<UserSubTaskVo> subTasks) {
                        synchronized (CACHE) {
                            CACHE.put(userTaskId, subTasks);
                        }
                    }
                });
    }

    /** 最后一次取到的子任务，没有时为空列表 */
    public Observable<List<UserSubTaskVo>> bind(final String userTaskId) {
        return Observable.fromCallable(new Callable<List<UserSubTaskVo>>() {
            @Override
            public List<UserSubTaskVo> call() {
                synchronized (CACHE) {
                    List<UserSubTaskVo> subTasks = CACHE.get(userTaskId);
                    return subTasks == null ? new ArrayList<UserSubTaskVo>() : subTasks;
                }
            }
        });
    }
}
