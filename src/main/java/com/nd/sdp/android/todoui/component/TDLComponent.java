/*
 * The entry point through which other components reach the to-do screens. getPage maps the
 * new-task page to the editor activity, while goPage handles the detail and accept pages itself:
 * it runs a presenter whose view callback opens the editor with the loaded or accepted task, and
 * it passes any other page to the base class. Both presenters report failures through one toast
 * path.
 */
package com.nd.sdp.android.todoui.component;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.android.todosdk.data.TDLTask;
import com.nd.sdp.android.todoui.common.utils.ErrorMessageUtils;
import com.nd.sdp.android.todoui.common.utils.ToastUtils2;
import com.nd.sdp.android.todoui.contract.TaskAcceptContract;
import com.nd.sdp.android.todoui.contract.TaskLoadContract;
import com.nd.sdp.android.todoui.presenter.TaskAcceptPresenter;
import com.nd.sdp.android.todoui.presenter.TaskLoadPresenter;
import com.nd.sdp.android.todoui.support.createtask.TaskCreateLauncher;
import com.nd.sdp.android.todoui.view.activity.TDLEditTaskActivity;
import com.nd.app.preschool.training.R;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * The to-do component (com.nd.sdp.component.todolist): the new-task page, a stored task's page
 * (taskdetail?seq_id=N, opened in the editor) and accepting a task sent to the user
 * (accepttask?seq_id=N); the event EVENT_CREATE_TASK turns shared content ("data", JSON) into a new
 * task.
 */
public class TDLComponent extends ComponentBase {

    public static final String COMPONENT_ID = "com.nd.sdp.component.todolist";
    public static final String PAGE_NEW_TASK = "newtask";
    public static final String PAGE_TASK_DETAIL = "taskdetail";
    public static final String PAGE_ACCEPT_TASK = "accepttask";
    public static final String PARAM_SEQ_ID = "seq_id";
    public static final String EVENT_CREATE_TASK = "todo_create_task_from_share";

    @Override
    public void onInit() {
        super.onInit();
        // Registering at init lets the share event reach receiveEvent below; the same constant is
        // passed in both name positions.
        com.nd.smartcan.appfactory.AppFactory.instance().registerEvent(getContext(), EVENT_CREATE_TASK, getId(),
                EVENT_CREATE_TASK, true);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Only the new-task page resolves to an activity here; any other page, or a null uri,
        // gives null.
        if (pageUri != null && PAGE_NEW_TASK.equals(pageUri.getPageName())) {
            return new PageWrapper(TDLEditTaskActivity.class.getName());
        }
        return null;
    }

    @Override
    public void goPage(final Context context, PageUri pageUri) {
        String page = pageUri.getPageName();
        // The seq id is read before the page name is checked, so pages without it simply get 0.
        long seqID = parseSeqID(pageUri.getParam(PARAM_SEQ_ID));
        if (PAGE_TASK_DETAIL.equals(page)) {
            // The loading callbacks do nothing because no screen of this component is showing yet;
            // only the task or the error is acted on.
            new TaskLoadPresenter(new TaskLoadContract.TaskLoadView() {
                @Override
                public void showLoading() {
                }

                @Override
                public void hideLoading() {
                }

                @Override
                public void showTask(TDLTask task) {
                    TDLEditTaskActivity.startEdit(context, task);
                }

                @Override
                public void showError(Throwable e) {
                    showFailure(context, e);
                }
            }).loadTask(context, seqID);
        } else if (PAGE_ACCEPT_TASK.equals(page)) {
            new TaskAcceptPresenter(new TaskAcceptContract.TaskAcceptView() {
                @Override
                public void showLoading(Context context) {
                }

                @Override
                public void hideLoading() {
                }

                @Override
                public void showError(Context context, Throwable e) {
                    showFailure(context, e);
                }

                @Override
                public void onAccepted(Context context, TDLTask task) {
                    // The user is told of the acceptance first, then the accepted task opens in
                    // the editor, as on the detail page.
                    ToastUtils2.showToast(context, R.string.tdl_task_accepted);
                    TDLEditTaskActivity.startEdit(context, task);
                }
            }).acceptTask(context, seqID);
        } else {
            super.goPage(context, pageUri);
        }
    }

    /**
     * Gives 0 for an absent or non-numeric parameter, so "42" gives 42 and "12a" gives 0, and a
     * malformed link is passed on as seq id 0 instead of throwing.
     */
    private static long parseSeqID(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void showFailure(Context context, Throwable e) {
        String message = ErrorMessageUtils.getErrorMessage(context, e);
        // A missing-task failure, or a DAO error with a message, shows that text; any other
        // failure, or an empty message, falls back to the generic load-failure string.
        if (TextUtils.isEmpty(message)) {
            ToastUtils2.showToast(context, R.string.tdl_task_load_fail);
        } else {
            ToastUtils2.showText(context, message);
        }
    }

    @Override
    protected MapScriptable receiveEvent(SmcContext context, String eventName, MapScriptable eventData) {
        // The shared content under "data" is passed on as a string through String.valueOf; an
        // event without it is ignored, and null is returned in every case.
        if (EVENT_CREATE_TASK.equals(eventName) && eventData != null && eventData.get("data") != null) {
            TaskCreateLauncher.INSTANCE.startActivity(context.getContext(), String.valueOf(eventData.get("data")));
        }
        return null;
    }
}
