/*
 * Marks a user task as read: it sends a body holding the id and isRead set to 1, and only after
 * the server answers does it set the flag on the matching local rows of the current user. The
 * returned observable emits a single null Void.
 */
package nd.sdp.elearning.studytasks.store;

import com.nd.smartcan.accountclient.UCManager;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;

import java.util.List;

import nd.sdp.elearning.studytasks.module.UserTaskVo;
import nd.sdp.elearning.studytasks.module.UserTaskVo_Table;
import nd.sdp.elearning.studytasks.request.ElTaskComponentServiceManager;
import retrofit.client.Response;
import rx.Observable;
import rx.functions.Func1;

/**
 * 把任务标为已读：告诉服务端，并改本地缓存。
 */
public class SetTaskReadStatusStore {

    private SetTaskReadStatusStore() {
    }

    public static SetTaskReadStatusStore get() {
        return new SetTaskReadStatusStore();
    }

    public Observable<Void> setReadStatus(final String userTaskId) {
        UserTaskVo read = new UserTaskVo();
        read.setUserTaskId(userTaskId);
        read.setIsRead(1);
        return new ElTaskComponentServiceManager().getClientApi().setReadStatus(userTaskId, read)
                .map(new Func1<Response, Void>() {
                    @Override
                    public Void call(Response response) {
                        // Runs inside map, so a failed request skips the local update and the
                        // stored flag stays as it was; when no row matches, nothing is saved.
                        List<UserTaskVo> cached = TaskDatabase.getUserTaskVoAdapter().query(ConditionGroup.clause()
                                .and(UserTaskVo_Table.user_task_id.eq(userTaskId))
                                .and(UserTaskVo_Table.user_id.eq(UCManager.getInstance().getCurrentUserId())));
                        for (UserTaskVo task : cached) {
                            task.setIsRead(1);
                            TaskDatabase.getUserTaskVoAdapter().save(task);
                        }
                        // Void has no instances, so null is the only value that can be emitted.
                        return null;
                    }
                });
    }
}
