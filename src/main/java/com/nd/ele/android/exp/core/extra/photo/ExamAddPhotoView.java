/*
 * Shows and edits the photo attachments of one quiz answer as a row of square thumbnails, with an
 * add tile at the end while the quiz is answerable and holds fewer than four photos. onCreateView
 * loads the attachment list from the answer, builds one thumbnail per entry and registers for bus
 * events, which destory unregisters. Picked photos come back through a bus event, are compressed
 * in UpdatePhotoAsyncTask, appended to the list, queued for upload and shown with a progress bar.
 * Upload-task and viewer-delete events then change the list, and updateUserAnswerChange writes it
 * into the answer, saves it to the database and posts an answer-change event.
 */
package com.nd.ele.android.exp.core.extra.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerDbManager;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerObtainManager;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.manager.ExpPaperManager;
import com.nd.ele.android.exp.core.data.model.ExpActivityResult;
import com.nd.ele.android.exp.core.data.model.UserAnswerAttachment;
import com.nd.ele.android.exp.data.model.CsUploadParam;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.commons.util.SafeAsyncTask;
import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.hy.android.cs.wrap.CsContext;
import com.nd.hy.android.cs.wrap.CsWrapperManager;
import com.nd.hy.android.cs.wrap.model.UploadTask;
import com.nd.hy.android.image.viewer.ImageConfig;
import com.nd.hy.android.image.viewer.ImageViewerActivity;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FastClickUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 附件添加图片View
 *
 * 注意走以下流程：
 * answer = mProblemContext.getUserAnswerIfNullCreate(mQuizPosition);
 * 添加完先修改answer 附件对象，先mProblemContext.getUserAnswer(mQuizPosition)获取当前节点的对象再更新
 */
public class ExamAddPhotoView {
    /**
     * Position of the quiz inside the problem context; it picks the answer, decides whether the
     * view is editable and derives the picker request code.
     */
    private int mQuizPosition;
    private Context mContext;
    private ProblemContext mProblemContext;
    /**
     * Holds one thumbnail per attachment followed by the add tile; the code relies on child i
     * matching mAnswerAttachmentList entry i.
     */
    private LinearLayout mllPhotoLayout;
    /**
     * Add tile, inflated once and moved to the end of mllPhotoLayout whenever checkAddPhotoBtn
     * runs.
     */
    private View mAddPhotoView;
    private String mSessionId;
    /**
     * Attachments of mUserAnswer in display order; entries without an attachment id have not
     * finished uploading.
     */
    private ArrayList<UserAnswerAttachment> mAnswerAttachmentList;
    private static final String TAG = "ExamAddPhotoView";
    /**
     * Upper limit on photos per answer; it also caps the picker count and sets the thumbnail
     * width.
     */
    private final static int MAX_PHOTO_NUM = 4;
    private int mPickerPhotoRequestCode;
    private TextView mTvFailedMessage;
    /**
     * Answer object obtained in onCreateView; updateUserAnswerChange and the upload task write the
     * attachment list back into it.
     */
    private Answer mUserAnswer;
    /**
     * Random per-instance id sent with picker and viewer launches; the bus handlers compare it so
     * that each view only handles results it started.
     */
    private UUID mId = UUID.randomUUID();

    @LayoutRes
    protected int getLayoutId() {
        return R.layout.ele_exp_core_view_add_photo;
    }

    /**
     * Returns null without setting any field when the quiz is not answerable and has no
     * attachments, so callers must handle a null view. Otherwise an answerable quiz gets an empty
     * list when the answer holds no attachments, then the layout is inflated, filled by
     * initPhotoView and the instance is registered on the EventBus.
     */
    public View onCreateView(Context context, ProblemContext problemContext, int quizPosition, String sessionId) {
        View rootView = null;

        mUserAnswer = problemContext.getUserAnswerIfNullCreate(quizPosition);

        mAnswerAttachmentList = ExpAnswerObtainManager.getUserAnswerAttachmentList(mUserAnswer);

        if (problemContext.isResponseType(quizPosition)) {

            //草稿为空的话,需要手动创建一个空的集合,此时点击已作答需要显示已作答,显示空列表,触发ON_ANSWER_CHANGE

            if (mAnswerAttachmentList == null) {
                mAnswerAttachmentList = new ArrayList<>();
            }

        } else {

            if (mAnswerAttachmentList == null || mAnswerAttachmentList.isEmpty()) {
                return rootView;
            }
        }


        mContext = context;
        mProblemContext = problemContext;
        mQuizPosition = quizPosition;
        // Adds one so that the request code for quiz position 0 is 1 rather than 0.
        mPickerPhotoRequestCode = quizPosition + 1;
        mSessionId = sessionId;
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        mllPhotoLayout = (LinearLayout) rootView.findViewById(R.id.ll_photo_view);
        mTvFailedMessage = (TextView) rootView.findViewById(R.id.tv_upload_failed_message);
        initPhotoView();
        // Registered only after the layout exists, because the event handlers touch mllPhotoLayout
        // and mTvFailedMessage.
        EventBus.registerAnnotatedReceiver(this);
        return rootView;
    }

    /**
     * 注销事件接收
     */
    public void destory() {
        EventBus.unregisterAnnotatedReceiver(this);
    }

    /**
     * 初始化已存在图片
     */
    private void initPhotoView() {

        if (!mAnswerAttachmentList.isEmpty()) {
            boolean isHasFailUpload = false;
            for (UserAnswerAttachment answerAttachment : mAnswerAttachmentList) {

                boolean hasAttachmentId = !TextUtils.isEmpty(answerAttachment.getAttachmentId());
                updatePhotoView(answerAttachment.getAttachmentUrl(), hasAttachmentId, false);
                if (!hasAttachmentId) {
                    isHasFailUpload = true;
                }
            }
            if (mProblemContext.isResponseType(mQuizPosition) && isHasFailUpload) {
                updateAnswerAttachments();
            }
        }

        if (mProblemContext.isResponseType(mQuizPosition)) {
            checkAddPhotoBtn();
        }
    }

    /**
     * 更新布局显示
     *
     * @param isUploadSuccess 上传标记
     */
    private void updatePhotoView(final String imageUrl, final boolean isUploadSuccess, boolean isUploading) {
        mllPhotoLayout.removeView(mAddPhotoView);

        clearFailedMessage();

        final View photoView;


        photoView = LayoutInflater.from(mContext).inflate(R.layout.ele_exp_core_view_photo, null);
        ImageView ivPhoto = (ImageView) photoView.findViewById(R.id.iv_photo);
        initPhotoViewSize(ivPhoto);

        Glide.with(mContext)
                .load(imageUrl)
                .placeholder(R.drawable.ele_exp_core_default_photo)
                .into(new GlideDrawableImageViewTarget(ivPhoto) {
                    @Override
                    public void onResourceReady(GlideDrawable drawable, GlideAnimation anim) {
                        super.onResourceReady(drawable, anim);
                        // The success tick is only set once Glide has delivered the image, and
                        // only for an answerable quiz.
                        if (isUploadSuccess && mProblemContext.isResponseType(mQuizPosition)) {
                            photoView.findViewById(R.id.iv_upload_success).setVisibility(View.VISIBLE);
                        }
                    }
                });


        // A new upload shows only the progress bar; otherwise the bar is hidden and the tick or
        // failure icon is left to later updates.
        if (isUploading) {
            photoView.findViewById(R.id.pb_upload).setVisibility(View.VISIBLE);
            photoView.findViewById(R.id.iv_upload_success).setVisibility(View.GONE);
            photoView.findViewById(R.id.iv_upload_fail).setVisibility(View.GONE);
        } else {
            photoView.findViewById(R.id.pb_upload).setVisibility(View.GONE);
        }
        ivPhoto.setTag(imageUrl);

        ivPhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!FastClickUtil.isFastDoubleClick()) {
                    String url = (String) v.getTag();
                    int position = getPhotoViewPosition(url);
                    if (position >= 0) {
                        if (!isUploadFailure(url)) {
                            startPhotoViewer(position);
                        } else {
                            photoView.findViewById(R.id.pb_upload).setVisibility(View.VISIBLE);
                            photoView.findViewById(R.id.iv_upload_success).setVisibility(View.GONE);
                            photoView.findViewById(R.id.iv_upload_fail).setVisibility(View.GONE);
                            reuploadAttachment((String) v.getTag());
                        }
                    } else {
                        ExpLog.e(TAG, "localImageUrl is no exit int mSubUserAnswer.getAttachments()");
                    }
                }
            }
        });
        ivPhoto.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (!FastClickUtil.isFastDoubleClick()) {
                    String url = (String) v.getTag();
                    int position = getPhotoViewPosition(url);
                    if (position >= 0) {
                        if (isUploadFailure(url)) {
                            startPhotoViewer(position);
                        }
                    } else {
                        ExpLog.e(TAG, "localImageUrl is no exit int mSubUserAnswer.getAttachments()");
                    }
                }
                return true;
            }
        });
        ivPhoto.setContentDescription(mContext.getString(R.string.ele_exp_core_photo));
        mllPhotoLayout.addView(photoView);
    }

    /**
     * 判断是否上传失败的图片
     */
    private boolean isUploadFailure(String url) {
        boolean isUploadFailure = false;
        String csUploadSession = ExpCacheManager.getInstance().getUploadSession();
        List<UploadTask> uploadTasks = CsUploadPhoto.getUploadTask(csUploadSession);
        if (uploadTasks != null && !uploadTasks.isEmpty()) {
            for (UploadTask uploadTask : uploadTasks) {
                if (url.equals(uploadTask.getLocalFile())) {
                    if (uploadTask.isFail()) {
                        isUploadFailure = true;
                        break;
                    }
                }
            }
        }

        return isUploadFailure;
    }

    /**
     * 重新上传图片
     */
    private void reuploadAttachment(String url) {
        CsUploadParam csUploadParam = ExpCacheManager.getInstance().getCsUploadParam();
        if (csUploadParam != null) {

            CsContext csContext = new CsContext(csUploadParam.getSession(), csUploadParam.getPath());
            String csUploadSession = ExpCacheManager.getInstance().getUploadSession();
            List<UploadTask> uploadTasks = CsUploadPhoto.getUploadTask(csUploadSession);

            if (uploadTasks != null && !uploadTasks.isEmpty()) {
                for (UploadTask uploadTask : uploadTasks) {
                    if (url.equals(uploadTask.getLocalFile())) {
                        CsWrapperManager.putUploadTask(csContext, uploadTask.getTaskId(), url);
                    }
                }
            }
        }
    }


    /**
     * 检查上传照片按钮状态
     */
    private void checkAddPhotoBtn() {

        if (mProblemContext.isResponseType(mQuizPosition) && mAnswerAttachmentList.size() < MAX_PHOTO_NUM) {
            if (mAddPhotoView == null) {
                mAddPhotoView = LayoutInflater.from(mContext).inflate(R.layout.ele_exp_core_view_photo, null);
                ImageView ivAddPhoto = (ImageView) mAddPhotoView.findViewById(R.id.iv_photo);
                initPhotoViewSize(ivAddPhoto);
                ivAddPhoto.setImageResource(R.drawable.ele_exp_core_ic_add_attachment);
                ivAddPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!FastClickUtil.isFastDoubleClick()) {
                            startTakePhoto(mContext);
                        }
                    }
                });
                ivAddPhoto.setContentDescription(mContext.getString(R.string.ele_exp_core_add_photo));
            }
            mllPhotoLayout.removeView(mAddPhotoView);
            mllPhotoLayout.addView(mAddPhotoView);

        }
    }

    /**
     * 更新删除后的作答
     */
    private void deleteUserAnswerImageUrl(String deleteImageUrl) {
        if (!TextUtils.isEmpty(deleteImageUrl)) {
            for (int i = 0; i < mAnswerAttachmentList.size(); i++) {
                UserAnswerAttachment answerAttachment = mAnswerAttachmentList.get(i);
                if (answerAttachment != null && deleteImageUrl.equals(answerAttachment.getAttachmentUrl())) {
                    clearFailedMessage();
                    mAnswerAttachmentList.remove(i);
                    mllPhotoLayout.removeViewAt(i);
                    updateUserAnswerChange();
                    return;
                }
            }
        }
    }

    /**
     * 更新答案实体
     */
    private void updateAnswerAttachments() {
        String csUploadSession = ExpCacheManager.getInstance().getUploadSession();
        if (!TextUtils.isEmpty(csUploadSession)) {
            List<UploadTask> uploadTasks = CsUploadPhoto.getUploadTask(csUploadSession);
            if (mAnswerAttachmentList != null && uploadTasks != null && !uploadTasks.isEmpty()) {

                for (int i = 0; i < mAnswerAttachmentList.size(); i++) {
                    UserAnswerAttachment answerAttachment = mAnswerAttachmentList.get(i);

                    for (UploadTask task : uploadTasks) {

                        String attachmentUrl = answerAttachment.getAttachmentUrl();

                        if (task != null && !TextUtils.isEmpty(attachmentUrl) && attachmentUrl.equals(task.getLocalFile())) {
                            ImageView ivUploadSuccess = null;
                            ImageView ivUploadFail = null;
                            if (mllPhotoLayout != null && mllPhotoLayout.getVisibility() == View.VISIBLE) {
                                // Relies on the layout child at index i belonging to attachment i,
                                // which holds because the add tile is always kept last.
                                View photoView = mllPhotoLayout.getChildAt(i);
                                if (photoView != null) {
                                    ivUploadSuccess = (ImageView) photoView.findViewById(R.id.iv_upload_success);
                                    ivUploadFail = (ImageView) photoView.findViewById(R.id.iv_upload_fail);
                                    photoView.findViewById(R.id.pb_upload).setVisibility(View.GONE);
                                }
                            }
                            if (task.isSuccess()) {
                                clearFailedMessage();
                                mAnswerAttachmentList.get(i).setAttachmentId(task.getDentryId());
                                mAnswerAttachmentList.get(i).setAttachmentType("cs_image");
                                updateUserAnswerChange();
                                if (ivUploadSuccess != null) {
                                    ivUploadSuccess.setVisibility(View.VISIBLE);
                                }

                                if (ivUploadFail != null) {
                                    ivUploadFail.setVisibility(View.GONE);
                                }
                            } else if (task.isFail()) {
                                setFailedMessage(task.getFailedMessage());
                                if (ivUploadSuccess != null) {
                                    ivUploadSuccess.setVisibility(View.GONE);
                                }
                                if (ivUploadFail != null) {
                                    ivUploadFail.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * 更新答案 UI 回调
     */
    private void updateUserAnswerChange() {
        mUserAnswer.putSerialExpand("attachments", mAnswerAttachmentList);

        Answer parentUserAnswer = mProblemContext.getUserAnswer(mQuizPosition);
        if (parentUserAnswer != null) {
            parentUserAnswer.updateDataChange();
        }

        String userAnswerJson = mUserAnswer.getContentStr();
        Map userAnswerMap= null;
        try {
            userAnswerMap = ObjectMapperUtils.getMapperInstance().readValue(userAnswerJson, Map.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        ExpAnswerObtainManager.updateQtiUserAnswerResult(mProblemContext, mUserAnswer, userAnswerMap, mQuizPosition);
        ExpAnswerDbManager.saveAnswerToDb(mProblemContext, mProblemContext.getQuizIndexByPosition(mQuizPosition), mSessionId);
        EventBus.postEventSticky("ele.exp.core.ON_ANSWER_CHANGE", mQuizPosition);
    }

    /**
     * Ignored before onCreateView has inflated the view; an empty message falls back to the
     * generic upload-failure text.
     */
    public void setFailedMessage(String mes) {
        if (mTvFailedMessage != null) {
            if (TextUtils.isEmpty(mes)) {
                mTvFailedMessage.setText(R.string.ele_exp_core_upload_attachment_failed);
            } else {
                mTvFailedMessage.setText(mes);
            }
        }
    }

    /**
     * Unlike setFailedMessage this has no null check, so it must only run after onCreateView
     * returned a view.
     */
    public void clearFailedMessage() {
        mTvFailedMessage.setText("");
    }

    /**
     * 上传key
     */
    private String createCsKey(int position, String examId, String questionId, String localImageUrl) {
        StringBuilder keyBuilder = new StringBuilder();
        keyBuilder.append(position).append("_")
                .append(examId).append("_")
                .append(questionId).append("_")
                .append(localImageUrl);
        return keyBuilder.toString();
    }

    /**
     * 获取位置
     */
    private int getPhotoViewPosition(String localImageUrl) {
        for (int i = 0; i < mAnswerAttachmentList.size(); i++) {
            UserAnswerAttachment answerAttachment = mAnswerAttachmentList.get(i);
            if (answerAttachment != null) {

                String imageUrl = answerAttachment.getAttachmentUrl();
                if (imageUrl != null && localImageUrl.equals(imageUrl)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 拍照或者从相册读取
     */
    private void startTakePhoto(Context context) {
        if (context instanceof Activity) {
            PickerConfig pickerConfig = new PickerConfig.Builder()
                    .setShowCamera(true)
                    .setVideo(false)
                    .setSelectImagesOriginal(false)
                    .setMaxCount(MAX_PHOTO_NUM - mAnswerAttachmentList.size())
                    .setDoneTextRes(R.string.ele_exp_core_pbm_confirm)
                    .build();
            ExpPhotoPickerDelegateActivity.launch(context, mId, mPickerPhotoRequestCode, pickerConfig);
        }
    }

    /**
     * 打开图片浏览器
     */
    private void startPhotoViewer(int startPosition) {
        if (mContext instanceof Activity) {
            List<ImageConfig.Image> images = new ArrayList<>();
            for (UserAnswerAttachment answerAttachment : mAnswerAttachmentList) {
                images.add(new ImageConfig.Image(answerAttachment.getAttachmentUrl()));
            }

            ImageConfig imageConfig = new ImageConfig.Builder()
                    .addImages(images)
                    .setCurrentIndex(startPosition + 1)
                    .setDeletable(mProblemContext.isResponseType(mQuizPosition))
                    .build();
            ExpImageViewDelegateActivity.launch(mContext, mId, imageConfig);

        }
    }

    /**
     * 设置图片大小
     */
    private void initPhotoViewSize(ImageView imageView) {
        if (imageView != null) {
            Context context = imageView.getContext();
            int windowWidth = AndroidUtil.getScreenDimention(context)[0];
            int mergeWidth = context.getResources().getDimensionPixelSize(R.dimen.ele_exp_core_photo_view_marge);
            int itemMarge = context.getResources().getDimensionPixelSize(R.dimen.ele_exp_core_photo_view_item_marge) * (MAX_PHOTO_NUM) * 2;
            int itemLength = (windowWidth - mergeWidth * 2 - itemMarge) / MAX_PHOTO_NUM;

            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = itemLength;
            params.height = itemLength;
            imageView.setLayoutParams(params);

        }
    }

    /**
     * 拍照后数据处理
     */
    @ReceiveEvents(name = "ele.exp.core.ADD_ATTACHMENT_PICK_PHOTO")
    private void onPickPhotoResult(ExpActivityResult result) {
        if (mId.compareTo(result.getUuid()) == 0 && result.getData() != null) {
            new UpdatePhotoAsyncTask(result.getData()).execute();
        }
    }

    /**
     * 图片浏览、删除结果
     */
    @ReceiveEvents(name = "ele.exp.core.VIEW_IMAGE_DELETE")
    private void onViewDelete(ExpActivityResult result) {
        if (mId.compareTo(result.getUuid()) == 0 && result.getData() != null) {
            ImageConfig resultData = ImageViewerActivity.getImageData(result.getData());
            if (resultData != null) {
                List<ImageConfig.Image> images = resultData.getImages();
                for (ImageConfig.Image image : images) {
                    if (image.getImageState() == ImageConfig.ImageState.DELETED) {
                        deleteUserAnswerImageUrl(image.getUrl());
                    }
                }
                //删除图片后判断添加按钮
                if (images.size() == MAX_PHOTO_NUM) {
                    checkAddPhotoBtn();
                }
            }
        }
    }

    @ReceiveEvents(name = "ele.exam.ON_CS_UPLOAD_TASK")
    private void onCsUploadTask() {
        updateAnswerAttachments();
    }

    /**
     * 异步数据处理
     */
    private class UpdatePhotoAsyncTask extends SafeAsyncTask<List<String>> {

        Intent intent;

        public UpdatePhotoAsyncTask(Intent intent) {
            this.intent = intent;
        }

        @Override
        public List<String> call() throws Exception {
            List<String> crompressUrlList = null;
            PhotoPickerResult pickerResult = (PhotoPickerResult) intent.getParcelableExtra("SELECTED_PHOTOS_V2");

            if (pickerResult == null) {
                return crompressUrlList;
            }

            List<String> imageSrcUrlList = pickerResult.getPathList();
            crompressUrlList = new ArrayList<>();

            for (String imageSrcUrl : imageSrcUrlList) {

                //压缩图片
                String crompressUrl = CompressImageHelper.CompressImage(mContext, imageSrcUrl, 150 * 1024);

                if (!TextUtils.isEmpty(crompressUrl)) {
                    crompressUrlList.add(crompressUrl);
                }
            }
            return crompressUrlList;
        }

        @Override
        protected void onSuccess(List<String> crompressUrlList) throws Exception {
            // Needs a non-empty result, cached upload parameters and free space; the space check
            // is made once, before any photo is added.
            CsUploadParam csUploadParam = ExpCacheManager.getInstance().getCsUploadParam();
            if (crompressUrlList != null && !crompressUrlList.isEmpty() && csUploadParam != null && mAnswerAttachmentList.size() < MAX_PHOTO_NUM) {

                CsContext csContext = new CsContext(csUploadParam.getSession(), csUploadParam.getPath());

                for (int i = 0; i < crompressUrlList.size(); i++) {
                    String crompressUrl = crompressUrlList.get(i);
                    if (!TextUtils.isEmpty(crompressUrl)) {
                        ExpLog.d("SafeAsyncTask", "compressUrl:" + crompressUrl);

                        //更新作答图片
                        UserAnswerAttachment userAnswerAttachment = new UserAnswerAttachment(crompressUrl);
                        //文件类型字段传"cs_image"
                        userAnswerAttachment.setAttachmentType("cs_image");
                        try {
                            // The name is the text after the last slash, for example
                            // /cache/abc.jpg gives abc.jpg; with no slash, lastIndexOf returns -1
                            // and the whole string is kept.
                            int index = crompressUrl.lastIndexOf("/");
                            String name = crompressUrl.substring(index + 1);
                            userAnswerAttachment.setAttachmentName(name);
                        } catch (Exception e) {
                        }
                        mAnswerAttachmentList.add(userAnswerAttachment);
                        // The answer gets the new entry at once, but it is only saved to the
                        // database after a later upload success runs updateUserAnswerChange.
                        mUserAnswer.putSerialExpand("attachments", mAnswerAttachmentList);

                        //上传
                        String questionId = ExpPaperManager.findQuizIdByIndex(mProblemContext.getQuizIndexByPosition(mQuizPosition));
                        // The key uses the loop index, the cached user paper answer id, the
                        // question id and the file path, so a photo keeps one key for its upload
                        // task.
                        String taskKey = createCsKey(i, ExpCacheManager.getInstance().getUserPaperAnswerId(), questionId, crompressUrl);
                        ExpLog.d("SafeAsyncTask", "taskKey:" + taskKey);
                        CsWrapperManager.putUploadTask(csContext, taskKey, crompressUrl);
                        clearFailedMessage();
                        updatePhotoView(crompressUrl, false, true);
                    }
                }
                //检查添加图片按钮显示
                checkAddPhotoBtn();

            }
        }

        @Override
        protected void onThrowable(Throwable t) throws RuntimeException {
            super.onThrowable(t);
        }
    }
}
