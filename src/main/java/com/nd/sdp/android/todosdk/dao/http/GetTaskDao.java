/*
 * Fetches one task's details over HTTP by id and returns them as a TaskInfo. get appends the task
 * path to the base URL from TDLDaoSingleton and delegates to BaseDao.get, which maps the response
 * body to TaskInfo; any DaoException propagates to the caller.
 */
package com.nd.sdp.android.todosdk.dao.http;

import com.nd.sdp.android.todosdk.dao.TDLDaoSingleton;
import com.nd.sdp.android.todosdk.dao.http.bean.TaskInfo;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 获取任务信息
 */
public class GetTaskDao extends BaseDao<TaskInfo> {

    private long mTaskId;

    public GetTaskDao(long taskId) {
        this.mTaskId = taskId;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected String getResourceUri() {
        return TDLDaoSingleton.getInstance().getBaseUrl();
    }

    public TaskInfo get() throws DaoException {

        StringBuilder sbUrl = new StringBuilder(getResourceUri());
        // For base URL B and task id 42 the request goes to B/task/42/task_id.
        sbUrl.append("/task/").append(mTaskId).append("/task_id");

        return get(sbUrl.toString(), null, TaskInfo.class);
    }
}
