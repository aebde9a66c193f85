/*
 * Holds the local database name and version and lazily builds one shared adapter for the user task
 * table, using the application context.
 */
package nd.sdp.elearning.studytasks.store;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

import nd.sdp.elearning.studytasks.module.UserTaskVo_Adapter;

/**
 * 必修任务的本地库：表 user_task_vo 缓存我的任务。
 */
public final class TaskDatabase {

    public static final String NAME = "el_task";
    public static final int VERSION = 1;

    private static UserTaskVo_Adapter sUserTaskVoAdapter;

    private TaskDatabase() {
    }

    /**
     * Synchronized so concurrent first callers, such as store callbacks on background threads,
     * share a single adapter instead of each creating one.
     */
    public static synchronized UserTaskVo_Adapter getUserTaskVoAdapter() {
        if (sUserTaskVoAdapter == null) {
            sUserTaskVoAdapter = new UserTaskVo_Adapter(new DatabaseHolder(),
                    new DatabaseDefinition(AppContextUtil.getContext(), NAME, VERSION));
        }
        return sUserTaskVoAdapter;
    }
}
