package com.nd.sdp.android.todosdk.dao.http;

import com.nd.sdp.android.todosdk.dao.TDLDaoSingleton;
import com.nd.sdp.android.todosdk.dao.http.bean.TaskInfo;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Map;

/**
 * 任务的创建与修改: a task is addressed by its server id, or by its client task id before the
 * server gave it one.
 */
public class TaskDao extends BaseDao<TaskInfo> {

    @Override
    protected String getResourceUri() {
        return TDLDaoSingleton.getInstance().getBaseUrl() + "/task";
    }

    /** POST /task: the new task as the server stores it. */
    public TaskInfo create(Map<String, Object> body) throws DaoException {
        return post(getResourceUri(), body, null, TaskInfo.class);
    }

    /** PUT /task/{key}[/{action}]: the task after the change. */
    public TaskInfo update(String taskKey, String action, Map<String, Object> body) throws DaoException {
        String url = getResourceUri() + "/" + taskKey + (action == null ? "" : "/" + action);
        return put(url, body, null, TaskInfo.class);
    }
}
