/*
 * Returns the server request for one user task's details; nothing is cached, and each get() call
 * creates a new store.
 */
package nd.sdp.elearning.studytasks.store;

import nd.sdp.elearning.studytasks.module.UserTaskVo;
import nd.sdp.elearning.studytasks.request.ElTaskComponentServiceManager;
import rx.Observable;

/**
 * 一个我的任务的详情。
 */
public class GetUserTaskVoStore {

    private GetUserTaskVoStore() {
    }

    public static GetUserTaskVoStore get() {
        return new GetUserTaskVoStore();
    }

    public Observable<UserTaskVo> getUserTaskVo(String userTaskId) {
        return new ElTaskComponentServiceManager().getClientApi().getUserTask(userTaskId);
    }
}
