/*
 * Maps page names from page URIs to this component's activities. getPage returns a wrapper naming
 * the activity class for the task list or the task detail page. goPage starts the task list itself
 * so it can pass a page-type extra, and leaves every other page to the base class.
 */
package nd.sdp.elearning.studytasks;

import android.content.Context;
import android.content.Intent;

import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import nd.sdp.elearning.studytasks.view.main.MainActivity;
import nd.sdp.elearning.studytasks.view.tasknew.TaskDetailActivity;

/**
 * 必修任务组件。页面：tasklist?page_type= 我的任务（page_type 1 时显示返回键）；taskdetail?task_id= 任务详情。
 */
public class ElStudyTasksComponent extends ComponentBase {

    public static final String PAGE_TASK_LIST = "tasklist";
    public static final String PAGE_TASK_DETAIL = "taskdetail";

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // A null URI gives a null page name, which matches nothing, so getPage returns null.
        String page = pageUri == null ? null : pageUri.getPageName();
        if (PAGE_TASK_LIST.equals(page)) {
            return new PageWrapper(MainActivity.class.getName());
        }
        if (PAGE_TASK_DETAIL.equals(page)) {
            return new PageWrapper(TaskDetailActivity.class.getName());
        }
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        String page = pageUri == null ? null : pageUri.getPageName();
        if (PAGE_TASK_LIST.equals(page)) {
            Intent intent = new Intent(context, MainActivity.class);
            // pageUri cannot be null here, since its page name matched.
            String pageType = pageUri.getParam("page_type");
            // Only the exact string "1" gives 1; a missing or any other value gives 0.
            intent.putExtra(MainActivity.PAGE_TYPE_KEY, "1".equals(pageType) ? 1 : 0);
            if (!(context instanceof android.app.Activity)) {
                // Starting an activity from a context that is not an Activity needs a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else {
            super.goPage(context, pageUri);
        }
    }
}
