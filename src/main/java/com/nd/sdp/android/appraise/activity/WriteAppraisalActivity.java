/*
 * Lets the user fill in one input layout per template mode and sends the result as a new or an
 * edited appraisal. onCreate reads the launch extras and asks the presenter for the biz templates,
 * and show builds the layouts into mLlContent and mAppraiseLayouts. Submitting runs submit, then
 * censor over each text layout in turn, then either the presenter's upload session or commit
 * directly. getUploadSessionSuccess uploads files on an I/O thread and passes them to commit,
 * which turns each layout's state into the request. The upload lists and mAppraiseLayouts share
 * indexes.
 */
package com.nd.sdp.android.appraise.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.android.commons.bus.EventBus;
import com.nd.app.preschool.training.R;
import com.nd.sdp.android.appraise.base.CustomLemonMvpDiActivity;
import com.nd.sdp.android.appraise.cloudaltas.CloudAltasManager;
import com.nd.sdp.android.appraise.constract.WriteAppraiseView;
import com.nd.sdp.android.appraise.di.AppComponent;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalList;
import com.nd.sdp.android.appraise.model.appraisal.ContentIconVo;
import com.nd.sdp.android.appraise.model.appraisal.ContentLabelVo;
import com.nd.sdp.android.appraise.model.appraisal.ContentStarVo;
import com.nd.sdp.android.appraise.model.appraisal.ContentTeletextVo;
import com.nd.sdp.android.appraise.model.dto.AppraiseMode;
import com.nd.sdp.android.appraise.model.dto.AppraiseTemplates;
import com.nd.sdp.android.appraise.model.dto.IconAppraiseGroup;
import com.nd.sdp.android.appraise.model.dto.IconAppraiseIconModel;
import com.nd.sdp.android.appraise.model.dto.Label;
import com.nd.sdp.android.appraise.model.dto.UploadSessionInfo;
import com.nd.sdp.android.appraise.model.remote.request.AppraiseCommitRequest;
import com.nd.sdp.android.appraise.presenter.WriteAppraisePresenter;
import com.nd.sdp.android.appraise.utils.AppraisalDataUtils;
import com.nd.sdp.android.appraise.utils.ErrorHandlerUtil;
import com.nd.sdp.android.appraise.utils.IntentUtils;
import com.nd.sdp.android.appraise.utils.MediaPickerUtils;
import com.nd.sdp.android.appraise.utils.UcUserUtil;
import com.nd.sdp.android.appraise.view.widget.AppraiseLinearLayout;
import com.nd.sdp.android.appraise.view.widget.CustomLabelAppraiseLayout;
import com.nd.sdp.android.appraise.view.widget.IconAppraiseLayout;
import com.nd.sdp.android.appraise.view.widget.LabelChooseAppraiseLayout;
import com.nd.sdp.android.appraise.view.widget.MyScrollView;
import com.nd.sdp.android.appraise.view.widget.PointsChooseAppraiseLayout;
import com.nd.sdp.android.appraise.view.widget.PointsCustomAppraiseLayout;
import com.nd.sdp.android.appraise.view.widget.StarAppraiseLayout;
import com.nd.sdp.android.appraise.view.widget.TeleTextAppraiseLayout;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.content.model.Dentry;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Writes a new appraisal of an object, or edits one, after the modes of the biz template: stars
 * or points (kind 1), labels (kind 2), icons (kind 3), and text with photos and a voice clip
 * (kind 4). Photos and the clip are uploaded to content storage before the appraisal is sent.
 */
public class WriteAppraisalActivity extends CustomLemonMvpDiActivity<WriteAppraiseView, WriteAppraisePresenter>
        implements WriteAppraiseView {

    /**
     * Extra keys shared by start and onCreate. A key changed in only one place stops that value
     * from arriving in the other.
     */
    private static final String BIZ_ID = "biz_id";
    private static final String OBJECT_ID = "object_id";
    private static final String OBJECT_NAME = "object_name";
    private static final String IS_EDIT = "is_edit";
    private static final String ITEM = "item";
    private static final String TMP = "tmp";

    /**
     * Values of AppraiseMode.kind. createAppraiseLayout, submit and commit all branch on them, and
     * any other kind gets no layout.
     */
    public static final int KIND_STAR = 1;
    public static final int KIND_LABEL = 2;
    public static final int KIND_ICON = 3;
    public static final int KIND_TELETEXT = 4;

    private String mBizId;
    private String mObjectId;
    private String mObjectName;
    private boolean mIsEdit;
    /**
     * The appraisal being edited. Its stored data fills the layouts only when mIsEdit is also
     * true, and its id is sent with an edit.
     */
    private AppraisalList.Item mItem;

    private MyScrollView mSvContent;
    private LinearLayout mLlContent;
    private TextView mTvSubmit;
    private StateViewManager mStateViewManager;

    private AppraiseTemplates mAppraiseTemplates;
    /**
     * One entry per shown mode, in template order, with modes that got no layout left out. Index i
     * in commit and the upload result index refer to the same entry.
     */
    private final List<AppraiseLinearLayout> mAppraiseLayouts = new ArrayList<>();

    public WriteAppraisalActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Works from any context; the item travels as a serializable extra and is read back in
     * onCreate.
     */
    public static void start(Context context, String bizId, String objectId, String objectName, boolean isEdit,
                             AppraisalList.Item item, AppraisalList.Tmp tmp) {
        Intent intent = new Intent(context, WriteAppraisalActivity.class);
        intent.putExtra(BIZ_ID, bizId);
        intent.putExtra(OBJECT_ID, objectId);
        intent.putExtra(OBJECT_NAME, objectName);
        intent.putExtra(IS_EDIT, isEdit);
        intent.putExtra(ITEM, item);
        intent.putExtra(TMP, tmp);
        // A context with no activity behind it, such as an application context, cannot start an
        // activity without FLAG_ACTIVITY_NEW_TASK.
        if (IntentUtils.getActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apc_activity_write_appraisal);
        Intent intent = getIntent();
        mBizId = intent.getStringExtra(BIZ_ID);
        mObjectId = intent.getStringExtra(OBJECT_ID);
        mObjectName = intent.getStringExtra(OBJECT_NAME);
        mIsEdit = intent.getBooleanExtra(IS_EDIT, false);
        // Null when the caller passed no item, which also turns off prefilling.
        mItem = (AppraisalList.Item) intent.getSerializableExtra(ITEM);

        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        mTvSubmit = (TextView) findViewById(R.id.tv_submit);
        mSvContent = (MyScrollView) findViewById(R.id.sv_content);
        mLlContent = (LinearLayout) findViewById(R.id.ll_content);
        tvTitle.setText(mIsEdit ? R.string.apc_edit_appraisal : R.string.apc_write_appraisal);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Retry repeats the first load: loading state, submit turned off, and the template request
        // sent again.
        mStateViewManager = StateViewManager.in((FrameLayout) findViewById(R.id.fl_container_state))
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        showLoading();
                        mPresenter.getBizTemplates(mBizId);
                    }
                })
                .build();

        // Submit stays disabled until show has templates to build.
        showLoading();
        mPresenter.getBizTemplates(mBizId);
    }

    @Override
    public void inject(AppComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * The voice recorder turns scrolling off while it records.
     */
    public void setCanScroll(boolean canScroll) {
        mSvContent.setCanScroll(canScroll);
    }

    @Override
    public void show(AppraiseTemplates appraiseTemplates) {
        mAppraiseTemplates = appraiseTemplates;
        // Content is shown first so the empty state below can replace it. Views and layouts are
        // cleared so that a second call, as after a retry, adds no duplicates.
        mStateViewManager.showContent();
        mLlContent.removeAllViews();
        mAppraiseLayouts.clear();
        if (appraiseTemplates == null || appraiseTemplates.appraiseModeList == null
                || appraiseTemplates.appraiseModeList.isEmpty()) {
            // A null, missing or empty mode list leaves nothing to submit, so the button stays
            // off.
            mStateViewManager.showEmpty(null, getString(R.string.apc_appraisal_template_empty), null);
            setSubmitButtonEnable(false);
            return;
        }
        for (AppraiseMode mode : appraiseTemplates.appraiseModeList) {
            AppraiseLinearLayout layout = createAppraiseLayout(mode);
            // A mode whose layout is null is skipped: it is not shown, not checked by submit and
            // not sent by commit.
            if (layout != null) {
                layout.setAppraiseMode(mode);
                mLlContent.addView(layout);
                mAppraiseLayouts.add(layout);
            }
        }
        setSubmitButtonEnable(true);
    }

    private AppraiseLinearLayout createAppraiseLayout(AppraiseMode mode) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Prefill data exists only when editing an existing item; otherwise every lookup below is
        // skipped and the layouts start blank.
        List<Map> data = mIsEdit && mItem != null ? mItem.getData() : null;
        switch (mode.kind) {
            case KIND_STAR: {
                if (mode.modeStar == null) {
                    return null;
                }
                // Stored values are matched to this mode by appraiseId.
                ContentStarVo star = data == null ? null
                        : AppraisalDataUtils.findContent(data, mode.appraiseId, ContentStarVo.class);
                // Style 2 gives a choice of points, style 3 a free points entry, and any other
                // style the star bar. A stored value is cut to an int, so 4.5 shows as 4.
                if (mode.modeStar.style == 2) {
                    PointsChooseAppraiseLayout layout = (PointsChooseAppraiseLayout) inflater
                            .inflate(R.layout.apc_layout_points_choose_appraise, mLlContent, false);
                    layout.setStarPointAppraiseModel(mode.modeStar);
                    layout.setTitle(mode.title);
                    if (star != null) {
                        layout.setContentStarVo(star);
                        layout.setValue((int) star.getVal());
                    }
                    return layout;
                } else if (mode.modeStar.style == 3) {
                    PointsCustomAppraiseLayout layout = (PointsCustomAppraiseLayout) inflater
                            .inflate(R.layout.apc_layout_points_custom_appraise, mLlContent, false);
                    layout.setStarPointAppraiseModel(mode.modeStar);
                    layout.setTitle(mode.title);
                    if (star != null) {
                        layout.setContentStarVo(star);
                        layout.setValue((int) star.getVal());
                    }
                    return layout;
                }
                StarAppraiseLayout layout = (StarAppraiseLayout) inflater
                        .inflate(R.layout.apc_layout_star_appraise, mLlContent, false);
                layout.setStarPointAppraiseModel(mode.modeStar);
                layout.setTitleStr(mode.title);
                if (star != null) {
                    layout.setContentStarVo(star);
                    layout.setAppraiseValue((int) star.getVal());
                }
                return layout;
            }
            case KIND_LABEL: {
                if (mode.modeLabel == null) {
                    return null;
                }
                if (mode.modeLabel.labels == null) {
                    // An empty list is put in place of null so commit can loop over the labels
                    // without a check.
                    mode.modeLabel.labels = new ArrayList<>();
                }
                ContentLabelVo labels = data == null ? null
                        : AppraisalDataUtils.findContent(data, mode.appraiseId, ContentLabelVo.class);
                // Style 1 allows custom labels; every other style only chooses from the given
                // ones.
                if (mode.modeLabel.style == 1) {
                    CustomLabelAppraiseLayout layout = (CustomLabelAppraiseLayout) inflater
                            .inflate(R.layout.apc_layout_custom_label_appraise, mLlContent, false);
                    layout.setTitle(mode.title);
                    layout.setWordAppraiseModel(mode.modeLabel);
                    if (labels != null) {
                        layout.setContentLabelVo(labels);
                        layout.setChooseLabels(labels.getLabels());
                    }
                    return layout;
                }
                LabelChooseAppraiseLayout layout = (LabelChooseAppraiseLayout) inflater
                        .inflate(R.layout.apc_layout_label_choose_appraise, mLlContent, false);
                layout.setTitleStr(mode.title);
                layout.setWordAppraiseModel(mode.modeLabel);
                if (labels != null) {
                    layout.setContentLabelVo(labels);
                    layout.setChooseLabels(labels.getLabels());
                }
                return layout;
            }
            case KIND_ICON: {
                // commit loops over the group list, so a mode without one is not shown.
                if (mode.modeIcon == null || mode.modeIcon.iconAppraiseGroupList == null) {
                    return null;
                }
                IconAppraiseLayout layout = (IconAppraiseLayout) inflater
                        .inflate(R.layout.apc_layout_icon_appraise, mLlContent, false);
                layout.setIconAppraiseModel(mode.modeIcon);
                layout.setTitle(mode.title);
                // An icon mode may store several entries, one per chosen icon, so the whole list
                // is looked up.
                List<ContentIconVo> icons = data == null ? null
                        : AppraisalDataUtils.findContentList(data, mode.appraiseId, ContentIconVo.class);
                if (icons != null) {
                    layout.setContentIconVoList(icons);
                }
                return layout;
            }
            case KIND_TELETEXT: {
                if (mode.modeTeleText == null) {
                    return null;
                }
                TeleTextAppraiseLayout layout = (TeleTextAppraiseLayout) inflater
                        .inflate(R.layout.apc_layout_teletext_appraise, mLlContent, false);
                layout.setTeleTextAppraiseModel(mode.modeTeleText);
                layout.setTitle(mode.title);
                ContentTeletextVo teletext = data == null ? null
                        : AppraisalDataUtils.findContent(data, mode.appraiseId, ContentTeletextVo.class);
                if (teletext != null) {
                    layout.setTeleTextData(teletext);
                }
                return layout;
            }
            default:
                return null;
        }
    }

    @Override
    public void showLoading() {
        mStateViewManager.showLoading();
        // Submit is off while loading or after a failure, so it cannot run without templates.
        setSubmitButtonEnable(false);
    }

    @Override
    public void showError() {
        mStateViewManager.showLoadFail(null, getString(R.string.apc_load_fail_text), null,
                getString(R.string.apc_load_fail_retry));
        setSubmitButtonEnable(false);
    }

    @Override
    public void setSubmitButtonEnable(boolean isEnable) {
        mTvSubmit.setEnabled(isEnable);
    }

    /**
     * Star and point modes must be given; then the text passes the sensitive-word check, and the
     * upload (or the commit straight away when there is nothing to upload) starts.
     */
    private void submit() {
        if (mAppraiseTemplates == null) {
            return;
        }
        for (AppraiseLinearLayout layout : mAppraiseLayouts) {
            // Only star-kind modes must be filled. starValue gives 0 for no value, so an empty or
            // non-numeric custom points entry such as "abc" stops here with a toast naming the
            // mode.
            if (starValue(layout) <= 0 && layout.getAppraiseMode().kind == KIND_STAR) {
                showToast(getString(R.string.apc_please_score, layout.getAppraiseMode().title));
                return;
            }
        }
        // Checks start from the first layout.
        censor(0);
    }

    private void censor(final int index) {
        // Finds the next text layout from index onward and hands it a callback that resumes the
        // search after it, so text checks run one at a time. With layouts [star, text, text],
        // censor(0) checks index 1 and its callback calls censor(2). That call checks index 2, and
        // then censor(3) finds none and goes on to upload or commit. If a check never calls back,
        // submitting stops there.
        for (int i = index; i < mAppraiseLayouts.size(); i++) {
            if (mAppraiseLayouts.get(i) instanceof TeleTextAppraiseLayout) {
                final int next = i + 1;
                ((TeleTextAppraiseLayout) mAppraiseLayouts.get(i)).censorHandler(
                        new TeleTextAppraiseLayout.OnCensorHandlerCallback() {
                            @Override
                            public void callback() {
                                censor(next);
                            }
                        });
                return;
            }
        }
        // With files to send, getUploadSessionSuccess carries the upload and commit on once a
        // session arrives. Otherwise only attributes that are already remote are sent, so commit
        // gets null.
        if (hasLocalFiles()) {
            mPresenter.startUpload();
        } else {
            showLoadingDialog();
            commit(null);
        }
    }

    private boolean hasLocalFiles() {
        for (AppraiseLinearLayout layout : mAppraiseLayouts) {
            if (layout instanceof TeleTextAppraiseLayout) {
                TeleTextAppraiseLayout teleText = (TeleTextAppraiseLayout) layout;
                // Any image path, or a record that differs from the remote one, counts as a local
                // file.
                if (!teleText.getImagePathList().isEmpty() || isLocalRecord(teleText)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean isLocalRecord(TeleTextAppraiseLayout teleText) {
        String recordPath = teleText.getRecordPath();
        // A record loaded from the edited appraisal keeps its remote path and is not uploaded
        // again. An empty path means no record.
        return !TextUtils.isEmpty(recordPath) && !recordPath.equals(teleText.getRemoteRecordPath());
    }

    @Override
    public void getUploadSessionSuccess(final UploadSessionInfo uploadSessionInfo) {
        // CsManager.upload runs on an I/O scheduler, and the result comes back on the main thread
        // for commit. Any upload error skips commit, hides the dialog and is reported as a commit
        // failure. The subscription is given to the presenter to be ended on destroy.
        Disposable disposable = Observable.fromCallable(new Callable<List<List<ContentTeletextVo.Attr>>>() {
            @Override
            public List<List<ContentTeletextVo.Attr>> call() throws Exception {
                return upload(uploadSessionInfo);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<List<ContentTeletextVo.Attr>>>() {
                    @Override
                    public void accept(List<List<ContentTeletextVo.Attr>> uploaded) throws Exception {
                        commit(uploaded);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadingDialog();
                        commitAppraiseFailed(throwable);
                    }
                });
        mPresenter.addToDestroyDisposables(disposable);
    }

    /**
     * Uploads the local photos and the local voice clip of each text mode, in layout order, and
     * returns their attributes.
     */
    private List<List<ContentTeletextVo.Attr>> upload(UploadSessionInfo session) throws Exception {
        // One list is added per layout, empty for layouts that are not text, so the outer index
        // matches mAppraiseLayouts. For [star, text with two photos and a record] the result is
        // [[], [image, image, audio]]. Any failing upload throws and ends the whole batch.
        List<List<ContentTeletextVo.Attr>> uploaded = new ArrayList<>();
        for (AppraiseLinearLayout layout : mAppraiseLayouts) {
            List<ContentTeletextVo.Attr> attrs = new ArrayList<>();
            if (layout instanceof TeleTextAppraiseLayout) {
                TeleTextAppraiseLayout teleText = (TeleTextAppraiseLayout) layout;
                for (String path : teleText.getImagePathList()) {
                    attrs.add(toAttr(CsManager.upload(new File(path), session.path, session.session),
                            session, ContentTeletextVo.Attr.IMAGE, 0));
                }
                // The record goes after the photos, with its duration cut to an int.
                if (isLocalRecord(teleText)) {
                    attrs.add(toAttr(CsManager.upload(new File(teleText.getRecordPath()), session.path, session.session),
                            session, ContentTeletextVo.Attr.AUDIO, (int) teleText.getRecordDuration()));
                }
            }
            uploaded.add(attrs);
        }
        return uploaded;
    }

    /**
     * Copies the stored file's path, name and id along with the session's service name. Images
     * pass a duration of 0.
     */
    private static ContentTeletextVo.Attr toAttr(Dentry dentry, UploadSessionInfo session, int kind, int duration) {
        ContentTeletextVo.Attr attr = new ContentTeletextVo.Attr();
        attr.path = dentry.getPath();
        attr.name = dentry.getName();
        attr.dentryId = dentry.getDentryId();
        attr.serverName = session.serviceName;
        attr.kind = kind;
        attr.duration = duration;
        return attr;
    }

    private void commit(List<List<ContentTeletextVo.Attr>> uploaded) {
        // Builds the entries from each layout's current state at the moment of sending, then sends
        // them as a new appraisal or an edit.
        AppraiseCommitRequest request = new AppraiseCommitRequest();
        request.bizId = mBizId;
        request.bizTemplateId = mAppraiseTemplates.id;
        request.objectId = mObjectId;
        request.objectName = mObjectName;
        // The appraisal is filed under the currently signed-in user.
        request.userId = UcUserUtil.getCurrentUidStr();
        request.appraiseData = new ArrayList<>();
        boolean hasPicture = false;
        for (int i = 0; i < mAppraiseLayouts.size(); i++) {
            AppraiseLinearLayout layout = mAppraiseLayouts.get(i);
            AppraiseMode mode = layout.getAppraiseMode();
            if (mode.kind == KIND_STAR) {
                ContentStarVo star = new ContentStarVo();
                star.bizModeId = mode.appraiseId;
                star.bizModeKind = mode.kind;
                star.val = starValue(layout);
                request.appraiseData.add(star);
            } else if (mode.kind == KIND_LABEL) {
                ContentLabelVo labels = new ContentLabelVo();
                labels.bizModeId = mode.appraiseId;
                labels.bizModeKind = mode.kind;
                labels.labels = new ArrayList<>();
                // Only chosen labels go in, and entries flagged isAddLabel are left out even when
                // chosen.
                for (Label label : mode.modeLabel.labels) {
                    if (label.isChoose && !label.isAddLabel) {
                        ContentLabelVo.Label chosen = new ContentLabelVo.Label();
                        chosen.id = label.id;
                        chosen.name = label.title;
                        labels.labels.add(chosen);
                    }
                }
                request.appraiseData.add(labels);
            } else if (mode.kind == KIND_ICON) {
                // Each chosen icon becomes its own entry; with none chosen, the mode adds nothing
                // to the request.
                for (IconAppraiseGroup group : mode.modeIcon.iconAppraiseGroupList) {
                    if (group.iconList == null) {
                        continue;
                    }
                    for (IconAppraiseIconModel icon : group.iconList) {
                        if (icon.isChoose) {
                            ContentIconVo chosen = new ContentIconVo();
                            chosen.bizModeId = mode.appraiseId;
                            chosen.bizModeKind = mode.kind;
                            chosen.iconId = icon.iconId;
                            request.appraiseData.add(chosen);
                        }
                    }
                }
            } else if (mode.kind == KIND_TELETEXT) {
                TeleTextAppraiseLayout teleText = (TeleTextAppraiseLayout) layout;
                ContentTeletextVo content = new ContentTeletextVo();
                content.bizModeId = mode.appraiseId;
                content.bizModeKind = mode.kind;
                content.content = teleText.getContent();
                // Attributes go in the order remote photos, then the kept remote record, then
                // newly uploaded files.
                content.attrs = new ArrayList<>(teleText.getRemoteImgAttr());
                // The remote record is kept only while a record path is still set and it has not
                // been replaced by a local one.
                if (teleText.getRemoteRecordAttr() != null && !isLocalRecord(teleText)
                        && !TextUtils.isEmpty(teleText.getRecordPath())) {
                    content.attrs.add(teleText.getRemoteRecordAttr());
                }
                if (uploaded != null) {
                    // Relies on the upload list sharing indexes with mAppraiseLayouts.
                    content.attrs.addAll(uploaded.get(i));
                }
                for (ContentTeletextVo.Attr attr : content.attrs) {
                    // hasPicture becomes true once any text mode has an image attribute, whether
                    // remote or new.
                    hasPicture |= attr.kind == ContentTeletextVo.Attr.IMAGE;
                }
                request.appraiseData.add(content);
            }
        }
        request.hasPicture = hasPicture ? 1 : 0;
        // An edit sends the item id both in the request and as a separate argument. Without an
        // item, the appraisal is sent as new even when mIsEdit is set.
        if (mIsEdit && mItem != null) {
            request.id = mItem.getId();
            mPresenter.commitAppraiseEdit(request, mItem.getId());
        } else {
            mPresenter.commitAppraise(request);
        }
    }

    /**
     * Reads the current score as a float from whichever of the three star-kind layouts this is; 0
     * means no score, and any other layout also gives 0.
     */
    private static float starValue(AppraiseLinearLayout layout) {
        if (layout instanceof StarAppraiseLayout) {
            return ((StarAppraiseLayout) layout).getAppraiseValue();
        } else if (layout instanceof PointsChooseAppraiseLayout) {
            return ((PointsChooseAppraiseLayout) layout).getChooseValue();
        } else if (layout instanceof PointsCustomAppraiseLayout) {
            String value = ((PointsCustomAppraiseLayout) layout).getValue();
            try {
                // Free entry is trimmed before parsing, so " 8 " gives 8; empty or unparsable text
                // gives 0.
                return TextUtils.isEmpty(value) ? 0 : Float.parseFloat(value.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    @Override
    public void editAppraiseSuccess() {
        // Edits report the item id with true, and new appraisals report the object id with false.
        CloudAltasManager.evaluateSubmit(mItem == null ? null : mItem.getId(), true);
        showToast(getString(R.string.apc_edit_appraisal_success));
        EventBus.postEventSticky("edit_appraise_success");
        finish();
    }

    @Override
    public void editAppraiseFailed(Throwable throwable) {
        showToast(ErrorHandlerUtil.errorHandle(throwable));
    }

    @Override
    public void commitAppraiseSuccess() {
        CloudAltasManager.evaluateSubmit(mObjectId, false);
        showToast(getString(R.string.apc_appraisal_success));
        EventBus.postEventSticky("appraise_success");
        finish();
    }

    @Override
    public void commitAppraiseFailed(Throwable throwable) {
        showToast(ErrorHandlerUtil.errorHandle(throwable));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is not tied to one layout, so every text layout is handed the picked media.
        if (requestCode == MediaPickerUtils.REQUESTCODE_SELECT_MEDIA && resultCode == RESULT_OK) {
            for (AppraiseLinearLayout layout : mAppraiseLayouts) {
                if (layout instanceof TeleTextAppraiseLayout) {
                    ((TeleTextAppraiseLayout) layout).completeSelectMedia(data);
                }
            }
        }
    }

    private void showToast(String message) {
        // No toast is shown when the message is null or empty, as an error handler's text may be.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }
}
