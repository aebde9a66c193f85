/*
 * Fragment screen for writing a new question or editing an existing one, with a title picked
 * through a search dialog, content typed into a censor-checked editor capped at 15000 characters,
 * and up to nine images. Posting runs as a chain: onClick optionally runs a censor check, then
 * doPost, getCsSessionFromService, remoteData, and uploadSelectImags for any local images, and
 * finally postQuestion, which builds the request from createQuestionVo and calls create or alter.
 * In edit mode, afterCreate first refills the fields from the server and records the earlier
 * images, so postQuestion can report which of title, content and pictures changed.
 * createQuestionVo, questionTitle, listAttachImageUrls and uploadImgBaseUrl are shared across
 * these steps and are changed along the way.
 */
package com.nd.hy.android.sdp.qa.view.qa.ask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.sdp.qa.censor.GlobalCensorDelegate;
import com.nd.hy.android.sdp.qa.config.EleQaConfig;
import com.nd.hy.android.sdp.qa.repo.AcademicRepo;
import com.nd.hy.android.sdp.qa.service.protocol.ErrorEntry;
import com.nd.hy.android.sdp.qa.uploadimg.CsContext1;
import com.nd.hy.android.sdp.qa.uploadimg.CsSessionVo;
import com.nd.hy.android.sdp.qa.uploadimg.UploadAsyncTask1;
import com.nd.hy.android.sdp.qa.view.adapter.PicGridAdapter;
import com.nd.hy.android.sdp.qa.view.base.BaseFragment;
import com.nd.hy.android.sdp.qa.view.model.AttachImageUrl;
import com.nd.hy.android.sdp.qa.view.model.CreateQuestionVo;
import com.nd.hy.android.sdp.qa.view.model.QuestionList;
import com.nd.hy.android.sdp.qa.view.model.QuestionTarget;
import com.nd.hy.android.sdp.qa.view.qa.academic.AcademicTargetSelectActivity;
import com.nd.hy.android.sdp.qa.view.qa.search.QuestionSearchDialogFragment;
import com.nd.hy.android.sdp.qa.view.utils.AccessibilityUtils;
import com.nd.hy.android.sdp.qa.view.utils.BuryPointUtil;
import com.nd.hy.android.sdp.qa.view.utils.CloudAtlasManager;
import com.nd.hy.android.sdp.qa.view.utils.CloudAtlasUtil;
import com.nd.hy.android.sdp.qa.view.utils.DateUtil;
import com.nd.hy.android.sdp.qa.view.utils.InputMethodManageUtil;
import com.nd.hy.android.sdp.qa.view.utils.PhotoPreviewUtil;
import com.nd.hy.android.sdp.qa.view.utils.ToastUtil;
import com.nd.hy.android.sdp.qa.view.utils.ViewUtil;
import com.nd.hy.android.sdp.qa.view.widget.FullyShowGridView;
import com.nd.hy.android.sdp.qa.view.widget.academicSelectors.AcademicClassSelector;
import com.nd.module_texteditor.framework.censor.action.CensorProgressListener;
import com.nd.module_texteditor.framework.censor.result.CensorResult;
import com.nd.module_texteditor.ui.CensorTextEditor;
import com.nd.module_texteditor_censor_plugin.sdk.DefaultCensorDialogBuilder;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.content.model.Dentry;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * Implements OnClickListener for its own buttons and OnConfirmListener so the title search dialog
 * can hand the chosen title back through onConfirm.
 */
public class CreateQuestionFragment extends BaseFragment implements View.OnClickListener, QuestionSearchDialogFragment.OnConfirmListener {

    private static final String TAG = "CreateQuestionFragment";
    /**
     * Enforced by the InputFilter.LengthFilter set on mEtContent; afterTextChanged shows a warning
     * once the length reaches this value.
     */
    private static final int CONTENT_MAX_WORD = 15000;//提问内容最大输入字数为1.5w，超出后不能输入
    /**
     * Request codes are matched in onActivityResult; the preview code's case takes no action
     * there.
     */
    private static final int REQUEST_CODE_PHOTOPICKER = 100;
    private static final int REQUEST_CODE_PREVIEW = 200;
    private static final int REQUEST_CODE_ACADEMIC_CLASS_SELECT = 300;
    private FullyShowGridView fsgvQuestionPics;
    private View mViewAddPic;
    private PicGridAdapter mAdapter;

    /**
     * Taken from the session response in getCsSessionFromService before any upload starts, because
     * each upload callback prefixes this value to the download path of the stored image.
     */
    private String uploadImgBaseUrl = "";

    private ImageView mIvBack;
    private TextView mTvPost;
    private TextView mTvSource;
    private CensorTextEditor mTvTitle;
    private CensorTextEditor mEtContent;

    /**
     * Collects the entries for images uploaded in the current attempt; it is cleared at the start
     * of each attempt, and buildQuestionVo puts the network images at its front and hands this
     * same list to the vo.
     */
    private List<AttachImageUrl> listAttachImageUrls = new ArrayList<>();//附属图片链接
    /**
     * The title that actually gets posted: it is set only by onConfirm or by the edit-mode
     * prefill, and buildQuestionVo copies it into the vo, not the text shown in mTvTitle.
     */
    private String questionTitle;

    /**
     * Uses the same key that every newInstance variant stores the vo under; most steps below
     * dereference it without a null check.
     */
    @Restore("create_question_vo")
    private CreateQuestionVo createQuestionVo;
    @Restore("is_alter_question")
    private boolean isAlterQuestion = false; // 这是对于编辑问题的逻辑而言的

    /**
     * When true, a successful post sets result 4097 on the activity, with the returned vo
     * serialized as JSON under "question_vo", before the activity finishes.
     */
    @Restore("is_for_result")
    private boolean isForResult;

    /**
     * Compared with "school-qa" in isSchoolQa, and passed on to CloudAtlasManager.tryQuestionClick
     * and to the search dialog.
     */
    @Restore("from")
    private String from;

    /**
     * Only forwarded to QuestionSearchDialogFragment.newInstance.
     */
    @Restore("isUserQaLimit")
    private boolean isUserQaLimit;

    /**
     * Images the question had before editing, filled only by getQuestionDetailFromServer;
     * postQuestion joins them into beforeImages.
     */
    private List<AttachImageUrl> beforeImageUrls;
    private String beforeTitle;
    private String beforeContent;
    /**
     * Both image strings are resource paths each followed by a comma, for example "p1,p2,";
     * is_change_picture is "1" when the two strings differ.
     */
    private String beforeImages;
    private String afterImages;

    private ViewGroup mAcademicClassSelectoLayer;
    private AcademicClassSelector mAcademicClassSelector;
    /**
     * Read once in afterCreate; it decides whether the class selector row is shown and whether
     * posting requires a chosen class.
     */
    private boolean hasAnyAcademicClass = false;


    public CreateQuestionFragment() {
    }

    /**
     * Stores no is_alter_question or is_for_result keys, which leaves the create flow without a
     * result intent.
     */
    public static CreateQuestionFragment newInstance(CreateQuestionVo createQuestionVo, String from, boolean isUserQaLimit) {
        CreateQuestionFragment qaFragment = new CreateQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("create_question_vo", createQuestionVo);
        bundle.putString("from", from);
        bundle.putBoolean("isUserQaLimit", isUserQaLimit);
        qaFragment.setArguments(bundle);
        return qaFragment;
    }

    /**
     * Variant that also sets is_alter_question; pass true to open the screen as an editor for
     * createQuestionVo.getQuestionId().
     */
    public static CreateQuestionFragment newInstance(CreateQuestionVo createQuestionVo, boolean isAlterQuestion, String from, boolean isUserQaLimit) {
        CreateQuestionFragment qaFragment = new CreateQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("create_question_vo", createQuestionVo);
        bundle.putString("from", from);
        bundle.putBoolean("is_alter_question", isAlterQuestion);
        bundle.putBoolean("isUserQaLimit", isUserQaLimit);
        qaFragment.setArguments(bundle);
        return qaFragment;
    }

    /**
     * Full variant that also asks for the posted question to be returned to the caller through
     * setResult.
     */
    public static CreateQuestionFragment newInstance(CreateQuestionVo createQuestionVo, boolean isAlterQuestion, String from, boolean isUserQaLimit, boolean isForResult) {
        CreateQuestionFragment qaFragment = new CreateQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("create_question_vo", createQuestionVo);
        bundle.putString("from", from);
        bundle.putBoolean("is_alter_question", isAlterQuestion);
        bundle.putBoolean("isUserQaLimit", isUserQaLimit);
        bundle.putBoolean("is_for_result", isForResult);
        qaFragment.setArguments(bundle);
        return qaFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_qa_fragment_create_question;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        CloudAtlasManager.questionEnteringLoad();//云图进入提问页
        BuryPointUtil.dataFusionCommon(getContext(), "question_answer_course_homepage_app001002001", "1");

        hasAnyAcademicClass = AcademicRepo.INSTANCE().hasAnyClass();

        initView();
        initEvent();

        showTargetName();
        showImages();

        if (isAlterQuestion) {
            getQuestionDetailFromServer();
        } else {
            CloudAtlasManager.tryQuestionClick(from);
        }
    }

    /**
     * Shows only the images passed in the vo; mAdapter starts with null data from initView, so
     * nothing changes when the vo has no images.
     */
    private void showImages() {
        if (createQuestionVo.getAttachImageUrls() != null && createQuestionVo.getAttachImageUrls().size() > 0) {
            mAdapter.setDatas(createQuestionVo.getAttachImageUrls());
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * True when either the launch source or the vo's customType is "school-qa"; calling equals on
     * the literal keeps a null from or customType from throwing.
     */
    private boolean isSchoolQa() {
        return "school-qa".equals(from)
                || (createQuestionVo != null && "school-qa".equals(createQuestionVo.getCustomType()));
    }

    /**
     * Puts the vo's target name into the class selector for school questions, or into mTvSource
     * otherwise, and in edit mode prefills the title and content from the vo.
     */
    private void showTargetName() {
        final boolean isSchoolQa = isSchoolQa();
        if (!TextUtils.isEmpty(createQuestionVo.getTargetName())) {
            if (isSchoolQa) {
                mAcademicClassSelector.setTargetName(createQuestionVo.getTargetName());
            } else {
                mTvSource.setText(createQuestionVo.getTargetName());
            }
        } else {
            if (isAlterQuestion && isSchoolQa) {
                // In edit mode with no known class, the selector is given an empty name;
                // getQuestionDetailFromServer may fill it in later.
                mAcademicClassSelector.setTargetName("");
            }
        }

        if (isAlterQuestion) {
            if (!TextUtils.isEmpty(createQuestionVo.getTitle())) {
                questionTitle = createQuestionVo.getTitle();
                mTvTitle.setText(questionTitle);
                mTvTitle.setTextColor(getResources().getColor(R.color.color1));
                // Post is enabled here only when a non-empty title is prefilled; onConfirm toggles
                // it afterwards.
                mTvPost.setEnabled(true);
            }

            if (!TextUtils.isEmpty(createQuestionVo.getContent())) {
                // Clears the flag before setText so the prefill does not show the too-long
                // warning; afterTextChanged sets it back to true straight away.
                isShowLimitToast = false;
                mEtContent.setText(createQuestionVo.getContent());
            }
        }
    }

    private void initEvent() {
        mIvBack.setOnClickListener(this);
        mTvPost.setOnClickListener(this);
        mTvTitle.setOnClickListener(this);
        mViewAddPic.setOnClickListener(this);
    }

    /**
     * One-shot switch: when false, the next content change skips the length warning, and every
     * change resets it to true.
     */
    protected boolean isShowLimitToast = true;

    private void initView() {
        mIvBack = getViewWithoutButterKnife(R.id.ele_qa_iv_cancel);
        mTvPost = getViewWithoutButterKnife(R.id.ele_qa_tv_right_post);
        mTvSource = getViewWithoutButterKnife(R.id.tv_source);
        mTvTitle = getViewWithoutButterKnife(R.id.tv_question_title);
        mEtContent = getViewWithoutButterKnife(R.id.et_question_content);

        mAcademicClassSelectoLayer = getViewWithoutButterKnife(R.id.layout_selector_class);
        mAcademicClassSelector = getViewWithoutButterKnife(R.id.selector_class);
        // School questions use the class selector instead of mTvSource; the selector row becomes
        // visible only when the repo reports at least one class.
        if (isSchoolQa()) {
            mTvSource.setVisibility(View.GONE);
            if (hasAnyAcademicClass) {
                mAcademicClassSelectoLayer.setVisibility(View.VISIBLE);
            }
            // throttleFirst(800 ms) drops repeated taps so one selection screen opens; the current
            // targetId is passed as the default, and the choice comes back in onActivityResult
            // under REQUEST_CODE_ACADEMIC_CLASS_SELECT.
            RxView.clicks(mAcademicClassSelector)
                    .throttleFirst(800L, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            String defaultTarget = null;
                            if (createQuestionVo != null) {
                                defaultTarget = createQuestionVo.getTargetId();
                            }
                            AcademicTargetSelectActivity.launch(CreateQuestionFragment.this, defaultTarget, REQUEST_CODE_ACADEMIC_CLASS_SELECT);
                        }
                    });
        }
        mViewAddPic = getViewWithoutButterKnife(R.id.layout_pic_add);
        fsgvQuestionPics = getViewWithoutButterKnife(R.id.fsgv_question_pics);

        // The screen width in pixels is passed to PicGridAdapter, which starts with null data.
        int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        mAdapter = new PicGridAdapter(getContext(), null, screenWidth);
        fsgvQuestionPics.setAdapter(mAdapter);

        // Makes accessibility services announce the post text and the add-picture text as buttons.
        AccessibilityUtils.changeAccessibilityType(mTvPost, Button.class.getName());
        AccessibilityUtils.changeAccessibilityType(getViewWithoutButterKnife(R.id.tv_add_pic), Button.class.getName());


        {
            //内容输入框设置最大输入字数
            InputFilter[] filters = {new InputFilter.LengthFilter(CONTENT_MAX_WORD)};
            // LengthFilter cuts any insertion that would exceed 15000 characters, so a long paste
            // is truncated rather than rejected.
            mEtContent.setFilters(filters);

            mEtContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {


                    // Example: a paste that brings the content to 15000 characters shows the
                    // warning; a prefill after isShowLimitToast was cleared skips it once.
                    if (s.length() >= CONTENT_MAX_WORD && isShowLimitToast) {
                        showMessage(getString(R.string.ele_qa_content_too_long));
                    }
                    isShowLimitToast = true;
                }
            });


            mEtContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                }
            });

        }

        {
            //敏感词检测 标题和内容
            mEtContent.setCensorActionDelegate(GlobalCensorDelegate.INSTANCE().getDefault());
            // Both editors get the same check strategy value and highlight color, so the title and
            // the content are screened the same way.
            mEtContent.setCheckStragtegy(17);
            mEtContent.setCensorHighlightTextColor(EleQaConfig.getInstance().getSensitiveHighlightColor());

            mTvTitle.setCensorActionDelegate(GlobalCensorDelegate.INSTANCE().getDefault());
            mTvTitle.setCheckStragtegy(17);
            mTvTitle.setCensorHighlightTextColor(EleQaConfig.getInstance().getSensitiveHighlightColor());
        }

        //添加的图片
        RxAdapterView.itemClicks(fsgvQuestionPics).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                if (integer > mAdapter.getDatas().size() - 1) {
                    //启动相册选择
                    startPhotoPicker((ArrayList<String>) mAdapter.getNativePicUrls());
                } else {
                    PhotoPreviewUtil.startPhotoPreview(getActivity(), transferPhotoList(mAdapter.getDatas()), integer);
                }
            }
        });
    }

    /**
     * 将网络图片和本地图片合并为统一地址的图片集合
     */
    private ArrayList<String> transferPhotoList(List<AttachImageUrl> photoPathList) {
        // Returns null rather than an empty list when the input is null or empty; the order of the
        // input is kept.
        ArrayList<String> photoList = null;
        if (photoPathList != null && !photoPathList.isEmpty()) {
            photoList = new ArrayList<>();
            for (AttachImageUrl attachImageUrl : photoPathList) {
                photoList.add(attachImageUrl.getResourcePath());
            }
        }
        return photoList;
    }

    @Override
    public void onClick(View v) {
        final Context context = getContext();
        switch (v.getId()) {
            case R.id.ele_qa_iv_cancel:
                // Cancel records the exit event, tagged with whether this was an edit or a create,
                // hides the keyboard, and then hands control to the activity's back handling.
                Map<String, String> cloudParams = new HashMap<>();
                cloudParams.put("from_where", isAlterQuestion ? "editQuestion" : "createQuestion");
                BuryPointUtil.dataFusionWithCusttomAttr(getContext(), "question_answer_course_homepage_app001002004", "1", cloudParams);
                CloudAtlasUtil.eventCancelQuestion(getContext());
                CloudAtlasManager.questionCancelClick(isAlterQuestion ? "editQuestion" : "createQuestion");
                InputMethodManageUtil.hideSoftInput(getContext(), mEtContent);
                getActivity().onBackPressed();
                break;
            case R.id.ele_qa_tv_right_post:
                // A school question whose user has classes must have a target chosen before the
                // censor check or any upload starts.
                if (isSchoolQa() && hasAnyAcademicClass && TextUtils.isEmpty(createQuestionVo.getTargetId())) {
                    ToastUtil.toast(context, getResources().getString(R.string.ele_qa_academic_notice_plz_select_class_first));
                    return;
                }
                // When the censor check is off, posting goes straight to doPost.
                boolean censorCheckEnable = EleQaConfig.getInstance().isCensorCheckEnable();
                if (censorCheckEnable) {

                    List<CensorTextEditor> censorEditors = new ArrayList<>();
                    censorEditors.add(mTvTitle);
                    censorEditors.add(mEtContent);

                    // Title and content are checked in one request; the single combined result
                    // decides whether to post.
                    GlobalCensorDelegate.INSTANCE().getDefault().requestMultipleEditorCensor(
                            censorEditors, new CensorProgressListener() {
                                @Override
                                public void onCensorStart() {}

                                @Override
                                public void onCensorResult(CensorResult result) {

                                    // Not intercepted means post at once. REPLACE asks for
                                    // confirmation first and posts only from the dialog's
                                    // runnable. FORBID_PROMPT or FORBID_HIGHLIGHT shows an error
                                    // and nothing is posted; any other mode does nothing.
                                    if (!result.isShouldIntercept()) {
                                        // 无需替换/高亮、直接上报

                                        doPost();
                                    } else {
                                        // 需要替换/高亮, 点击后弹窗提醒
                                        String censorMode = result.getCensorMode();
                                        if ("REPLACE".equals(censorMode)) {
                                            DefaultCensorDialogBuilder.censorReplaceDialog(context,
                                                    getString(R.string.ele_qa_censor_replace_remind),
                                                    new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            doPost();
                                                        }
                                                    }).show();

                                        } else if ("FORBID_PROMPT".equals(censorMode) || "FORBID_HIGHLIGHT".equals(censorMode)) {
                                            showMessage(getResources().getString(R.string.ele_qa_censor_request_content_error));
                                        }

                                    }

                                }

                                // A censor failure only shows a message, so the question is not
                                // posted and no loading dialog is left open.
                                @Override
                                public void onCensorFailure(Throwable e) {
                                    showMessage(e.getMessage());
                                }
                            });
                } else {
                    doPost();
                }
                break;
            case R.id.tv_question_title:

                // The dialog is shown through safeShowDialogFragment under a fixed tag. School
                // questions pass the vo's customId and customType, others pass nulls; the chosen
                // title returns through onConfirm.
                ViewUtil.safeShowDialogFragment(getChildFragmentManager(), new ViewUtil.IDialogBuilder<QuestionSearchDialogFragment>() {
                    @Override
                    public QuestionSearchDialogFragment build() {
                        QuestionSearchDialogFragment dialogFragment;
                        if (isSchoolQa()) {
                            dialogFragment = QuestionSearchDialogFragment.newInstance(questionTitle, createQuestionVo.getCustomId(), createQuestionVo.getCustomType(),from,isUserQaLimit);
                        } else {
                            dialogFragment = QuestionSearchDialogFragment.newInstance(questionTitle, null, null, from,isUserQaLimit);
                        }
                        dialogFragment.setConfirmListener(CreateQuestionFragment.this);
                        return dialogFragment;
                    }
                }, "QuestionSearchDialogFragment");

                break;
            case R.id.layout_pic_add:
                //启动相册选择

                ArrayList<String> listPics = new ArrayList<>();
                if (mAdapter.getDatas() != null) {
                    for (AttachImageUrl attachImageUrl : mAdapter.getDatas()) {
                        if (TextUtils.isEmpty(attachImageUrl.getResourceId())) {
                            listPics.add(attachImageUrl.getResourcePath());
                        }
                    }
                }

                startPhotoPicker(listPics);

                break;
            default:
                break;
        }
    }

    /**
     * Records the save or edit event, then starts the posting chain; the loading dialog opens in
     * the next step.
     */
    private void doPost() {
        if (isAlterQuestion) {
            CloudAtlasUtil.eventEditQuestion(getContext(), createQuestionVo.getQuestionId());
        } else {
            CloudAtlasUtil.eventSaveQuestion(getContext());
        }

        getCsSessionFromService();
    }

    /**
     * 启动 图片选择器
     */
    private void startPhotoPicker(ArrayList<String> hasChooseImgs) {

        // At most nine images in total, and images already on the server count against that.
        // Example: with 4 network images the picker allows 5; with 9 it only shows a toast.
        int maxCount = 9 - mAdapter.getNetWorkPicUrls().size();
        if (maxCount <= 0) {
            ToastUtil.toast(getContext(), getResources().getString(R.string.ele_qa_pic_select_tips));
        } else {
            PickerConfig pickconfig = new PickerConfig.Builder()
                    .setMaxCount(maxCount)
                    .setNeedOriginal(true)
                    .setSelectImagesOriginal(true)
                    .setShowCamera(true)
                    .setVideo(false)
                    .setChooseImages(hasChooseImgs)
                    .build();

            PhotoPickerActivity.startWithConfig(this, REQUEST_CODE_PHOTOPICKER, pickconfig);
        }
    }


    /**
     * Opens the loading dialog, which stays open until a failure callback or the post's result
     * closes it.
     */
    private void getCsSessionFromService() {
        showLoadingDialog();
        rx.Observable<CsSessionVo> observable = getDataLayer().getQaWebService().getCsSession();
        bindLifecycle(observable).subscribe(new rx.Subscriber<CsSessionVo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                showMessage(e.getMessage());
            }

            @Override
            public void onNext(CsSessionVo csSessionVo) {
                // The base URL is stored before remoteData runs because the upload callbacks build
                // image URLs from it.
                uploadImgBaseUrl = csSessionVo.getServerUrl();
                remoteData(csSessionVo.getSession(), csSessionVo.getPath());
            }
        });
    }

    /**
     * With local images they are uploaded first; with none, the list is cleared and postQuestion
     * runs with only the network images.
     */
    private void remoteData(String session, String path) {

        List<String> listPic = mAdapter.getNativePicUrls();
        if (listPic != null && listPic.size() > 0) {
            uploadSelectImags(session, path);
        } else {
            listAttachImageUrls.clear();
            postQuestion();
        }
    }

    /**
     * Uploads every local image through UploadAsyncTask1; each success adds one entry, and the
     * question is posted only when the entry count equals the number of local images.
     */
    private void uploadSelectImags(String session, String path) {
        listAttachImageUrls.clear();

        CsContext1 csContext = new CsContext1(session, path);
        UploadAsyncTask1 newUploadTask = new UploadAsyncTask1(csContext, mAdapter.getNativePicUrls(), new IDataProcessListener() {

            @Override
            public void onNotifyProgress(String remoteUrl, String localFilePath, boolean isDownFile, long progress, long total) {
            }

            @Override
            public void onNotifyPostFail(String remoteUrl, String localFilePath, boolean isDownFile, Exception exception) {
                // On a failed upload the file at the callback's local path is removed, the loading
                // dialog closes and a toast shows; this attempt does not post.
                delCompressImage(localFilePath);
                dismissLoadingDialog();
                ToastUtil.toast(getContext(), getString(R.string.ele_qa_load_img_fail));
            }

            @Override
            public void onNotifyBeginExecute(String remoteUrl, String localFilePath, boolean isDownFile) {

            }

            @Override
            public void onNotifyPostExecute(String remoteUrl, String localFilePath, boolean isDownFile, Object object) {

                Log.i("CreateQuestionFragment", remoteUrl + "   " + localFilePath + "   " + object);

                delCompressImage(localFilePath);

                Dentry dentry = readResultDentry(object);

                if (dentry != null && dentry.getDentryId() != null) {

                    // Example: serverUrl "S" and dentry id "D" give "S/download?dentryId=D",
                    // stored alongside the id as the attachment.
                    String imgUrl = uploadImgBaseUrl + "/download?dentryId=" + dentry.getDentryId();
                    listAttachImageUrls.add(new AttachImageUrl(dentry.getDentryId() + "", imgUrl));
                }

                // Example: with three local images, the post starts on the third successful
                // callback.
                if (listAttachImageUrls.size() == mAdapter.getNativePicUrls().size()) {
                    //所有本地图片上传成功后再提交问题
                    postQuestion();
                }
            }
        });

        newUploadTask.execute();
    }

    /**
     * Removes the file at the path the upload callback reports, on both success and failure; an
     * empty path is ignored, and any exception is only logged.
     */
    private void delCompressImage(String filePath) {
        if (TextUtils.isEmpty(filePath)) return;

        try {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            Log.i("CreateQuestionFragment", "delCompressImage");
        } catch (Exception e) {
            Log.e("CreateQuestionFragment", e.toString());
        }
    }

    /**
     * Parses object.toString() as JSON into a Dentry; returns null for a null input or when
     * parsing throws IOException.
     */
    private Dentry readResultDentry(Object object) {
        Dentry dentry;
        if (null == object) {
            dentry = null;
        } else {
            String jsonString = object.toString();
            try {
                dentry = ObjectMapperUtils.getMapperInstance().readValue(jsonString, Dentry.class);
            } catch (IOException e) {
                e.printStackTrace();
                dentry = null;
            }
        }
        return dentry;
    }

    /**
     * The snapshot below must happen before buildQuestionVo, which overwrites the vo's title and
     * content with the new values.
     */
    private void postQuestion() {
        if (createQuestionVo != null) {

            // A school question with a customId but no chosen class uses the customId as its
            // target.
            if (isSchoolQa() && !TextUtils.isEmpty(createQuestionVo.getCustomId())
                    && TextUtils.isEmpty(createQuestionVo.getTargetId())) {
                // 校内圈子未选择班级时, 以 customId 作为 targetId
                createQuestionVo.setTargetId(createQuestionVo.getCustomId());
            }

            beforeTitle = createQuestionVo.getTitle();
            beforeContent = createQuestionVo.getContent();

            // A null earlier title or content becomes "unknown", so the equals calls in the edit
            // branch have a non-null receiver.
            if (null == beforeTitle) {
                beforeTitle = "unknown";
            }
            if (null == beforeContent) {
                beforeContent = "unknown";
            }

            StringBuilder beforePicBuilder = new StringBuilder();
            if (beforeImageUrls != null) {
                for (AttachImageUrl attachImageUrl : beforeImageUrls) {
                    beforePicBuilder.append(attachImageUrl.getResourcePath()).append(",");
                }
                beforeImages = beforePicBuilder.toString();
            } else {
                beforeImages = "";
            }
        }

        // The local variable shadows the field but refers to the same object, which
        // buildQuestionVo returns.
        CreateQuestionVo createQuestionVo = buildQuestionVo();

        StringBuilder afterImagesBuilder = new StringBuilder();

        // Two event maps: cloudParams also carries the question content, while cloudParamsNew does
        // not.
        Map<String, String> cloudParams = new HashMap<>();
        Map<String, String> cloudParamsNew = new HashMap<>();
        {
            if (createQuestionVo != null) {
                cloudParams.put("op_time", DateUtil.getCurrentDateTimeStr());
                cloudParams.put("question_title", createQuestionVo.getTitle());
                cloudParams.put("question_content", createQuestionVo.getContent());

                cloudParamsNew.put("op_time", DateUtil.getCurrentDateTimeStr());
                cloudParamsNew.put("question_title", createQuestionVo.getTitle());
            }

            if (createQuestionVo.getAttachImageUrls() != null) {
                for (AttachImageUrl attachImageUrl : createQuestionVo.getAttachImageUrls()) {
                    afterImagesBuilder.append(attachImageUrl.getResourcePath()).append(",");
                }
                afterImages = afterImagesBuilder.toString();
            } else {
                afterImages = "";
            }

            cloudParams.put("question_picture", afterImages);
            cloudParamsNew.put("question_picture", afterImages);
        }
        if (isAlterQuestion) {
            cloudParams.put("from", "editQuestion");
            // Change flags are "1" or "0"; for example, an earlier title "A" and a new title "B"
            // give is_change_title "1".
            cloudParams.put("is_change_title", !beforeTitle.equals(createQuestionVo.getTitle()) ? "1" : "0");
            cloudParams.put("is_change_content", !beforeContent.equals(createQuestionVo.getContent()) ? "1" : "0");
            cloudParams.put("is_change_picture", !beforeImages.equals(afterImages) ? "1" : "0");

            cloudParamsNew.put("from", "editQuestion");
            cloudParamsNew.put("is_change_title", !beforeTitle.equals(createQuestionVo.getTitle()) ? "1" : "0");
            cloudParamsNew.put("is_change_content", !beforeContent.equals(createQuestionVo.getContent()) ? "1" : "0");
            cloudParamsNew.put("is_change_picture", !beforeImages.equals(afterImages) ? "1" : "0");

            createQuestionVo.getIndex();
            // Sends the edited vo under its questionId; in onError, an ErrorEntry with the censor
            // code gets the localized censor message instead of the raw one.
            rx.Observable<CreateQuestionVo> observable = getDataLayer().getQaService().alterQuestion(createQuestionVo.getQuestionId(), createQuestionVo);
            bindLifecycle(observable).subscribe(new Subscriber<CreateQuestionVo>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    String errMsg = e.getMessage();
                    if (e instanceof ErrorEntry) {
                        if ("SDKCENSOR/CONTAIN_HARMONY_WORD".equals(((ErrorEntry) e).getCode())) {
                            errMsg = getContext().getResources().getString(R.string.ele_qa_censor_request_content_error);
                        }
                    }
                    dismissLoadingDialog();
                    showMessage(errMsg);
                }

                @Override
                public void onNext(CreateQuestionVo createQuestionVo1) {
                    // The server's createTime is copied into the submitted vo, and that vo, not
                    // the response, is posted as the sticky "edit_question_success" event.
                    createQuestionVo.setCreateTime(createQuestionVo1.getCreateTime());
                    showMessage(getString(R.string.ele_qa_submit_success));
                    dismissLoadingDialog();
                    InputMethodManageUtil.hideSoftInput(getContext(), mEtContent);

                    EventBus.postEventSticky("edit_question_success", createQuestionVo);

                    if (isForResult) {
                        Intent data = new Intent();
                        try {
                            // The response is given the submitted questionId as both its
                            // questionId and its id before it is serialized for the caller.
                            createQuestionVo1.setQuestionId(createQuestionVo.getQuestionId());
                            createQuestionVo1.setId(createQuestionVo.getQuestionId());
                            data.putExtra("question_vo", new ObjectMapper().writeValueAsString(createQuestionVo1));
                        } catch (JsonProcessingException e) {
                            e.printStackTrace();
                        }
                        getActivity().setResult(4097, data);
                    }
                    getActivity().finish();
                }
            });
        } else {
            cloudParams.put("from", "createQuestion");
            cloudParamsNew.put("from", "createQuestion");

            // Creates the question; error handling matches the edit branch.
            rx.Observable<CreateQuestionVo> observable = getDataLayer().getQaService().createQuestion(createQuestionVo);
            bindLifecycle(observable).subscribe(new Subscriber<CreateQuestionVo>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    String errMsg = e.getMessage();
                    if (e instanceof ErrorEntry) {
                        if ("SDKCENSOR/CONTAIN_HARMONY_WORD".equals(((ErrorEntry) e).getCode())) {
                            errMsg = getContext().getResources().getString(R.string.ele_qa_censor_request_content_error);
                        }
                    }
                    dismissLoadingDialog();
                    showMessage(errMsg);
                }

                @Override
                public void onNext(CreateQuestionVo result) {
                    showMessage(getString(R.string.ele_qa_submit_success));
                    dismissLoadingDialog();
                    InputMethodManageUtil.hideSoftInput(getContext(), mEtContent);

                    // Success posts the sticky "submit_question_success" event, then an AppFactory
                    // event that includes target_id and custom_id only when they are non-empty.
                    EventBus.postEventSticky("submit_question_success");

                    // 通过 AF 事件通知问题发布成功
                    MapScriptable<String, Object> map = new MapScriptable();
                    if (!TextUtils.isEmpty(createQuestionVo.getTargetId())) {
                        map.put("target_id", createQuestionVo.getTargetId());
                    }
                    if (!TextUtils.isEmpty(createQuestionVo.getCustomId())) {
                        map.put("custom_id", createQuestionVo.getCustomId());
                    }
                    AppFactory.instance().getIApfEvent().triggerEvent(getActivity(), "ele_qa_publish_question_success", map);

                    if (isForResult) {
                        Intent data = new Intent();
                        try {
                            // Copies the new question's id into questionId so the JSON returned to
                            // the caller carries both.
                            result.setQuestionId(result.getId());
                            data.putExtra("question_vo", new ObjectMapper().writeValueAsString(result));
                        } catch (JsonProcessingException e) {
                            e.printStackTrace();
                        }
                        getActivity().setResult(4097, data);
                    }
                    getActivity().finish();
                }
            });
        }
        // Both events are sent as soon as the request is subscribed, whether or not it later
        // succeeds.
        BuryPointUtil.dataFusionWithCusttomAttr(getContext(), "question_answer_course_homepage_app001002003", "1", cloudParams);
        CloudAtlasManager.questionPostClick(cloudParamsNew);//云图提交问题
    }

    /**
     * Creates the vo if it is missing, then fills in the current title and content. The network
     * images go in at index 0, so existing images come before new uploads; for example, network
     * [n1, n2] and uploaded [u1] give [n1, n2, u1].
     */
    private CreateQuestionVo buildQuestionVo() {
        if (createQuestionVo == null) {
            createQuestionVo = new CreateQuestionVo();
        }
        createQuestionVo.setTitle(questionTitle);
        createQuestionVo.setContent(mEtContent.getText().toString());

        listAttachImageUrls.addAll(0, mAdapter.getNetWorkPicUrls());
        createQuestionVo.setAttachImageUrls(listAttachImageUrls);

        return createQuestionVo;
    }

    @Override
    public void onConfirm(String content) {
        if (TextUtils.isEmpty(content)) {
            mTvTitle.setText(R.string.ele_qa_question_title_hint);
            mTvTitle.setTextColor(getResources().getColor(R.color.color5));
            mTvPost.setEnabled(false);
        } else {
            questionTitle = content;
            mTvTitle.setText(content);
            mTvTitle.setTextColor(getResources().getColor(R.color.color1));
            mTvPost.setEnabled(true);
        }
    }

    //如果是编辑问题的话，当一进入该界面时，直接获取问题详情回填数据
    private void getQuestionDetailFromServer() {
        rx.Observable<QuestionList.QuestionItem> observable = getDataLayer().getQaService().getQuestion(createQuestionVo.getQuestionId());
        bindLifecycle(observable).subscribe(new Action1<QuestionList.QuestionItem>() {
            @Override
            public void call(QuestionList.QuestionItem questionItem) {
                if (questionItem != null) {
                    final boolean isSchoolQa = isSchoolQa();
                    if (!TextUtils.isEmpty(questionItem.getTargetName())) {
                        if (isSchoolQa) {
                            if (!TextUtils.isEmpty(questionItem.getTargetName())) {
                                mAcademicClassSelector.setTargetName(questionItem.getTargetName());
                                if (createQuestionVo != null) {
                                    createQuestionVo.setTargetName(questionItem.getTargetName());
                                }
                            } else {
                                mAcademicClassSelector.resetTargetNameToNotice();
                            }
                        } else {
                            mTvSource.setText(questionItem.getTargetName());
                        }
                    }
                    if (!TextUtils.isEmpty(questionItem.getTargetId()) && isSchoolQa
                            && createQuestionVo != null) {

                        createQuestionVo.setTargetId(questionItem.getTargetId());
                    }

                    if (isAlterQuestion) {
                        if (!TextUtils.isEmpty(questionItem.getTitle())) {
                            questionTitle = questionItem.getTitle();
                            mTvTitle.setText(questionTitle);
                            mTvTitle.setTextColor(getResources().getColor(R.color.color1));
                            mTvPost.setEnabled(true);

                            if (null != createQuestionVo && TextUtils.isEmpty(createQuestionVo.getTitle())) {
                                createQuestionVo.setTitle(questionTitle);
                            }
                        }

                        if (!TextUtils.isEmpty(questionItem.getContent())) {
                            // Suppresses the length warning for this programmatic fill, as in
                            // showTargetName.
                            isShowLimitToast = false;
                            mEtContent.setText(questionItem.getContent());

                            if (null != createQuestionVo && TextUtils.isEmpty(createQuestionVo.getContent())) {
                                createQuestionVo.setContent(questionItem.getContent());
                            }
                        }
                    }


                    if (questionItem.getAttachImageUrls() != null && questionItem.getAttachImageUrls().size() > 0) {
                        // Without this, beforeImages stays empty and any image in the edited
                        // question counts as a change.
                        beforeImageUrls = questionItem.getAttachImageUrls();

                        mAdapter.setDatas(questionItem.getAttachImageUrls());
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("CreateQuestionFragment", requestCode + "   " + resultCode);
        if (data != null) {
            switch (requestCode) {
                case REQUEST_CODE_PHOTOPICKER:
                    if (resultCode == Activity.RESULT_OK) {

                        if (data != null && mAdapter != null) {

                            // The picker returns its selection as a PhotoPickerResult under
                            // "SELECTED_PHOTOS_V2"; its path list is added as local images to be
                            // uploaded on post.
                            PhotoPickerResult result = data.getParcelableExtra("SELECTED_PHOTOS_V2");

                            ArrayList<String> listSelectImgPath = result.getPathList();

                            mAdapter.addNativePicUrls(listSelectImgPath);
                            mAdapter.notifyDataSetChanged();

                            Log.i("CreateQuestionFragment", listSelectImgPath.toString());
                        }

                    }

                    break;

                case REQUEST_CODE_PREVIEW:
                    break;
                case REQUEST_CODE_ACADEMIC_CLASS_SELECT:
                    if (isSchoolQa() && data.hasExtra("question_target")) {
                        QuestionTarget returnTarget = data.getParcelableExtra("question_target");
                        if (createQuestionVo != null) {
                            createQuestionVo.setTargetId(returnTarget.getTargetId());
                            createQuestionVo.setTargetName(returnTarget.getTargetName());
                        }
                        if (mAcademicClassSelector != null) {
                            mAcademicClassSelector.setTargetName(returnTarget.getTargetName());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
