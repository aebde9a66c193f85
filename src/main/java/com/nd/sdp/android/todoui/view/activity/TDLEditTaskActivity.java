/*
 * Drives a screen for creating a new to-do task or editing an existing one. The screen covers the
 * title, attachments, receivers, deadline, reminders, priority and star. onCreate reads the task
 * from the launching Intent, then finds the views, attaches listeners, fills the widgets from the
 * task and finally locks or unlocks them. The task object and the widget layouts hold the edited
 * state together: receiver and remind-user changes are written back into the task, while
 * attachments, deadline, reminders and priority are read from the widgets at submit time. When the
 * finish menu item is pressed, the taskEditView adapter is handed to a presenter, which reads the
 * form through it and calls back with loading, success and error results.
 */
package com.nd.sdp.android.todoui.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.common.widget.player.AudioRecordPlayer;
import com.nd.android.im.remind.sdk.enumConst.RemindType;
import com.nd.android.im.remindview.bean.RemindSettingBean;
import com.nd.android.im.remindview.remindItem.RemindItemBuilder;
import com.nd.android.im.remindview.remindItem.RemindItemSettingGroup;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.android.social.audiorecorder.bean.AudioInfo;
import com.nd.android.social.audiorecorder.view.AudioRecordDialog;
import com.nd.app.preschool.training.R;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.NameValue;
import com.nd.sdp.android.todosdk.data.TDLFile;
import com.nd.sdp.android.todosdk.data.TDLMyCreateTask;
import com.nd.sdp.android.todosdk.data.TDLReceiverInfo;
import com.nd.sdp.android.todosdk.data.TDLTask;
import com.nd.sdp.android.todosdk.enumConst.TDLFileType;
import com.nd.sdp.android.todosdk.enumConst.TDLTaskPriority;
import com.nd.sdp.android.todosdk.utils.TimeUtils;
import com.nd.sdp.android.todoui.support.time.TDLEndTime;
import com.nd.sdp.android.todoui.common.utils.ErrorMessageUtils;
import com.nd.sdp.android.todoui.common.utils.NetworkUtils2;
import com.nd.sdp.android.todoui.support.dialog.ProgressDialogUtils;
import com.nd.sdp.android.todoui.common.utils.ToastUtils2;
import com.nd.sdp.android.todoui.contract.TaskEditContract;
import com.nd.sdp.android.todoui.presenter.TaskEditPresenter;
import com.nd.sdp.android.todoui.view.widget.TDLTaskSetEndTimeLayout;
import com.nd.sdp.android.todoui.view.widget.TDLTaskSetPriorityAndStarView;
import com.nd.sdp.android.todoui.view.widget.TDLTaskSetRemindTimeLayout;
import com.nd.sdp.android.todoui.view.widget.taskFile.TDLEditTaskFilesLayout;
import com.nd.sdp.android.todoui.view.widget.taskReceiver.TDLEditTaskReceiverItemView;
import com.nd.sdp.android.todoui.view.widget.taskReceiver.TDLEditTaskReceiverLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import rx.Subscriber;
import rx.Subscription;

/**
 * Listens for receiver removals so that the task's receiver list and remind-user list can be kept
 * in step with the receiver widget.
 */
public class TDLEditTaskActivity extends TDLBaseActivity implements TDLEditTaskReceiverItemView.OnReceiverRemoveListener {


    /**
     * Opens the screen for the given task; a null task leaves the extra out, so initData creates
     * an empty task and the screen runs in create mode.
     */
    public static void startEdit(@NonNull Context context, TDLTask task){
        Intent intent = new Intent(context, TDLEditTaskActivity.class);
        if(task != null){
            intent.putExtra(KEY_TDL_TASK, task);
        }

        // Android requires FLAG_ACTIVITY_NEW_TASK when an Activity is started from a non-Activity
        // context such as an application or service context.
        if(!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Same launch as startEdit, but the caller gets a result; showSuccess sets RESULT_OK with a
     * "KEY_MODIFY" extra only after a successful modify, not after a create.
     */
    public static void startEditForResult(Activity activity, int requestCode, TDLTask task){
        Intent intent = new Intent(activity, TDLEditTaskActivity.class);
        if(task != null){
            intent.putExtra(KEY_TDL_TASK, task);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    private static final String KEY_TDL_TASK = "TDL_TASK";


    /**
     * Request codes that keep apart the pickers started from this screen; each one is matched by
     * its own case in onActivityResult.
     */
    private static final int REQ_CODE_PICTURE_SELECT = 4097;
    private static final int REQ_CODE_RECEIVER_SELECT = 4098;
    private static final int REQ_CODE_TASK_END_TIME_SELECT = 4099;
    private static final int REQ_CODE_TASK_REMIND_TIME_SELECT = 4100;
    private static final int REQ_CODE_REMIND_USER_SELECT = 4101;

    /**
     * Null until onCreateOptionsMenu inflates the menu, so updateFinishButton has to tolerate it
     * being absent.
     */
    private MenuItem menuFinish;

    private EditText titleEdit;
    private TextView wordCountView;
    private TDLEditTaskFilesLayout fileLayout;
    private TDLEditTaskReceiverLayout receiverLayout;
    private TDLTaskSetEndTimeLayout endTimeLayout;
    private TDLTaskSetRemindTimeLayout remindTimeLayout;
    private TDLTaskSetPriorityAndStarView priorityStarView;
    private LinearLayout contentLayout;

    private RelativeLayout remindContentView;
    private SwitchCompat remindSwitch;
    private View remindTopDivider;
    private RelativeLayout remindUserLayout;
    private View remindBottomDivider;
    private FrameLayout remindItemContainer;

    private TextView remindNamesView;

    private View selectFileLayout;
    private MaterialDialog waitDialog;
    private AudioRecordDialog audioRecordDialog;


    /**
     * The task being edited; initData replaces a null task with a new one, and onDestroy clears
     * it.
     */
    private TDLTask task;


    /**
     * Create mode means the task has no positive sequence id; it picks submit over modify and
     * changes titles, toasts and the unsaved-change checks.
     */
    private boolean isCreateMode = false;
    /**
     * True for new tasks and for tasks of the TDLMyCreateTask type; when false, applyEditableState
     * locks the title, priority, deadline and reminder widgets.
     */
    private boolean isEditable = false;
    /**
     * Created lazily on the first finish press, so one presenter is reused for every submit
     * attempt and released in onDestroy.
     */
    private TaskEditContract submitHelper;

    /**
     * Pending name lookup for the remind-user label; it is unsubscribed before each new lookup and
     * in onDestroy, so a stale result cannot overwrite a newer label.
     */
    private Subscription nameSubscription;
    private RemindItemSettingGroup remindItemGroup;

    /**
     * The order matters: loadTask must run before initViews because initRemindView reads the
     * task's remind type. initData runs after bindListeners so that setting the title fires the
     * text watcher, which refreshes the word count and the finish button.
     */
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        getWindow().setBackgroundDrawable(null);
        setContentView( R.layout.tdl_edit_task_activity );
        loadTask();
        initViews();
        bindListeners();
        initData();
        applyEditableState();
    }

    /**
     * isCreateMode is read here, and it has already been set by initData during onCreate.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(isCreateMode) {
            // The keyboard is not raised while the audio recording dialog is showing, so it does
            // not cover the dialog.
            if (audioRecordDialog == null || !audioRecordDialog.isShowing()) {
                // Focus and the keyboard are requested after a 200 ms delay, once the window can
                // accept input; the isFinishing check skips this if the screen is closing in the
                // meantime.
                titleEdit.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            titleEdit.requestFocus();
                            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.showSoftInput(titleEdit, InputMethodManager.SHOW_IMPLICIT);
                        }

                    }
                }, 200);

            }
        }
    }

    /**
     * Stops any attachment audio that is playing and hides the keyboard whenever the screen leaves
     * the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        AudioRecordPlayer.INSTANCE.stop();
        ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(titleEdit.getWindowToken(), 0);
    }

    /**
     * 载入待编辑的任务
     * */
    private void loadTask() {
        // When the extra is missing, task stays null; initRemindView then falls back to clock
        // reminders and initData creates a new task.
        Intent intent = getIntent();
        if(intent != null && intent.hasExtra(KEY_TDL_TASK)){
            task = (TDLTask) intent.getSerializableExtra(KEY_TDL_TASK);
        }
    }

    /**
     * Only looks up views and builds the reminder widget; no view is filled from the task here,
     * because that is done later in initData.
     */
    private void initViews() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        titleEdit = (EditText)findViewById(R.id.et_task_title);
        wordCountView = (TextView)findViewById(R.id.tv_num_of_words);
        fileLayout = (TDLEditTaskFilesLayout)findViewById(R.id.v_file_list);
        selectFileLayout = findViewById(R.id.rl_select_file);
        receiverLayout = (TDLEditTaskReceiverLayout)findViewById(R.id.v_receiver_layout);
        endTimeLayout = (TDLTaskSetEndTimeLayout)findViewById(R.id.v_time_layout);
        remindTimeLayout = (TDLTaskSetRemindTimeLayout)findViewById(R.id.v_remind_time_layout);
        priorityStarView = (TDLTaskSetPriorityAndStarView)findViewById(R.id.v_priority_star);
        remindContentView = (RelativeLayout)findViewById(R.id.rl_remind_content);
        remindSwitch = (SwitchCompat)findViewById(R.id.sc_remind);
        contentLayout = (LinearLayout)findViewById(R.id.ll_content);

        remindTopDivider = findViewById(R.id.v_remind_top_divider);
        remindUserLayout = (RelativeLayout)findViewById(R.id.rl_remind_user);
        remindBottomDivider = findViewById(R.id.remind_bottom_divider);
        remindNamesView = (TextView)findViewById(R.id.tv_user_remind_names);

        initRemindView();
    }

    /**
     * 提醒用户为空时，默认使用全部接收人
     * */
    private void ensureRemindUris() {
        // Called from initData after task has been made non-null, so task cannot be null here.
        List<String> remindUris = task.getRemindUris();
        if(remindUris == null){
            remindUris = new ArrayList<>();
        }

        // Example: receivers 5 and 8 with an empty remind list give the remind list ["5","8"]. A
        // remind list that already has entries is left as it is, even if it names only some
        // receivers.
        List<String> receiverUids = getReceiverUidList();
        if(!receiverUids.isEmpty() && remindUris.isEmpty()){
            remindUris.addAll(receiverUids);
        }
        task.setRemindUris(remindUris);
    }

    /**
     * Builds the reminder-method picker from the task's stored remind type, or from CLOCK when
     * there is no task or no type. The resulting group is read again in getRemindType at submit
     * time.
     */
    private void initRemindView() {
        remindItemContainer = (FrameLayout)findViewById(R.id.fl_remind_content);

        final RemindSettingBean settingBean = new RemindSettingBean();
        List<String> remindTypes = new ArrayList<>();
        if(task != null && !TextUtils.isEmpty(task.getRemindType())){
            RemindType type = RemindType.getType(task.getRemindType());
            remindTypes.add(type.getValue());
        }else {
            remindTypes.add(RemindType.CLOCK.getValue());//默认为闹钟提醒
        }

        settingBean.setRemindType(remindTypes);
        settingBean.setBizCode("todo");
        settingBean.setTitle("todo");
        remindItemGroup = new RemindItemBuilder("todo")
                .from(settingBean)
                .showRemindMethod()
                .editable()
                .build(this);
        remindItemContainer.addView(remindItemGroup);
    }

    /**
     * These four views are exactly what the reminder switch shows or hides. Hiding
     * remindTimeLayout also makes getRemindTimes return an empty list.
     */
    private void setRemindContentVisible(boolean visible){
        if(visible) {
            remindTimeLayout.setVisibility(View.VISIBLE);
            remindUserLayout.setVisibility(View.VISIBLE);
            remindBottomDivider.setVisibility(View.VISIBLE);
            remindItemContainer.setVisibility(View.VISIBLE);
        }else {
            remindTimeLayout.setVisibility(View.GONE);
            remindUserLayout.setVisibility(View.GONE);
            remindBottomDivider.setVisibility(View.GONE);
            remindItemContainer.setVisibility(View.GONE);
        }
    }

    /**
     * When enabled, the switch is only ever turned on here, when the task's receive-remind flag is
     * 1, and never turned off. The detail rows then follow the switch's current state. When
     * disabled, the whole reminder section is hidden, whatever the switch says.
     */
    private void setRemindEnabled(boolean enabled){
        if(enabled){
            if(task.getIfReceiveRemind() == 1){
                remindSwitch.setChecked(true);
            }
            remindContentView.setVisibility(View.VISIBLE);
            setRemindContentVisible(remindSwitch.isChecked());
            updateRemindNames();
        }else {
            remindContentView.setVisibility(View.GONE);
            setRemindContentVisible(false);
        }
    }

    /**
     * Fills the widgets from the task. It relies on the views from initViews and on the listeners
     * already attached by bindListeners.
     */
    private void initData() {

        if(task == null) {
            task = new TDLTask();
        }
        ensureRemindUris();
        // Example: a task with sequence id 0 is editable and in create mode. A task with sequence
        // id 12 is editable only if it is a TDLMyCreateTask, and it is in edit mode.
        isEditable = (task.getSeqID() <= 0 || task instanceof TDLMyCreateTask );
        isCreateMode = task.getSeqID() > 0 ? false : true;

        if(isCreateMode) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }


        // The file and receiver lists are bound before the title code below, so they are filled
        // even when the title step returns early.
        initFileList();
        initReceiverList();

        if(task.getTitle() != null  ) {
            String decodeValue = task.getTitle();


            // An empty title returns from initData at this point. The finish-button update, the
            // toolbar title and the deadline, reminder and priority setup below therefore run only
            // when the title is null or non-empty.
            if(TextUtils.isEmpty(decodeValue)){
                return;
            }
            // Emotion codes in the title are decoded into images sized to the edit text's font, so
            // that the icons line up with the text.
            int textSize = (int) titleEdit.getTextSize();
            CharSequence title = EmotionManager.getInstance().decode(decodeValue, textSize, textSize);

            titleEdit.setText(title == null ? "" : title);
            // Puts the cursor after the last character so that typing continues the existing
            // title.
            titleEdit.setSelection(titleEdit.getText().length());
        }

        updateFinishButton();

        assert getSupportActionBar() != null;
        // In create mode the deadline, reminder and priority widgets keep their own defaults; only
        // in edit mode are they loaded from the task.
        if(isCreateMode) {
            getSupportActionBar().setTitle(R.string.tdl_todolist_new_task);
        }else {
            getSupportActionBar().setTitle(R.string.tdl_edit_task_title);
            initDeadlineLayout();
            initRemindState();
            initPriority();
        }

    }

    /**
     * Must run after initData, since isEditable is only computed there.
     */
    private void applyEditableState() {
        if(isEditable){
            titleEdit.setFocusable( true);
            titleEdit.setCursorVisible( true);
            priorityStarView.setEnabled(true);
        }else {
            titleEdit.setFocusable( false);
            titleEdit.setCursorVisible( false);
            priorityStarView.setEnabled(false);
        }
        endTimeLayout.setEditable(isEditable);
        remindTimeLayout.setRemindEnabled(isEditable);
        priorityStarView.setEditable(isEditable);

    }

    /**
     * In create mode any attachments already on the task are added as new files. In edit mode they
     * are bound as the existing list, so that getAddFileList and getDeleteFileList report only the
     * user's changes.
     */
    private void initFileList() {
        if (isCreateMode) {
            // 新建模式
            fileLayout.bindTask(task, null);
            fileLayout.addFiles(task.getAttachments());
        } else {
            fileLayout.bindTask(task, task.getAttachments());
        }
    }

    private void initReceiverList() {
        receiverLayout.bindReceivers(isEditable, task.getReceivers());
    }

    /**
     * A task end time that TimeUtils counts as infinite maps to INFINITETIME. Any other end time
     * is stored on the CUSTOMTIME value as its default time.
     */
    private TDLEndTime buildDeadline() {
        TDLEndTime endTime;
        if(TimeUtils.isInfiniteTime(task.getEndTime())) {
            endTime = TDLEndTime.INFINITETIME;
        }else {
            endTime = TDLEndTime.CUSTOMTIME;
            endTime.setDefaultTime(task.getEndTime());
        }
        return endTime;
    }

    private void initDeadlineLayout() {
        TDLEndTime deadline = buildDeadline();
        endTimeLayout.setDeadline(deadline);
    }

    /**
     * The switch is first set from whether the task has any reminder times. setRemindEnabled(true)
     * may then also turn it on when the task's receive-remind flag is 1.
     */
    private void initRemindState() {

        TDLEndTime endTime = buildDeadline();
        // An endless deadline leaves nothing to remind about, so the whole reminder section is
        // hidden.
        if(endTime == TDLEndTime.INFINITETIME) {
            setRemindEnabled(false);
        }else {

            List<Integer> remindList = task.getReminds();
            if(remindList == null || remindList.isEmpty()) {
                remindSwitch.setChecked(false);
            }else {
                remindSwitch.setChecked(true);
            }
            setRemindEnabled(true);
            remindTimeLayout.setRemindTimeIntegerList(task.getReminds());
        }
    }

    private void initPriority() {
        priorityStarView.setPriorityAndStar(TDLTaskPriority.getType(task.getPriority()), task.getIsStar());
    }


    /**
     * Wires the title input, the attachment buttons, the reminder switch, the remind-user picker
     * and receiver removal.
     */
    private void bindListeners() {


        setupKeyboardListener();
        titleEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops parent views from intercepting the gesture, so that a drag inside the
                // title box scrolls the title rather than the page. Returning false lets the
                // EditText still handle the touch.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        // The counter starts at the 200-character maximum. The LengthFilter below enforces that
        // same 200-character limit on input.
        wordCountView.setText(String.valueOf(200));
        titleEdit.addTextChangedListener(titleTextWatcher);
        titleEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});


        fileLayout.setRecordDialogResultListener(audioResultListener);
        findViewById(R.id.btn_picture).setOnClickListener(pictureMicClickListener);
        findViewById(R.id.btn_mic).setOnClickListener(pictureMicClickListener);

        // Flipping the switch only shows or hides the reminder rows. Whether reminders are sent is
        // decided at submit time from the switch and the deadline.
        remindSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setRemindContentVisible(isChecked);
            }
        });

        remindUserLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker receives the receiver ids as its choices and the current remind ids
                // as the preselection.
                ArrayList<String> defaultUids = getReceiverUidList();
                ArrayList<String> defaultUris = getRemindUriList();
                ChooseContactActivity.startForResult(TDLEditTaskActivity.this, REQ_CODE_REMIND_USER_SELECT,
                        defaultUids, defaultUris);
            }
        });

        // Receiver removals from the receiver layout arrive in onReceiverRemoved.
        receiverLayout.setReceiverClickListener(this);

    }

    /**
     * Turns each receiver's numeric uid into a string, so it can be compared with the string
     * remind ids. A null task or null receiver list gives an empty list.
     */
    private ArrayList<String> getReceiverUidList() {
        ArrayList<String> uris = new ArrayList<>();
        if(task != null && task.getReceivers() != null) {
            for(TDLReceiverInfo receiver : task.getReceivers()) {
                uris.add("" + receiver.getUid() );
            }
        }
        return uris;
    }
    /**
     * True when every remind id is still a receiver, or when both lists are empty. Example:
     * receivers [1,2,3] with remind [1,2] give true; remind [1,4] gives false. Since containsAll
     * of an empty list is true, an empty remind list also counts as synced.
     */
    private boolean isRemindUrisSynced(){
        List<String> remindUris =  task.getRemindUris();
        List<String> receiverUris = getReceiverUidList();
        return receiverUris.isEmpty() && remindUris.isEmpty()
                || receiverUris.containsAll(remindUris);
    }
    /**
     * 获取默认选择的提醒用户 id 数组
     * */
    private ArrayList<String> getRemindUriList() {
        // Relies on ensureRemindUris having set a list in initData. The new ArrayList is a
        // separate copy, so callers can change it without touching the task's list.
        List<String> remindUris =  task.getRemindUris();
        return new ArrayList<>(remindUris);
    }

    /**
     * Without the root view id in the layout, the attachment bar is never toggled automatically.
     */
    private void setupKeyboardListener() {

        final View rootView = findViewById(R.id.rrl_rootview);
        if(rootView == null){
            return;
        }
        final ViewTreeObserver observer = rootView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int screenHeight = rootView.getRootView().getHeight();
                // Estimates the keyboard height as the root height minus the visible frame, the
                // status bar and the navigation bar. Example: 2000 − 1100 − 60 − 0 = 840, which is
                // above zero, so the keyboard counts as open.
                int heightDiff = screenHeight - (rect.bottom - rect.top) -
                        NetworkUtils2.getStatusBarHeight(TDLEditTaskActivity.this) - NetworkUtils2.getNavigationBarHeight(TDLEditTaskActivity.this);
                //判断最大上传文件为九张，如果达到不进行显示
                if(heightDiff > 0 && fileLayout.getFileList().size() < 9) {
                    selectFileLayout.setVisibility(View.VISIBLE);
                }else {
                    selectFileLayout.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Refreshes the finish item as soon as it exists, because initData may have run its update
     * while menuFinish was still null.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.tdl_edit_task_menu, menu);
        menuFinish = menu.findItem(R.id.tdl_action_finish);
        updateFinishButton();
        return true;
    }

    /**
     * The finish action is enabled only while the title text is non-empty.
     */
    private void updateFinishButton(){
        if(menuFinish != null){
            final String title = taskEditView.getTitle();
            if(TextUtils.isEmpty(title)) {
                menuFinish.setEnabled(false);
            }else {
                menuFinish.setEnabled(true);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {
        boolean result = true;
        int id = item.getItemId();
        if(id == R.id.tdl_action_finish) {
            // Validation order: with the switch on, the remind-user list is checked before the
            // reminder times. Either failure shows a toast and returns without submitting.
            if (remindSwitch.isChecked() && task.getRemindUris().isEmpty()) {
                ToastUtils2.showToast(this, R.string.tdl_remind_need_user_tip);
                return true;
            }else if (remindSwitch.isChecked() && (remindTimeLayout.getRemindTimeList() == null
                    || remindTimeLayout.getRemindTimeList().isEmpty())){
                ToastUtils2.showToast(this, R.string.tdl_remind_need_time_tip);
                return true;
            }
            if(submitHelper == null) {
                submitHelper = new TaskEditPresenter(this, taskEditView);
            }
            // A new task is submitted. An existing task is sent to modify together with its
            // original values, which lets the presenter work out the changes.
            if(isCreateMode) {
                submitHelper.submit();
            }else {
                submitHelper.modify(task);
            }
        }else {
            result =  super.onOptionsItemSelected(item);
        }
        return result;
    }



    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );
        // Cancelled picks and results without data are ignored.
        if( resultCode == Activity.RESULT_OK && null != data ) {
            switch( requestCode ) {
                case REQ_CODE_PICTURE_SELECT:
                    // The picker returns the full selection, which replaces the picture list
                    // instead of being appended to it.
                    PhotoPickerResult photoPickerResult = (PhotoPickerResult) data.getParcelableExtra("SELECTED_PHOTOS_V2");
                    fileLayout.setPictureList(photoPickerResult.getPathList());
                    break;
                case REQ_CODE_RECEIVER_SELECT:
                    List<String> uids = data.getStringArrayListExtra("uids");

                    List<TDLReceiverInfo> receivers = new ArrayList<>();
                    // Uids come back as strings and are parsed to long. A non-numeric entry would
                    // throw NumberFormatException.
                    for(String uidStr : uids) {
                        TDLReceiverInfo receiver = new TDLReceiverInfo();
                        receiver.setUid( Long.parseLong( uidStr ) );
                        receivers.add(receiver);
                    }
                    //这里需要更新对象刷新UI,以及更新task
                    receiverLayout.addReceivers(receivers);

                    // This check runs before task.setReceivers below, so it compares the remind
                    // list against the old receivers. New receivers are added as remind users only
                    // when the remind list already matched the receivers.
                    if(isRemindUrisSynced()){//原 uids 为提醒用户，  提醒用户同步相同修改
                        List<String> urisList = task.getRemindUris();
                        urisList.addAll(uids);
                        task.setRemindUris(urisList);
                    }

                    task.setReceivers(receiverLayout.getReciverInfos());


                    break;
                case REQ_CODE_TASK_END_TIME_SELECT:
                    TDLEndTime endTime =  (TDLEndTime)data
                            .getSerializableExtra("ENUMENDTIME");

                    endTimeLayout.setDeadline(endTime);

                    // Choosing an endless deadline hides the reminder section; any other deadline
                    // shows it.
                    setRemindEnabled(endTime != TDLEndTime.INFINITETIME);
                    break;
                case REQ_CODE_TASK_REMIND_TIME_SELECT:
                    List timeList = (List)data.getSerializableExtra("ENUMREMINDTIME_LIST");
                    remindTimeLayout.setRemindTimeEnumList(timeList);
                    break;
                case REQ_CODE_REMIND_USER_SELECT:
                    // The task's remind list is replaced, and the names refreshed, only when the
                    // picker's list differs from the current one, including differing only in
                    // order.
                    ArrayList<String> selectedUris = (ArrayList<String>)data.getSerializableExtra("uris");
                    ArrayList<String> historyUris = getRemindUriList();

                    if (!selectedUris.equals(historyUris)) {
                        task.setRemindUris(selectedUris);
                        updateRemindNames();
                    }
                    break;
                default:
                    break;

            }
        }
    }
/**
 * Shows who will be reminded. If every receiver is a remind user, a fixed "all" text is shown;
 * because containsAll of an empty list is true, having no receivers also picks this branch. An
 * empty remind list shows the need-user tip. Otherwise names are looked up asynchronously.
 */
private void updateRemindNames(){
    if(nameSubscription != null){
        nameSubscription.unsubscribe();
    }
    ArrayList<String> receiverUidList = getReceiverUidList();
    ArrayList<String> defaultUris = getRemindUriList();

    if(defaultUris.containsAll(receiverUidList)) {
        remindNamesView.setText( getString(R.string.tdl_edit_task_remind_all ));
    }else if(defaultUris.isEmpty()){
        remindNamesView.setText( R.string.tdl_remind_need_user_tip);
    } else {
        String[] ids = defaultUris.toArray(new String[defaultUris.size()]);
        // Only this branch stores a new subscription, and the earlier one was already unsubscribed
        // above.
        nameSubscription = ContactCacheManager.getInstance().getDisplayNames( ContactCacheType.USER, ids )
                .subscribe( new Subscriber<List<Pair<String, NameValue>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed lookup clears the label rather than leaving the old names in
                        // place.
                        remindNamesView.setText( "" );
                    }

                    @Override
                    public void onNext(List<Pair<String, NameValue>> pairs) {
                        updateNames( pairs );
                    }
                    // Joins the second field of each pair's NameValue with commas and no spaces.
                    // Example: three entries give "A,B,C", and a single entry gives "A".
                    public void updateNames( List<Pair<String, NameValue>> pairs ) {
                        StringBuilder buffer = new StringBuilder();
                        int size = pairs.size();
                        for( int i = 0; i < size; i++ ) {
                            NameValue item = pairs.get( i ).second;
                            buffer.append( item.second );
                            if( i < size - 1) {
                                buffer.append( "," );
                            }
                        }
                        remindNamesView.setText( buffer.toString() );
                    }
                });
    }
}



    /**
     * Connects the presenter to the screen: it reads the form through the getters and reports
     * progress through the show/hide callbacks. Each getter handles a null view field, and
     * getDeadline then defaults to INFINITETIME.
     */
    private TaskEditContract.TaskEditView taskEditView = new TaskEditContract.TaskEditView() {
        @Override
        public void showSuccess() {
            // Only a modify sets a result for the caller; both paths close the screen.
            if(isCreateMode) {
                ToastUtils2.showToast(TDLEditTaskActivity.this, R.string.tdl_edit_task_create_success);
            }else {
                ToastUtils2.showToast(TDLEditTaskActivity.this, R.string.tdl_edit_task_modify_success);

                Intent intent = new Intent();
                intent.putExtra("KEY_MODIFY", true);
                setResult(Activity.RESULT_OK, intent);
            }
            finish();
        }

        @Override
        public void showError(Throwable e) {
            // A null error, or one with no readable message, falls back to the generic create or
            // modify failure text.
            String message = e == null ? null : ErrorMessageUtils.getErrorMessage(TDLEditTaskActivity.this, e);
            if( TextUtils.isEmpty( message ) ) {
                if(isCreateMode) {
                    ToastUtils2.showToast(TDLEditTaskActivity.this, R.string.tdl_edit_task_create_fail);
                }else {
                    ToastUtils2.showToast(TDLEditTaskActivity.this, R.string.tdl_edit_task_modify_fail);
                }
            } else {
                ToastUtils2.showText( TDLEditTaskActivity.this, message);
            }
        }

        @Override
        public void showAttachmentError() {

            // Both the attachment and member failure callbacks close the screen after the toast.
            ToastUtils2.showToast(TDLEditTaskActivity.this, R.string.tdl_edit_task_file_request_fail);
            finish();
        }

        @Override
        public void showMemberError() {

            ToastUtils2.showToast(TDLEditTaskActivity.this, R.string.tdl_edit_task_receiver_request_fail);
            finish();
        }

        @Override
        public void showLoading() {
            // Any dialog that is already showing is cancelled before a new one is created, so that
            // only one progress dialog is on screen.
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.cancel();
            }
            waitDialog = ProgressDialogUtils.createProgressDialog(TDLEditTaskActivity.this, null,
                    getString(R.string.tdl_edit_task_submiting_please_wait));
            if (!waitDialog.isShowing()) {
                waitDialog.show();
            }
        }

        @Override
        public void hideLoading() {
            if (waitDialog != null) {
                waitDialog.cancel();
            }
        }

        @Override
        public String getTitle() {
            return titleEdit == null ? "" : titleEdit.getText().toString();
        }

        @Override
        public List<TDLFile> getAttachments() {
            // These return only the pending added and deleted files, not the whole list.
            // hasUnsavedChanges uses the same lists to detect edits.
            return fileLayout == null ? null : fileLayout.getAddFileList();
        }

        @Override
        public List<TDLFile> getRemovedAttachments() {
            return fileLayout == null ? null : fileLayout.getDeleteFileList();
        }

        @Override
        public List<Long> getReceivers() {
            return receiverLayout == null ? null : receiverLayout.getAddReceiverList();
        }

        @Override
        public List<Long> getRemovedReceivers() {
            return receiverLayout == null ? null : receiverLayout.getRemoveReceiverList();
        }

        @Override
        public TDLEndTime getDeadline() {
            return endTimeLayout == null ? TDLEndTime.INFINITETIME : endTimeLayout.getDeadline();
        }

        @Override
        public List<Integer> getRemindTimes() {

            // A hidden reminder row means reminders are off or the deadline is endless, and in
            // either case no times are sent.
            if(remindTimeLayout == null || remindTimeLayout.getVisibility() != View.VISIBLE) {
                return new ArrayList<>();
            }
            return remindTimeLayout.getRemindTimeList();
        }

        @Override
        public int getPriority() {
            return priorityStarView == null ? 0 :
                    priorityStarView.getPriority();
        }

        @Override
        public int isStar() {
            return priorityStarView == null ? 0 : priorityStarView.getIsStar();
        }

        @Override
        public int isReceiveRemind() {

            // Reminders count as on only when the deadline is not endless and the switch is
            // checked. The three reminder getters share this rule.
            if (isDeadlineSet() && remindSwitch.isChecked()) {
                return 1;
            }

            return 0;
        }

        @Override
        public String getRemindUser() {

            if (isDeadlineSet() && remindSwitch.isChecked()) {
                // The remind ids are sent as a JSON array string, for example ["5","8"].
                List<String> remindUserUriList = getRemindUriList();
                JSONArray uriJsonArray = new JSONArray();
                for (String uri : remindUserUriList) {
                    uriJsonArray.put(uri);
                }
                return uriJsonArray.toString();
            }

            return null;
        }

        @Override
        public String getRemindType() {
            if (isDeadlineSet() && remindSwitch.isChecked()) {
                if(remindItemGroup == null){
                    return "CLOCK";
                }
                // The remind type defaults to "CLOCK" when the group is missing, when bindParam
                // returns false, or when no type was chosen; otherwise the first chosen type is
                // used.
                if(!remindItemGroup.bindParam()){
                    return "CLOCK";

                }
                RemindSettingBean remindBean = remindItemGroup.getRemind();
                List<String> types = remindBean.getRemindType();
                if(types == null){
                    return "CLOCK";
                }else if(types.isEmpty()){
                    return "CLOCK";
                }else {
                    return types.get(0);
                }
            }
            return null;
        }
    };


    /**
     * Reads the live widget, not the task, so unsaved deadline edits count.
     */
    private boolean isDeadlineSet(){

        return endTimeLayout.getDeadline() != TDLEndTime.INFINITETIME;
    }

    /**
     * Releases the presenter and the custom widgets, and cancels the dialog and the name lookup.
     * It then clears task and the audio listener.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(submitHelper != null) {
            submitHelper.release();
        }
        if(receiverLayout != null){
            receiverLayout.release();
        }
        if(fileLayout != null){
            fileLayout.release();
        }
        if(priorityStarView != null){
            priorityStarView.release();
        }
        if (waitDialog != null) {
            if (waitDialog.isShowing()) {
                waitDialog.cancel();
            }
            waitDialog = null;
        }
        audioResultListener = null;
        task = null;
        if(nameSubscription != null){
            nameSubscription.unsubscribe();
        }
    }

    private View.OnClickListener pictureMicClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Both buttons do nothing once 9 files are attached. Example: with 3 files, the picker
            // is set up for at most 9 − 3 = 6 more pictures.
            if(9 > fileLayout.getFileList().size()){
                if(id == R.id.btn_picture) {
                    PickerConfig config = NetworkUtils2
                            .buildPickerConfig( 9 - fileLayout.getFileList()
                                    .size(), true, true, null);
                    NetworkUtils2.startPhotoPicker( TDLEditTaskActivity.this, REQ_CODE_PICTURE_SELECT,
                            config
                    );
                }else if(id == R.id.btn_mic){
                    // The keyboard is hidden before the recording dialog opens.
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(titleEdit.getWindowToken(), 0);
                    audioRecordDialog = NetworkUtils2.showAudioRecordDialog(TDLEditTaskActivity.this, null,
                            audioResultListener);
                }
            }
        }
    };

    private TextWatcher titleTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: a 37-character title shows 200 − 37 = 163 remaining characters.
            updateFinishButton();
            int count = s.length();
            wordCountView.setText(String.valueOf(200 - count));
        }
    };



    private AudioRecordDialog.IOnRecordDialogResultListener audioResultListener= new AudioRecordDialog.IOnRecordDialogResultListener() {
        @Override
        public void onRecordDialogResult( AudioInfo audioInfo ) {
            // A cancelled or failed recording has no uri and is ignored.
            if(audioInfo == null || TextUtils.isEmpty(audioInfo.getUri())) {
                return;
            }
            TDLFile file = new TDLFile(audioInfo.getUri(), TDLFileType.Audio);
            file.setFileSize(audioInfo.getSize());
            if(fileLayout != null ){
                fileLayout.addFile(file);
            }
        }

    };

    /**
     * The receiver layout has already dropped the uid, so the task's receivers are refreshed
     * first. Example: receivers [1,2,3] and remind [1,2,3]; removing 2 leaves receivers [1,3]. The
     * remind list still holds "2", so it is not synced, and "2" is removed, giving [1,3].
     */
    @Override
    public void onReceiverRemoved(long uid) {

        if(task != null){
            task.setReceivers(receiverLayout.getReciverInfos());
            if(!isRemindUrisSynced()){
                String uri = "" + uid;
                List<String> remindUris = task.getRemindUris();
                remindUris.remove(uri);
                task.setRemindUris(remindUris);
                updateRemindNames();

            }
        }
    }

    @Override
    public void onBackPressed() {

        // Only changed forms ask for confirmation. Confirming closes the screen without saving,
        // and declining keeps it open.
        if(hasUnsavedChanges()){
            ProgressDialogUtils.showConfirmDialog(this, getString(R.string.tdl_edit_task_confirm_exit)
                    , getString(R.string.tdl_edit_task_confirm_exit_tip), new ProgressDialogUtils.ConfirmCallback() {
                        @Override
                        public void onPositive2() {
                            finish();
                        }

                        @Override
                        public void onNegative2() {}
            });
        }else {
            super.onBackPressed();
        }
    }


    private boolean hasUnsavedChanges(){
        boolean hasChanged = false;
        // For a new task, any title, receiver or attachment counts as a change. Deadline,
        // reminders and priority are not checked in this mode.
        if(isCreateMode){
            if(taskEditView == null){
                hasChanged = false;
            }else if(!TextUtils.isEmpty(taskEditView.getTitle())
                    || !NetworkUtils2.isEmpty(taskEditView.getReceivers())
                    || !NetworkUtils2.isEmpty(taskEditView.getAttachments())){
                hasChanged = true;
            }
        }else {
            if( isTitleChanged() || isReceiverChanged() || isFileChanged() || isPriorityChanged()
                    || isStarChanged() || isDeadlineChanged() || isRemindChanged() ) {
                hasChanged = true;
            }
        }
        return hasChanged;
    }

    private boolean isTitleChanged(){
        // Compares the current text with the task's stored title. It relies on that title being
        // non-null in edit mode.
        return task != null && taskEditView != null
                && !task.getTitle().equals(taskEditView.getTitle());
    }

    /**
     * Any pending added or removed receiver counts as a change, even if the net result matches the
     * original list.
     */
    private boolean isReceiverChanged() {
        return task != null && taskEditView != null
                && ( !NetworkUtils2.isEmpty(taskEditView.getReceivers())
                || !NetworkUtils2.isEmpty(taskEditView.getRemovedReceivers())) ;
    }

    private boolean isFileChanged() {
        return task != null && taskEditView != null
                && (!NetworkUtils2.isEmpty(taskEditView.getAttachments())
                || !NetworkUtils2.isEmpty(taskEditView.getRemovedAttachments())) ;
    }

    private boolean isPriorityChanged(){
        return task != null && taskEditView != null
                && task.getPriority() != taskEditView.getPriority();
    }

    private boolean isStarChanged(){
        return task != null && taskEditView != null
                && task.getIsStar() != taskEditView.isStar();
    }

    /**
     * Compares the task's end time with the final time of the deadline now chosen in the widget.
     */
    private boolean isDeadlineChanged() {
        return  task != null && taskEditView != null
                && task.getEndTime() != taskEditView.getDeadline().getFinalTime();
    }

    private boolean isRemindChanged() {
        int oldRemindSize = 0;
        if(!NetworkUtils2.isEmpty(task.getReminds())){
            oldRemindSize = task.getReminds().size();
        }
        int newRemindSize = 0;
        if( !NetworkUtils2.isEmpty(taskEditView.getRemindTimes())) {
            newRemindSize = taskEditView.getRemindTimes().size();
        }

        // Compares sizes first, then membership in both directions, so order does not matter.
        // Example: old [10,30] and new [30,10] count as unchanged, while old [10] and new [10,30]
        // count as changed. Hidden reminder rows give an empty new list.
        boolean remindChanged =  oldRemindSize != newRemindSize
                || (oldRemindSize != 0 && (!task.getReminds().containsAll(taskEditView.getRemindTimes())
                    || !taskEditView.getRemindTimes().containsAll(task.getReminds())));
        return remindChanged;

    }
}
