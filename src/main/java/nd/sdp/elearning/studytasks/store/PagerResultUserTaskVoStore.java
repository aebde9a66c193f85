/*
 * Loads one page of the current user's tasks with a given status from the server and saves every
 * item into the local task table, tagged with the current user id. bindList rebuilds a page from
 * that table for the same user and status, so a screen can show stored tasks before the request
 * returns.
 */
package nd.sdp.elearning.studytasks.store;

import com.nd.smartcan.accountclient.UCManager;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;

import java.util.List;
import java.util.concurrent.Callable;

import nd.sdp.elearning.studytasks.module.PagerResultUserTaskVo;
import nd.sdp.elearning.studytasks.module.UserTaskVo;
import nd.sdp.elearning.studytasks.module.UserTaskVo_Table;
import nd.sdp.elearning.studytasks.request.ElTaskComponentServiceManager;
import rx.Observable;
import rx.functions.Action1;

/**
 * 我的任务（分页）：从服务端取，并把每条任务存进本地表，供下次先显示。
 */
public class PagerResultUserTaskVoStore {

    private PagerResultUserTaskVoStore() {
    }

    public static PagerResultUserTaskVoStore get() {
        return new PagerResultUserTaskVoStore();
    }

    public Observable<PagerResultUserTaskVo> getPagerResultUserTaskVo(int status, int offset, int limit) {
        return new ElTaskComponentServiceManager().getClientApi().getUserTasks(status, offset, limit)
                .doOnNext(new Action1<PagerResultUserTaskVo>() {
                    @Override
                    public void call(PagerResultUserTaskVo result) {
                        if (result != null && result.getItems() != null) {
                            // Items are stamped with the signed-in user's id because bindList
                            // filters on user_id, so each user only gets back their own rows.
                            long userId = UCManager.getInstance().getCurrentUserId();
                            for (UserTaskVo task : result.getItems()) {
                                task.setUserId(userId);
                                TaskDatabase.getUserTaskVoAdapter().save(task);
                            }
                        }
                    }
                });
    }

    /** 本地缓存中当前用户某状态的任务 */
    public Observable<PagerResultUserTaskVo> bindList(final int status) {
        return Observable.fromCallable(new Callable<PagerResultUserTaskVo>() {
            @Override
            public PagerResultUserTaskVo call() {
                // Wrapped in fromCallable, this query runs only at subscription, on whichever
                // scheduler the subscriber uses.
                List<UserTaskVo> tasks = TaskDatabase.getUserTaskVoAdapter().query(ConditionGroup.clause()
                        .and(UserTaskVo_Table.user_id.eq(UCManager.getInstance().getCurrentUserId()))
                        .and(UserTaskVo_Table.status.eq(status)));
                PagerResultUserTaskVo result = new PagerResultUserTaskVo();
                result.setItems(tasks);
                // The total is the number of stored rows found here, not the server's total count.
                result.setTotalCount(tasks.size());
                return result;
            }
        });
    }
}
