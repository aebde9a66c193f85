/*
 * Screen for one note in three modes chosen by the view model: writing a new note, editing the
 * user's own note, or viewing another user's note to praise, excerpt or report it. newInstance
 * stores the launch values in a Bundle, and afterCreate loads them into a NoteItemViewModel and
 * builds a NoteDetailPresenter, which answers through the show* callbacks of
 * NoteDetailContract.View. A save goes from the header button through an optional censor check to
 * the presenter, then to showAddOrUpdateResult, which sets doFinish and fetches the note again so
 * that showFetchDetailResult broadcasts the change and closes the activity. Each successful action
 * is recorded in mOperation, and the finish paths use it to decide what note data goes back in the
 * result intent.
 */
package com.nd.ele.android.note.pages.detail;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.app.preschool.training.R;
import com.nd.ele.android.note.base.BaseFragment;
import com.nd.ele.android.note.constant.NoteEvent;
import com.nd.ele.android.note.databinding.EleNoteFragmentNoteDetailBinding;
import com.nd.ele.android.note.exception.NetworkException;
import com.nd.ele.android.note.model.Note;
import com.nd.ele.android.note.model.NoteForCreate;
import com.nd.ele.android.note.model.NoteForUpdate;
import com.nd.ele.android.note.model.NoteItemViewModel;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.Operation;
import com.nd.ele.android.note.pages.config.ConfigCenterHelper;
import com.nd.ele.android.note.usecase.censor.GlobalCensorDelegate;
import com.nd.ele.android.note.util.AccessibilityUtils;
import com.nd.ele.android.note.util.AppFacCfgUtil;
import com.nd.ele.android.note.util.BuryPointUtils;
import com.nd.ele.android.note.util.CloudAltasManager;
import com.nd.ele.android.note.util.CloudAltasUtils;
import com.nd.ele.android.note.util.CommonUtil;
import com.nd.ele.android.note.util.MaxToastInputFilter;
import com.nd.ele.android.note.util.ToastUtils;
import com.nd.ele.android.note.view.CommonConfirmDlg;
import com.nd.ele.android.note.view.NoteSimpleHeader;
import com.nd.ele.android.note.view.stateview.NoteStateView;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.module_texteditor.framework.censor.action.CensorProgressListener;
import com.nd.module_texteditor.framework.censor.result.CensorResult;
import com.nd.module_texteditor.ui.CensorTextEditor;
import com.nd.module_texteditor_censor_plugin.sdk.DefaultCensorDialogBuilder;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.android.ele.indicator.utils.DensityUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.RequestCommand;

import java.util.HashMap;
import java.util.Map;

public class NoteDetailFragment extends BaseFragment implements NoteDetailContract.View, ConfigCenterHelper.Callback {

    /**
     * Length cap for the note. The input filter enforces it and the counter shows it, so 37 typed
     * characters display as "37/400".
     */
    private static final int MAXLENGTH = 400;
    private EleNoteFragmentNoteDetailBinding mBinding;
    /**
     * Holds the note data and answers the mode questions (isAddNote, isMyNote) that nearly every
     * branch below reads. It is created with the field so it already exists when afterCreate
     * configures it.
     */
    private NoteItemViewModel mViewModel = new NoteItemViewModel();
    private NoteDetailPresenter mPresenter;

    private TextView mTvPraiseForEdit;
    private LinearLayout mLLExcerpt;
    private LinearLayout mLLPraise;
    private TextView mTvPraise;
    private TextView mTvTargetName;
    private TextView mTvNoteContent;
    private TextView mTvNoteLength;
    private AppCompatCheckBox mCbNoteOpen;
    private CensorTextEditor mEtNote;
    private NoteSimpleHeader mHeader;
    private ImageView mUserAvatarIv;
    private ScrollView mSvContent;
    @Restore("is_inner_show_target_name")
    private boolean isInnerShowTargetName;
    /**
     * 是否重新渲染CbNoteOpen
     */
    private boolean isRerenderCbNoteOpen;

    /**
     * 附加内容
     */
    @Restore("biz_url")
    private String mBizUrl;
    /**
     * Passed unchanged to the biz-view event and to the edit-result events fired through
     * CommonUtil.
     */
    @Restore("other_data")
    private String mOtherData;
    /**
     * NoteVo
     */
    @Restore("notevo")
    private NoteVo mNoteVo;
    /**
     * When true, a null fetch result closes the page. It is cleared as soon as a full note has
     * been loaded.
     */
    @Restore("only_contains_note_id")
    private boolean mOnlyNoteId;
    /**
     * Event name given to triggerNoteEditResultEvent after a save or delete. It is separate from
     * getTriggerEventName, which builds the biz-view event name.
     */
    @Restore("trigger_event_name")
    private String mTriggerEventName;
    /**
     * 为true时本用户不能将笔记设为公开
     */
    @Restore("is_user_note_limit")
    private boolean isUserNoteLimit;
    /**
     * 上下文id，创建笔记时使用
     */
    @Restore("context_id")
    private String mContextId;

    /**
     * Baseline content as last loaded. checkChanged and onBackKey compare the editor text against
     * it to detect unsaved edits. showFetchDetailResult refreshes it when the page stays open.
     */
    private String mNoteOrgContent = "";

    private NoteStateView mNoteStateView;
    @Restore("is_from_outside")
    private boolean isFromOutside;
    /**
     * Starts true. onNoteViableAndUserNoteLimit may set it false, and after that
     * showFetchDetailResult and setViewStatusCompleted do nothing.
     */
    private boolean isNoteViable = true;

    /**
     * When true, both finish paths set RESULT_OK with a "note_vo" extra on the activity before
     * finishing it.
     */
    @Restore("is_for_result")
    private boolean isForResult;

    /**
     * Set by showAddOrUpdateResult after a successful save. The follow-up fetch reads it and
     * closes the screen instead of re-rendering it.
     */
    private boolean doFinish = false;

    private View mBizView;

    /**
     * Last successful user action, kept for the result intent. See the *Operation methods for how
     * actions replace or cancel one another.
     */
    private Operation mOperation;

    public NoteDetailFragment () {
    }

    public static NoteDetailFragment newInstance(NoteVo noteVo, String bizUrl, String theContextId, String otherData, String triggerEventName, boolean onlyNoteId, boolean isUserNoteLimit, boolean isFromOutside, boolean isForResult, boolean isInnerShowTargetName) {
        Bundle args = new Bundle();
        args.putSerializable("notevo", noteVo);
        args.putString("biz_url", bizUrl);
        args.putString("context_id", theContextId);
        args.putString("other_data", otherData);
        args.putString("trigger_event_name", triggerEventName);
        args.putBoolean("only_contains_note_id", onlyNoteId);
        args.putBoolean("is_user_note_limit", isUserNoteLimit);
        args.putBoolean("is_from_outside", isFromOutside);
        args.putBoolean("is_for_result", isForResult);
        args.putBoolean("is_inner_show_target_name", isInnerShowTargetName);
        NoteDetailFragment fragment = new NoteDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = EleNoteFragmentNoteDetailBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // The state view is set to loading before anything else. showFetchDetailResult or
        // showNoteViable later hides it or replaces it with a message.
        initStateView();
        mNoteStateView.showLoading();
        // The config request starts only for launches flagged as coming from outside, with this
        // fragment as the ConfigCenterHelper callback.
        if (isFromOutside) {
             ConfigCenterHelper.INSTANCE().getConfig(this);
        }
        // The view model must be fully configured before the presenter is built and the binding is
        // set, because setData decides the mode that initViews and initHeader read.
        mViewModel.setContextId(mContextId);
        mViewModel.setContext(getContext());
        mViewModel.setUserNoteLimit(isUserNoteLimit);
        mViewModel.setData(mNoteVo);
        mPresenter = new NoteDetailPresenter(mViewModel, getDataLayer().getNoteService(), getDataLayer().getGateWayService(), transformSchedulers(), this);
        mBinding.setNoteItem(mViewModel);
        mBinding.setActionHandler(mPresenter);
        initViews();
        // Only existing notes are loaded through the presenter. A new note has nothing to fetch,
        // so the checkbox re-render flag is set at once for handlerUserNoteLimit.
        if (!mViewModel.isAddNote()) {
            mPresenter.start();
        } else {
            isRerenderCbNoteOpen = true;
            //新增笔记进入统计
            CloudAltasManager.homepageAddNoteClick();
        }
        //点击非输入框处，输入框不可编辑（TextView的focusable默认为false）
        getView().getRootView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    requestFocusable(mTvNoteContent, false);
                }
                // Returning false leaves the touch unconsumed, so the views under it still get the
                // event.
                return false;
            }
        });

        //点击非输入框处，输入框不可编辑（TextView的focusable默认为false）
        LinearLayout llParent = findView(R.id.ll_in_scroll_view);
        llParent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    requestFocusable(mTvNoteContent, false);
                }
                return false;
            }
        });
    }

    private void initStateView() {
        mNoteStateView = findView(R.id.note_state_view);
        mSvContent = findView(R.id.sv_content);
        mNoteStateView.setEmptyDefaultImage(R.drawable.ele_note_icon_no_data);
        mNoteStateView.setEmptyTipString1(getResources().getString(R.string.ele_note_no_data_now));
    }
    
    private String getTriggerEventName() {
        // Example: in add mode with a biz view "x" this returns "add_note_top_biz_view_x"; in
        // other modes the prefix is "edit_note_top_biz_view_". It reads the NoteVo from the
        // arguments, so that NoteVo must not be null.
        return (mViewModel.isAddNote() ? "add_note_top_biz_view_" : "edit_note_top_biz_view_") + mNoteVo.getBizView();
    }

    /**
     * Looks up the views, wires their listeners and sets the starting enabled states. The editor
     * starts disabled, and setViewStatusCompleted enables it for an own note once the presenter
     * reports readiness.
     */
    private void initViews() {
        mBizView = findView(R.id.rl_biz_view);
        mTvTargetName = findView(R.id.tv_target_name);
        mHeader = findView(R.id.header);
        mEtNote = findView(R.id.et_note);
        mCbNoteOpen = findView(R.id.cb_note_open);
        mTvNoteLength = findView(R.id.tv_content_length);
        mTvPraiseForEdit = findView(R.id.tv_praise_for_edit);
        mLLExcerpt = findView(R.id.ll_excerpt);
        mLLPraise = findView(R.id.ll_praise);
        mTvPraise = findView(R.id.tv_praise);
        mTvNoteContent = findView(R.id.tv_note_content);
        // LinkMovementMethod makes links inside the shown content clickable.
        mTvNoteContent.setMovementMethod(LinkMovementMethod.getInstance());
        // These layouts and text views are announced to accessibility services as buttons.
        AccessibilityUtils.changeAccessibilityType(mLLExcerpt, Button.class.getName());
        AccessibilityUtils.changeAccessibilityType(mTvPraiseForEdit, Button.class.getName());
        AccessibilityUtils.changeAccessibilityType(mTvPraise, Button.class.getName());

        mUserAvatarIv = findView(R.id.iv_note_avatar);
        setUserInfo();

        // Baseline for checkChanged. The text watcher is attached later in this method, so the
        // setText below does not trigger it.
        mNoteOrgContent = mViewModel.getContent();
        mEtNote.setText(mViewModel.getContent());
        mEtNote.setSelection(mEtNote.getText().toString().length());
        mCbNoteOpen.setChecked(mViewModel.getData().getOpen());
        // A change to the open flag counts as an edit only for the user's own note. For that note
        // it re-evaluates whether save should be enabled.
        mCbNoteOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mViewModel.isMyNote()) {
                    autoSetRightViewEnabledStatus();
                }
            }
        });
        // A tap on the content while it is focusable turns focusability off, and a long press
        // turns it on. Returning false lets the long-click listener still fire.
        mTvNoteContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if(mTvNoteContent.isFocusable()) {
                        requestFocusable(mTvNoteContent, false);
                    }
                }
                return false;
            }
        });
        mTvNoteContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(!mTvNoteContent.isFocusable()) {
                    // 长按时让内容可获取焦点
                    requestFocusable(mTvNoteContent, true);
                }
                return false;
            }
        });
        // The control stays disabled until showPraiseResult or showCancelPraiseResult re-enables
        // it, which blocks duplicate requests. For an own note, the current editor text is copied
        // into the view model before the request is sent.
        mTvPraiseForEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // needLogin returning true ends the click with no request.
                if (CommonUtil.needLogin(getContext())) {
                    return;
                }
                mTvPraiseForEdit.setEnabled(false);
                if (mViewModel.isMyNote()) {
                    mViewModel.setContent(mEtNote.getText().toString());
                }
                mPresenter.doOrCancelPraise(mViewModel);
            }
        });
        mLLPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.needLogin(getContext())) {
                    return;
                }
                mLLPraise.setEnabled(false);
                mPresenter.doOrCancelPraise(mViewModel);
            }
        });
        mLLExcerpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.needLogin(getContext())) {
                    return;
                }

                 //已收藏状态无法操作
                if (mViewModel.getData().getiExcerpted()) {
                    return;
                }
                // Both rows are disabled while the excerpt request runs. showExcerptResult
                // re-enables both rows.
                mLLExcerpt.setEnabled(false);
                mLLPraise.setEnabled(false);
                mPresenter.doNoteExcerpt(mViewModel);
            }
        });

        mHeader.getCenterView().setText(R.string.ele_note_header_title);
        // Logs an exit event that depends on the mode, hides the keyboard, then runs the same
        // unsaved-change check as onBackKey.
        mHeader.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewModel.isAddNote()) {
                    BuryPointUtils.cancelSaveNote(getContext());
                } else if (mViewModel.isMyNote()) {
                    //笔记编辑页返回埋点
                    CloudAltasManager.noteEditReturnClick();
                }
                AndroidUtil.hideIME(getActivity(), true);
                onBackKey();
            }
        });
        // The delete (inside) button is disabled right after initHeader, overriding the enable in
        // the own-note branch. A later initHeader call, such as the one in setViewStatusCompleted,
        // enables it again.
        initHeader();
        mHeader.getRightInsideView().setEnabled(false);
        // Input is capped at the same MAXLENGTH that the counter shows.
        mEtNote.setFilters(new InputFilter[] {new MaxToastInputFilter(getContext(), MAXLENGTH)});
        mEtNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mTvNoteLength.setText(getWordsLengthHint());
                if (!mViewModel.isMyNote()) {
                    setRightViewEnabledForce(true);
                } else if (mViewModel.isMyNote()) {
                    autoSetRightViewEnabledStatus();
                }
                // This check runs last and sets the final state of the save button: any non-empty
                // text enables it and empty text disables it.
                if (TextUtils.isEmpty(s.toString())) {
                    setRightViewEnabledForce(false);
                } else {
                    setRightViewEnabledForce(true);
                }
            }
        });

        // Starting counter, for example "0/400" for a new note.
        mTvNoteLength.setText(getWordsLengthHint());
        mEtNote.setEnabled(false);
        // For a new note, the save button is disabled and the editor takes focus immediately. An
        // own note keeps save disabled until its data has loaded.
        if (mViewModel.isAddNote()) {
            autoSetRightViewEnabledStatus();
            mHeader.getRightInsideView().setEnabled(false);
            letEditTextGetFocus(mEtNote);
        } else if (mViewModel.isMyNote()) {
            //我的笔记初始化完成之前右按钮禁用
            setRightViewEnabledForce(false);
        }
        //设置敏感词检测代理
        mEtNote.setCensorActionDelegate(GlobalCensorDelegate.INSTANCE().getDefault());
        mEtNote.setCheckStragtegy(17);//设置启用的检测策略
        // Flagged words in the editor are highlighted in a color taken from app config.
        mEtNote.setCensorHighlightTextColor(AppFacCfgUtil.getInstance().getSensitiveHighlightColor());
        // Shows either the plain target name or the biz view, never both.
        if (isInnerShowTargetName) {
            mTvTargetName.setText(mViewModel.getTargetName());
            mTvTargetName.setVisibility(View.VISIBLE);
            mBizView.setVisibility(View.GONE);
        } else {
            mTvTargetName.setVisibility(View.GONE);
            mBizView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBizView.getLayoutParams();
            if (mViewModel.isMyNote() || mViewModel.isAddNote()) {
                // Right margin is 120dp for own or new notes and 10dp for other users' notes.
                params.setMargins(0, 0, DensityUtils.dpToPx(120), 0);
            } else {
                params.setMargins(0, 0, DensityUtils.dpToPx(10), 0);
            }
            CommonUtil.triggerBizViewEvent(getActivity(), getTriggerEventName(), mBizView, mViewModel.getData().getBizData(), mOtherData, false);
        }
    }

    private void setUserInfo() {
        // The avatar is loaded for the note author's user id, with invalidateCache so a cached
        // image is not reused.
        NDAvatarLoader.with(getActivity())
                .uid(mViewModel.getData().getUserId())
                .invalidateCache()
                .forceSize(-1)
                .into(mUserAvatarIv);
        setUserName();
    }

    private void setUserName() {
        // Looks up the author as a posted RequestCommand. Name fallback: nickname, else a
        // non-empty "real_name" from org info, else the user id as text. Example: user 123 with
        // neither name gives "123".
        new RequestCommand<String>() {
            @Override
            public String execute() throws Exception {
                User noteUser = UCManager.getInstance().getUserById(mViewModel.getData().getUserId(), "");

                return TextUtils.isEmpty(noteUser.getNickName()) ?
                        (noteUser.getOrgExInfo() != null && noteUser.getOrgExInfo().get("real_name") != null && !TextUtils.isEmpty((String) noteUser.getOrgExInfo().get("real_name")) ? (String) noteUser.getOrgExInfo().get("real_name") : "" + mViewModel.getData().getUserId())
                        : noteUser.getNickName();
            }
        }.post(new CommandCallback<String>() {
            @Override
            public void onSuccess(String result) {
            }
            @Override
            public void onFail(Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Rebuilds the header's right buttons for the current mode. It runs again after a report, a
     * failed delete, a failed save, readiness and each fetched note. Each branch therefore resets
     * its listeners, descriptions and enabled states, and nothing happens when the fragment has no
     * activity.
     */
    private void initHeader() {
        if (getActivity() == null) {
            return;
        }
        // New note: only the save button shows. Blank content is rejected with a toast before the
        // censor check.
        if (mViewModel.isAddNote()) {
            AccessibilityUtils.changeAccessibilityType(mHeader.getRightView(), Button.class.getName());
            mHeader.getRightView().setContentDescription(getString(R.string.ele_note_barrier_help_save));
            BuryPointUtils.openAddNote(getContext());
            CloudAltasManager.noteEditEnteringLoad("addNote");
            mHeader.getRightInsideView().setVisibility(View.INVISIBLE);
            setRightViewEnabledForce(true);
            mHeader.bindRightView(R.drawable.ele_note_btn_save_selector, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommonUtil.isBlankNote(mEtNote.getText().toString())) {
                        ToastUtils.display(getContext(), getResources().getString(R.string.ele_note_empty_tip));
                        return;
                    }

                    // false selects the create path in noteAction.
                    censorAction(false);
                }
            });
        } else if (mViewModel.isMyNote()) {
            // Own note: logs a view event with modifiable "1". Saving blank content opens the
            // delete dialog instead of saving an empty note.
            BuryPointUtils.openEditNote(getContext());
            CloudAltasManager.noteEditEnteringLoad("editNote");
            BuryPointUtils.changeNote(getContext());
            CloudAltasManager.homepageEditNoteClick();

            AccessibilityUtils.changeAccessibilityType(mHeader.getRightInsideView(), Button.class.getName());
            AccessibilityUtils.changeAccessibilityType(mHeader.getRightView(), Button.class.getName());
            mHeader.getRightInsideView().setContentDescription(getString(R.string.ele_note_barrier_help_delete));
            mHeader.getRightView().setContentDescription(getString(R.string.ele_note_barrier_help_save));


            Map<String, String> cloudParams = new HashMap<String, String>();
            cloudParams.put("op_time", CommonUtil.getCurrentDateTimeStr());
            cloudParams.put("object_id", mViewModel.getData().getId());
            cloudParams.put("modifiable", "1");
            CloudAltasUtils.onEvent("e101_note_view", cloudParams);
            mHeader.bindRightView(R.drawable.ele_note_btn_save_selector, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AndroidUtil.hideIME(getActivity(), true);
                    if (CommonUtil.isBlankNote(mEtNote.getText().toString())) {
                        showDelDialog();
                        return;
                    }
                    censorAction(true);
                }
            });
            // Save is enabled only when checkChanged finds an edit.
            autoSetRightViewEnabledStatus();
            mHeader.getRightInsideView().setVisibility(View.VISIBLE);
            mHeader.bindRightInsideView(R.drawable.ele_note_btn_del_selector, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BuryPointUtils.deleteClick(getContext());
                    CloudAltasManager.noteEditTryDeleteNoteClick();
                    showDelDialog();
                }
            });
            mHeader.getRightInsideView().setEnabled(true);
        } else {
            // Another user's note: the right view becomes a text report button. Once the note is
            // reported, the label changes and the listener is null, so it cannot be reported
            // again.
            Map<String, String> cloudParams = new HashMap<String, String>();
            cloudParams.put("op_time", CommonUtil.getCurrentDateTimeStr());
            cloudParams.put("object_id", mViewModel.getData().getId());
            cloudParams.put("modifiable", "0");
            CloudAltasUtils.onEvent("e101_note_view", cloudParams);
            mHeader.getRightInsideView().setVisibility(View.INVISIBLE);
            boolean iReported = mViewModel.getData().getiReported();
            mHeader.bindRightView(0, getResources().getString( iReported ? R.string.ele_note_report_yet : R.string.ele_note_report), iReported ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommonUtil.needLogin(getContext())) {
                        return;
                    }
                    showReportDialog();
                }
            });
            AccessibilityUtils.changeAccessibilityType(mHeader.getRightView(), Button.class.getName());
        }
    }

    /**
     * Runs before any add or update. When app config enables censoring, the editor content is
     * checked asynchronously. An unintercepted result saves. REPLACE shows a dialog whose confirm
     * saves. FORBID_PROMPT or FORBID_HIGHLIGHT shows a toast and blocks the save. Other intercept
     * modes do nothing. A check failure shows the save-failure toast.
     */
    private void censorAction(final boolean isUpdateNote) {
        boolean censorCheckEnable = AppFacCfgUtil.getInstance().isCensorCheckEnable();
        if (censorCheckEnable) {
            mEtNote.getEditDataWithCensorCheckAsync(new CensorProgressListener() {
                @Override
                public void onCensorStart() {
                }

                @Override
                public void onCensorResult(CensorResult result) {
                    if (!result.isShouldIntercept()) {
                        noteAction(isUpdateNote);
                        return;
                    }

                    //  保存拦截，弹框
                    if ("REPLACE".equals(result.getCensorMode())) {
                        DefaultCensorDialogBuilder.censorReplaceDialog(getContext(), getString(R.string.ele_note_censor_replace_remind), new Runnable() {
                            @Override
                            public void run() {
                                noteAction(isUpdateNote);
                            }
                        }).show();
                    } else if ("FORBID_PROMPT".equals(result.getCensorMode())
                            || "FORBID_HIGHLIGHT".equals(result.getCensorMode())) {
                        //不允许保存
                        ToastUtils.display(getContext(), getResources().getString(R.string.ele_note_censor_check_error));
                    }
                }

                @Override
                public void onCensorFailure(Throwable throwable) {
                    ToastUtils.display(getContext(), getResources().getString(R.string.ele_note_save_failure));
                }
            });
        } else {
            noteAction(isUpdateNote);
        }
    }

    private void noteAction(boolean isUpdateNote) {
        if (isUpdateNote) {
            doUpdateNote();
        } else {
            doAddNote();
        }
    }
    /**
     * Save and the editor are disabled before the request so the note cannot be submitted twice.
     */
    private void doAddNote() {
        setRightViewEnabledForce(false);
        mEtNote.setEnabled(false);
        mPresenter.addNote(generateNoteForCreate());
    }

    /**
     * Also disables delete while the request runs. It logs an open event when the box is checked,
     * always logs a modify event, then sends the update for the note id.
     */
    private void doUpdateNote() {
        setRightViewEnabledForce(false);
        mHeader.getRightInsideView().setEnabled(false);
        if (mCbNoteOpen.isChecked()) {
            Map<String, String> cloudParams = new HashMap<String, String>();
            cloudParams.put("op_time", CommonUtil.getCurrentDateTimeStr());
            cloudParams.put("object_id", mViewModel.getNoteId());
            CloudAltasUtils.onEvent("e101_note_open", cloudParams, 2);
        }
        Map<String, String> cloudParams = new HashMap<String, String>();
        cloudParams.put("op_time", CommonUtil.getCurrentDateTimeStr());
        cloudParams.put("object_id", mViewModel.getNoteId());
        CloudAltasUtils.onEvent("e101_note_modify", cloudParams);
        mPresenter.updateNote(mViewModel.getData().getId(), generateNoteForUpdate());
    }

    /**
     * Target and biz fields come from the view model's data, the open flag and content from the
     * widgets, and the context id from the arguments. The open flag is taken straight from the
     * checkbox.
     */
    private NoteForCreate generateNoteForCreate() {
        NoteForCreate noteForCreate = new NoteForCreate();
        //设置与资源相关的字段
        noteForCreate.setTargetId(mViewModel.getData().getTargetId());
        noteForCreate.setBizUrl(mBizUrl);
        //设置与用户输入相关的字段
        noteForCreate.setOpen(mCbNoteOpen.isChecked());
        noteForCreate.setContent(mEtNote.getText().toString());

        noteForCreate.setBizView(mViewModel.getData().getBizView());

        noteForCreate.setBizParam(mViewModel.getData().getBizData());
        noteForCreate.setTargetName(mViewModel.getData().getTargetName());
        //设置与上下文相关的字段
        noteForCreate.setContextId(mContextId);
        return noteForCreate;
    }

    private NoteForUpdate generateNoteForUpdate() {
        NoteForUpdate noteForUpdate = new NoteForUpdate();
        noteForUpdate.setContent(mEtNote.getText().toString());
        // Example: a limited user with the box checked sends open=false. Only an unlimited user
        // with the box checked sends true.
        noteForUpdate.setOpen(!isUserNoteLimit && mCbNoteOpen.isChecked());
        noteForUpdate.setBizUrl(mBizUrl);
        noteForUpdate.setTargetId(mViewModel.getData().getTargetId());
        noteForUpdate.setTargetName(mViewModel.getData().getTargetName());
        return noteForUpdate;
    }

    /**
     * Save and delete stay disabled while the request runs. showDeleteResult either finishes the
     * page or re-enables them through initHeader.
     */
    private void delNote() {
        setRightViewEnabledForce(false);
        mHeader.getRightInsideView().setEnabled(false);
        mPresenter.deleteNote(mViewModel.getNoteId());
    }

    /**
     * Returns "0/400" if the editor is not yet assigned. Otherwise it counts characters, for
     * example "12/400".
     */
    private String getWordsLengthHint() {
        int len = 0;
        if (mEtNote != null) {
            len = mEtNote.getText().toString().length();
        }
        return len + "/" + MAXLENGTH;
    }

    /**
     * An own note whose open flag or content differs from the loaded values gets the save-or-exit
     * dialog. Every other case finishes at once. The checkbox null check covers calls made before
     * initViews.
     */
    public void onBackKey() {
        if (mViewModel.isMyNote() && mCbNoteOpen != null) {
            if (mViewModel.getData().getOpen() != mCbNoteOpen.isChecked() || !mEtNote.getText().toString().equals(mNoteOrgContent)) {
                showSaveDialog();
            } else {
                doFinish();
            }
        } else {
            doFinish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_note_fragment_note_detail;
    }

    @Override
    public void showNetError() {
        CommonUtil.toastNetError(getContext());
    }

    /**
     * Stores the outcome as the reported flag, then rebuilds the header so the report button
     * reflects it. Example: reportCount 3 gives 3+1=4, so a delete event is posted; reportCount 2
     * gives 3, so none is posted.
     */
    @Override
    public void showReportResult(boolean success) {
        mViewModel.getData().setiReported(success);
        initHeader();
        if (!success) {
            ToastUtils.displayLong(getContext(), getResources().getString(R.string.ele_note_report_failure));
        } else {
            ToastUtils.displayLong(getContext(), getResources().getString(R.string.ele_note_report_success));
            reportOperation();
            // 如果达到举报上限，则通知删除该笔记
            if (mViewModel.getData().getReportCount() + 1 >= 4) {
                EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent()
                        .setNote(mViewModel.getData())
                        .setType("ele_note_cmp.del_note"));
            }
        }
    }

    /**
     * On success it records the delete, broadcasts it, fires the edit-result event with null
     * content and finishes. On failure initHeader re-enables the buttons that delNote disabled.
     */
    @Override
    public void showDeleteResult(boolean success) {
        if (success) {
            BuryPointUtils.deleteNoteSuccess(getContext());
            //笔记编辑页删除笔记按钮点击确认埋点
            CloudAltasManager.deleteNoteConfirmClick();
            deleteOperation();
            EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent()
                    .setNote(mViewModel.getData())
                    .setType("ele_note_cmp.del_note"));
            CommonUtil.triggerNoteEditResultEvent(getContext(), mTriggerEventName, null, mViewModel.getData().getId(), mOtherData);
            ToastUtils.displayLong(getContext(), getResources().getString(R.string.ele_note_del_success));
            doFinish();
        } else {
            ToastUtils.displayLong(getContext(), getResources().getString(R.string.ele_note_del_failure));
            initHeader();
        }
    }

    /**
     * Serves both the first load and the fetch after a save, and is ignored once the note is not
     * viable. A network error, or a null note when only an id was given, closes the activity.
     * Otherwise a non-null note or a set doFinish stores the data and broadcasts it, then either
     * finishes or re-renders. A null note without doFinish closes the activity.
     */
    @Override
    public void showFetchDetailResult(NoteVo noteVo, boolean isAdd, Throwable t) {
        if (isNoteViable) {
            mSvContent.setVisibility(View.VISIBLE);
            mNoteStateView.setVisibility(View.GONE);
            mNoteStateView.showContent();
            if (t != null && t instanceof NetworkException) {
                ToastUtils.display(getContext(), getResources().getString(R.string.ele_note_dat_network_error));
                if (getActivity() != null) {
                    getActivity().finish();
                }
                return;
            }
            if (noteVo == null && mOnlyNoteId) {
                //加载不到则关闭页面
                ToastUtils.displayLong(getContext(), getResources().getString(R.string.ele_note_fetch_note_detail_failure));
                if (getActivity() != null) {
                    getActivity().finish();
                }
                return;
            }

            if (mViewModel.isMyNote()) {
                letEditTextGetFocus(mEtNote);
            }
            // Example: after a save, doFinish is true, so even a null fetch result enters this
            // branch and finishes with the save-success toast.
            if (noteVo != null || doFinish) {
                isRerenderCbNoteOpen = true;
                if (noteVo != null) {
                    mViewModel.setData(noteVo);
                    mOnlyNoteId = false;
                }
                if (mViewModel.isMyNote()) {
                    letEditTextGetFocus(mEtNote);
                }

                if (isAdd) {
                    EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent()
                            .setNote(mViewModel.getData())
                            .setType("ele_note_cmp.add_note"));
                } else {
                    // The event type becomes my_note_reported_4_times when the view model reports
                    // an own note reported more than four times, and edit_note otherwise.
                    EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent()
                            .setNote(mViewModel.getData())
                            .setType(mViewModel.isMyNoteAndReportedMoreThanFour()
                                    ? "ele_note_cmp.my_note_reported_4_times" : "ele_note_cmp.edit_note"));
                }
                CommonUtil.triggerNoteEditResultEvent(getContext(), mTriggerEventName, mViewModel.getData().getContent(), mViewModel.getData().getId(), mOtherData);
                if(doFinish) {
                    addEditOperation();
                    ToastUtils.displayLong(getActivity(), getResources().getString(R.string.ele_note_save_success));
                    if (getActivity() != null) {
                        AndroidUtil.hideIME(getActivity(), true);
                        if (isForResult) {
                            Intent data = new Intent();
                            try {
                                // Returns the current note data. On serialization failure the
                                // intent is still sent, just without the extra.
                                data.putExtra("note_vo", new ObjectMapper().writeValueAsString(mViewModel.getData()));
                            } catch (JsonProcessingException e) {
                                e.printStackTrace();
                            }
                            // RESULT_OK is set even when serialization failed. The intent then
                            // simply lacks the extra.
                            getActivity().setResult(Activity.RESULT_OK, data);
                        }
                        getActivity().finish();
                    }
                } else {
                    // Staying on the page: the header is rebuilt and the bindings refreshed. The
                    // baseline content is reset so checkChanged compares against the newly loaded
                    // text.
                    initHeader();
                    mViewModel.notifyPropertyChanged();
                    if (noteVo != null) {
                        mNoteOrgContent = noteVo.getContent();
                    }
                    if (isInnerShowTargetName) {
                        mTvTargetName.setText(mViewModel.getTargetName());
                    } else {
                        CommonUtil.triggerBizViewEvent(getActivity(), getTriggerEventName(), mBizView, mViewModel.getData().getBizData(), mOtherData, false);
                    }
                }
            } else {
                ToastUtils.displayLong(getContext(), getResources().getString(R.string.ele_note_fetch_note_detail_failure));
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
    }

    @Override
    public void showAddOrUpdateResult(Note note, boolean addOrUpdate) {
        mViewModel.mergeData(note);
        if (note != null) {
            BuryPointUtils.saveNote(getContext(), note.getContent(), mViewModel.isOpen() ? "1" : "0");
            //笔记编辑页点击保存按钮时
            CloudAltasManager.noteEditSaveClick(note.getContent(), mViewModel.isOpen() ? "1" : "0");
            // An open event is logged here only for open notes on the add path (addOrUpdate true).
            // The update path already logged it in doUpdateNote.
            if(addOrUpdate && mViewModel.isOpen()) {
                Map<String, String> cloudParams = new HashMap<String, String>();
                cloudParams.put("op_time", CommonUtil.getCurrentDateTimeStr());
                cloudParams.put("object_id", mViewModel.getNoteId());
                CloudAltasUtils.onEvent("e101_note_open", cloudParams, 2);
            }
            doFinish = true;
            mPresenter.getNoteByNoteId(mViewModel.getNoteId(), addOrUpdate);
        } else {
            ToastUtils.displayLong(getContext(), getResources().getString(R.string.ele_note_save_failure));
            initHeader();
            mViewModel.notifyPropertyChanged();
        }
    }

    @Override
    public void showAddOrUpdateResultFailure(String errMsg, boolean restoreEditorText) {
        // The typed text is read before mergeData(null) and written back into the data afterwards.
        // The refresh therefore shows what the user typed rather than what mergeData left.
        String editorText = "";
        if (restoreEditorText) {
            editorText = mEtNote.getText().toString();
        }
        mViewModel.mergeData(null);
        if (!TextUtils.isEmpty(errMsg)) {
            ToastUtils.displayLong(getContext(), errMsg);
        }
        initHeader();
        if (restoreEditorText) {
            mViewModel.getData().setContent(editorText);
        }
        mViewModel.notifyPropertyChanged();
    }

    @Override
    public void showExcerptResult(Note data) {
        if (data != null) {
            BuryPointUtils.excerptSuccess(getContext());
            //笔记页点击收藏按钮时
            CloudAltasManager.allNotesExcerptClick();
            mViewModel.setIExceptedNum(true);
            excerptOperation();
            EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent()
                    .setNote(mViewModel.getData())
                    .setType("ele_note_cmp.edit_note"));
            // 将Note转化为NoteVo，传递事件
            NoteVo noteVo = CommonUtil.jointNoteVoByNote(data,
                    mViewModel.getData().getBizData(),
                    mViewModel.getData().getBizView(),
                    mViewModel.getData().getUserInfoVo());
            EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent()
                    .setNote(noteVo)
                    .setType("ele_note_cmp.edit_excerpt"));
        } else {
            ToastUtils.displayLong(getContext(), getResources().getString(R.string.ele_note_excerpt_failure));
        }
        mLLExcerpt.setEnabled(true);
        mLLPraise.setEnabled(true);
    }

    @Override
    public void showPraiseResult(boolean success) {
        if (success) {
            praiseActionAccessibility(false);
            BuryPointUtils.praiseSuccess(getContext());
            //笔记页点击点赞按钮时
            CloudAltasManager.homepageLikeClick();
            mViewModel.setIPraisedAndUpdateNum(true);
            praiseOperation();
            EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent()
                    .setNote(mViewModel.getData())
                    .setType("ele_note_cmp.edit_note"));
            startAnimation();
        } else {
            ToastUtils.displayLong(getContext(), getResources().getString(R.string.ele_note_praise_failure));
        }
        mLLPraise.setEnabled(true);
        mTvPraiseForEdit.setEnabled(true);
    }

    @Override
    public void showCancelPraiseResult(boolean success) {
        if (success) {
            BuryPointUtils.cancelPraiseSuccess(getContext());
            //笔记页点击取消赞按钮时
            CloudAltasManager.homepageCancellikeClick();
            praiseActionAccessibility(true);
            mViewModel.setIPraisedAndUpdateNum(false);
            praiseOperation();
            EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent()
                    .setNote(mViewModel.getData())
                    .setType("ele_note_cmp.edit_note"));
        } else {
            ToastUtils.displayLong(getContext(), getResources().getString(R.string.ele_note_cancel_praise_failure));
        }
        mLLPraise.setEnabled(true);
        mTvPraiseForEdit.setEnabled(true);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void praiseActionAccessibility(boolean isPraise) {
        String announce = "";
        Context context = getContext();
        if(context != null) {
            announce = context.getString(isPraise ? R.string.ele_note_barrier_help_cancel_praise : R.string.ele_note_barrier_help_praise_success);
        }
        mTvNoteLength.announceForAccessibility(announce);
    }

    private void startAnimation() {
        // Returns without animating only when the fragment is both detached and not added. Only
        // visible praise views are animated.
        if (isDetached() && !isAdded()){
            return;
        }
        if (mTvPraise != null && mTvPraise.getVisibility() == View.VISIBLE) {
            mTvPraise.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.ele_note_praise_anim));
        }
        if (mTvPraiseForEdit != null && mTvPraiseForEdit.getVisibility() == View.VISIBLE) {
            mTvPraiseForEdit.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.ele_note_praise_anim));
        }
    }

    private void showSaveDialog() {
        // The dialog is shown under a fixed tag, and the builder creates the dialog only when
        // safeShowDialogFragment asks for it.
        CommonUtil.safeShowDialogFragment(getActivity().getSupportFragmentManager(), new CommonUtil.IDialogBuilder<CommonConfirmDlg>() {
            @Override
            public CommonConfirmDlg build() {
                return createSaveDialog();
            }
        }, "tag_save_dialog");
    }

    private void showDelDialog() {
        CommonUtil.safeShowDialogFragment(getActivity().getSupportFragmentManager(), new CommonUtil.IDialogBuilder<CommonConfirmDlg>() {
            @Override
            public CommonConfirmDlg build() {
                return createDelDialog();
            }
        }, "tag_del_dialog");
    }

    private void showReportDialog() {
        CommonUtil.safeShowDialogFragment(getActivity().getSupportFragmentManager(), new CommonUtil.IDialogBuilder<CommonConfirmDlg>() {
            @Override
            public CommonConfirmDlg build() {
                return createReportDialog();
            }
        }, "tag_report_dialog");
    }

    /**
     * The left button leaves without saving through doFinish. The right button only closes the
     * dialog.
     */
    private CommonConfirmDlg createSaveDialog() {
        final CommonConfirmDlg myDialog = new CommonConfirmDlg();
        myDialog.setContent(getString(R.string.ele_note_dialog_not_saved_to_exit));
        myDialog.setLeftBtn(getString(R.string.ele_note_dialog_exit));
        myDialog.setRightBtn(getString(R.string.ele_note_dialog_cancel));
        myDialog.setOnBtnClickListener(new CommonConfirmDlg.OnBtnClickListener() {
            @Override
            public void OnSingleClickListener() {

            }

            @Override
            public void OnLeftClickListener() {
                doFinish();
                myDialog.dismiss();
            }

            @Override
            public void OnRightClickListener() {
                myDialog.dismiss();
            }
        });
        return myDialog;
    }

    /**
     * The left button deletes through delNote. The right button logs the cancel and closes the
     * dialog.
     */
    private CommonConfirmDlg createDelDialog() {
        final CommonConfirmDlg myDialog = new CommonConfirmDlg();
        myDialog.setContent(getString(R.string.ele_note_dialog_hint_del_note));
        myDialog.setLeftBtn(getString(R.string.ele_note_dialog_del));
        myDialog.setRightBtn(getString(R.string.ele_note_dialog_cancel));
        myDialog.setOnBtnClickListener(new CommonConfirmDlg.OnBtnClickListener() {
            @Override
            public void OnSingleClickListener() {

            }

            @Override
            public void OnLeftClickListener() {
                NoteDetailFragment.this.delNote();
                myDialog.dismiss();
            }

            @Override
            public void OnRightClickListener() {
                BuryPointUtils.cancelDeleteNote(getContext());
                //笔记编辑页删除笔记按钮点击取消时
                CloudAltasManager.deleteNoteCancelClick();
                myDialog.dismiss();
            }
        });
        return myDialog;
    }

    /**
     * The left button sends the report request and logs an inform event. showReportResult handles
     * the answer.
     */
    private CommonConfirmDlg createReportDialog() {
        final CommonConfirmDlg myDialog = new CommonConfirmDlg();
        myDialog.setContent(getString(R.string.ele_note_dialog_hint_report_note));
        myDialog.setLeftBtn(getString(R.string.ele_note_dialog_report));
        myDialog.setRightBtn(getString(R.string.ele_note_dialog_cancel));
        myDialog.setOnBtnClickListener(new CommonConfirmDlg.OnBtnClickListener() {
            @Override
            public void OnSingleClickListener() {

            }

            @Override
            public void OnLeftClickListener() {
                mPresenter.report(mViewModel.getNoteId());
                Map<String, String> cloudParams = new HashMap<String, String>();
                cloudParams.put("op_time", CommonUtil.getCurrentDateTimeStr());
                cloudParams.put("object_id", mViewModel.getNoteId());
                CloudAltasUtils.onEvent("e101_note_inform", cloudParams);
                myDialog.dismiss();
            }

            @Override
            public void OnRightClickListener() {
                myDialog.dismiss();
            }
        });
        return myDialog;
    }

    @Override
    public void setViewStatusCompleted() {
        if (isNoteViable) {
            if (mViewModel.isMyNote()) {
                mEtNote.setEnabled(true);
            }
            initHeader();
        }
    }

    /**
     * For a new note, save is enabled when the content is not blank. For other notes it is enabled
     * when checkChanged finds an edit.
     */
    private void autoSetRightViewEnabledStatus() {
        if (mViewModel.isAddNote()) {
            setRightViewEnabledForce(!CommonUtil.isBlankNote(mEtNote.getText().toString()));
        } else {
            setRightViewEnabledForce(checkChanged());
        }
    }

    /**
     * Example: loaded "abc" with open false. Text "abc" with the box checked returns true, and
     * text "abd" with the box unchecked also returns true.
     */
    private boolean checkChanged() {
        return !mEtNote.getText().toString().equals(mNoteOrgContent)
                || mCbNoteOpen.isChecked() != mViewModel.getData().getOpen();
    }

    /**
     * For other users' notes only the enabled flag changes. For an own note the save icon also
     * swaps between its enabled and disabled drawables.
     */
    private void setRightViewEnabledForce(boolean enable) {
        mHeader.getRightView().setEnabled(enable);
        if (mViewModel.isMyNote()) {
            if (enable) {
                mHeader.getRightView().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ele_note_btn_save_selector, 0);
            } else {
                mHeader.getRightView().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ele_note_ic_save_not_enabled, 0);
            }
        }
    }

    /**
     * 让编辑框获取焦点
     */
    private void letEditTextGetFocus(final CensorTextEditor editText) {
        // Sets both focus modes so the touch request can take effect, then calls hideIME with
        // false.
        if (editText == null) {
            return;
        }
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.requestFocusFromTouch();
        AndroidUtil.hideIME(getActivity(), false);
    }

    /**
     * requestFocus is called even when focusability is being turned off.
     */
    private void requestFocusable(View view, boolean isFocusable) {
        view.setFocusable(isFocusable);
        view.setFocusableInTouchMode(isFocusable);
        view.requestFocus();
    }
    
    @Override
    public void onNoteViableAndUserNoteLimit(boolean isNoteViable, boolean isUserNoteLimit) {
        this.isNoteViable = isNoteViable;
        this.isUserNoteLimit = isUserNoteLimit;
        showNoteViable(isNoteViable);
        handlerUserNoteLimit(isNoteViable, isUserNoteLimit);
    }

    /**
     * A note that is not viable gets the empty state with a disabled message, and the content and
     * save button are hidden. A viable new note shows its content here because no fetch will hide
     * the loading view. Viable existing notes are left to showFetchDetailResult.
     */
    private void showNoteViable(boolean isNoteViable) {
        if (!isNoteViable) {
            mNoteStateView.setEmptyTipString1(getResources().getString(R.string.ele_note_disable));
            mNoteStateView.showEmpty();
            mNoteStateView.setVisibility(View.VISIBLE);
            mSvContent.setVisibility(View.GONE);
            mHeader.getRightView().setVisibility(View.GONE);
        } else if (mViewModel.isAddNote()){
            mNoteStateView.setVisibility(View.GONE);
            mSvContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For a viable new note under the limit, the data's open flag is forced false. The view
     * model's limit is updated and rebound only once the re-render flag is set (new note or a
     * fetched note) and the checkbox exists.
     */
    private void handlerUserNoteLimit(boolean isNoteViable, boolean isUserNoteLimit) {
        if (!isNoteViable) {
            return;
        }
        if (mViewModel.isAddNote() && isUserNoteLimit) {
            mViewModel.getData().setOpen(false);
        }
        if (mCbNoteOpen == null || !isRerenderCbNoteOpen) {
            return;
        }
        
        mViewModel.setUserNoteLimit(isUserNoteLimit);
        mViewModel.notifyPropertyChanged();
    }

    /**
     * Toggle: the first praise-type call records a praise, and a second one, such as a cancel,
     * clears it. Other recorded types stay as they are. Example: praise then cancel leaves null,
     * so doFinish puts a null extra.
     */
    private void praiseOperation() {
        if (mOperation == null) {
            mOperation =  new Operation(mNoteVo.getId(), "type_praise");
        } else {
            String operationType =  mOperation.getOperationType();
            if ("type_praise".equals(operationType)){
                mOperation = null;
            }
        }
    }

    /**
     * A later action replaces the type of an existing record. The note id stays the one taken from
     * the argument NoteVo when the record was first made.
     */
    private void deleteOperation() {
        if (mOperation == null) {
            mOperation =  new Operation(mNoteVo.getId(), "type_delete");
        } else {
            mOperation.setOperationType("type_delete");
        }
    }

    private void addEditOperation() {
        if (mOperation == null) {
            mOperation =  new Operation(mNoteVo.getId(), "type_add_or_edit");
        } else {
            mOperation.setOperationType("type_add_or_edit");
        }
    }

    private void reportOperation() {
        if (mOperation == null) {
            mOperation =  new Operation(mNoteVo.getId(), "type_report");
        } else{
            mOperation.setOperationType("type_report");
        }
    }

    private void excerptOperation() {
        if (mOperation == null) {
            mOperation =  new Operation(mNoteVo.getId(), "type_excerpt");
        } else {
            mOperation.setOperationType("type_excerpt");
        }
    }
    public String getOperationNoteId() {
        // Returns null when no action has been recorded.
        return mOperation != null ? mOperation.getNoteId() : null;
    }

    /**
     * When for result, the extra is the current data as JSON only if a recorded operation has a
     * non-empty note id; otherwise a null extra is put. The activity is finished either way, and
     * nothing happens without an activity.
     */
    private void doFinish() {
        if (getActivity() != null) {
            if (isForResult) {
                Intent data = new Intent();
                try {
                    data.putExtra("note_vo", !TextUtils.isEmpty(getOperationNoteId()) ? new ObjectMapper().writeValueAsString(mViewModel.getData()) : null);
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
                getActivity().setResult(Activity.RESULT_OK, data);
            }
            getActivity().finish();
        }
    }
}
