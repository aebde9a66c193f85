/*
 * Shows a quiz answer's photo attachments as a row of square thumbnails and, for response-type
 * quizzes, lets the user add up to four photos and delete them. onCreateView loads the attachment
 * list from the answer, builds the row and registers a DramaViewer with the hosting context. The
 * picker and image viewer are started from clicks, and their results come back as
 * problem.ON_ACTIVITY_RESULT events. Picked images are compressed off the main thread, appended to
 * the list and queued for upload, and ele.exam.ON_CS_UPLOAD_TASK events then copy upload ids into
 * the attachments. Thumbnails sit in the row in attachment-list order with the add tile last, so
 * list indices double as child indices.
 */
package com.nd.ele.android.measure.problem.view.quiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.app.preschool.training.R;
import com.nd.ele.android.measure.problem.manager.ExamAnswerTransformManager;
import com.nd.ele.android.measure.problem.manager.ExamCacheManager;
import com.nd.ele.android.measure.problem.manager.ExamPaperManager;
import com.nd.ele.android.exp.core.extra.photo.CompressImageHelper;
import com.nd.ele.android.measure.problem.photo.CsUploadPhoto;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.commons.util.SafeAsyncTask;
import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.hy.android.cs.wrap.CsContext;
import com.nd.hy.android.cs.wrap.CsWrapperManager;
import com.nd.hy.android.cs.wrap.model.UploadTask;
import com.nd.hy.android.ele.exam.data.model.UploadInfo;
import com.nd.hy.android.ele.exam.data.model.UserAnswerAttachment;
import com.nd.hy.android.image.viewer.ImageConfig;
import com.nd.hy.android.image.viewer.ImageViewerActivity;
import com.nd.hy.android.problem.core.event.FlowEvent;
import com.nd.hy.android.problem.core.event.IEvent;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.theatre.DramaViewer;
import com.nd.hy.android.problem.core.theatre.NotifyListener;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.core.util.Arguments;
import com.nd.hy.android.problem.patterns.config.ProblemDataConfig;
import com.nd.hy.android.problem.patterns.view.quiz.QuizView;
import com.nd.hy.android.problem.util.ui.FastClickUtil;

import java.util.ArrayList;
import java.util.List;

public class ExamAddPhotoView implements QuizView {

    /**
     * Caps the attachments per answer; it is also the column count used by initPhotoViewSize and
     * the base for the picker's remaining count.
     */
    private final static int MAX_PHOTO_NUM = 4;
    private Context mContext;
    private ProblemContext mProblemContext;
    private NotifyListener mNotifyListener;
    private int mQuizPosition;
    private int mSubQuizPosition;
    /**
     * Set to quizPosition + 1 in onCreateView, so quiz 0 uses request code 1; picker results with
     * any other code are not handled as picker results here.
     */
    private int mPickerPhotoRequestCode;
    /**
     * Set when this view launches the picker or viewer and cleared on the next activity result, so
     * only the view that started an activity reacts to its result.
     */
    private boolean mIsPhotoReceive;
    /**
     * Set when an upload is queued; while false, upload-task events are ignored by this view.
     */
    private boolean mIsUploadReceive;
    /**
     * Kept in the same order as the thumbnail children of mllPhotoLayout; the index-based lookups
     * and removals rely on this.
     */
    private ArrayList<UserAnswerAttachment> mAnswerAttachmentList;
    private Answer mUserAnswer;
    private LinearLayout mllPhotoLayout;
    /**
     * Add-photo tile, created lazily on first need and kept as the last child of the row.
     */
    private View mAddPhotoView;

    @LayoutRes
    protected int getLayoutId() {
        return R.layout.hyee_view_add_photo;
    }

    @Override
    public View onCreateView(Context ctx, ProblemContext problemContext, ProblemDataConfig problemDataConfig, int quizPosition, int subQuizPosition) {
        View rootView = null;
        mUserAnswer = problemContext.getUserAnswerIfNullCreate(quizPosition, subQuizPosition);
        mAnswerAttachmentList = ExamAnswerTransformManager.getUserAnswerAttachmentList(mUserAnswer);
        // Response-type quizzes get an editable, possibly empty list; other quizzes only get a
        // view when attachments exist, and otherwise null is returned before any field is set.
        if (problemContext.isResponseType(quizPosition)) {
            if (mAnswerAttachmentList == null) {
                mAnswerAttachmentList = new ArrayList<>();
            }
        } else {
            if (mAnswerAttachmentList == null || mAnswerAttachmentList.isEmpty()) {
                return rootView;
            }
        }

        mContext = ctx;
        mProblemContext = problemContext;
        mQuizPosition = quizPosition;
        mSubQuizPosition = subQuizPosition;
        mPickerPhotoRequestCode = quizPosition + 1;
        rootView = LayoutInflater.from(ctx).inflate(getLayoutId(), null);
        mllPhotoLayout = (LinearLayout) rootView.findViewById(R.id.ll_photo_view);
        // Events only arrive, and updateUserAnswerChange can post, when the context implements
        // NotifyListener.
        if (ctx instanceof NotifyListener) {
            mNotifyListener = (NotifyListener) ctx;
            mNotifyListener.registerViewer(mDramaViewer);
        }
        initPhotoView();

        return rootView;
    }

    private void initPhotoView() {
        // An attachment without an attachment id has not finished uploading, so its thumbnail is
        // built without the success badge.
        if (!mAnswerAttachmentList.isEmpty()) {
            boolean isHasFailUpload = false;
            for (UserAnswerAttachment answerAttachment : mAnswerAttachmentList) {
                boolean isUploadSuccess = !TextUtils.isEmpty(answerAttachment.getAttachmentId());
                updatePhotoView(answerAttachment.getAttachmentUrl(), isUploadSuccess);
                if (!isUploadSuccess) {
                    isHasFailUpload = true;
                }
            }
            // In normal response mode, unfinished uploads are matched at once against the cached
            // upload session so their ids and badges can be filled in.
            if (mProblemContext.isNormalResponseType() && isHasFailUpload) {
                updateAnswerAttachments();
            }
        }
        // The add tile is only offered in normal response mode; checkAddPhotoBtn further requires
        // response type and a free slot.
        if (mProblemContext.isNormalResponseType()) {
            checkAddPhotoBtn();
        }
    }

    private void updatePhotoView(final String imageUrl, final boolean isUploadSuccess) {
        // Removing the add tile first makes the new thumbnail land after the existing ones;
        // callers restore the tile with checkAddPhotoBtn.
        mllPhotoLayout.removeView(mAddPhotoView);
        final View photoView = LayoutInflater.from(mContext).inflate(R.layout.hyee_view_photo, null);
        ImageView ivPhoto = (ImageView) photoView.findViewById(R.id.iv_photo);
        initPhotoViewSize(ivPhoto);
        Glide.with(mContext)
                .load(imageUrl)
                .placeholder(R.drawable.hyee_default_photo)
                .into(new GlideDrawableImageViewTarget(ivPhoto) {
                    @Override
                    public void onResourceReady(GlideDrawable drawable, GlideAnimation anim) {
                        super.onResourceReady(drawable, anim);
                        // The success badge appears only after the image has loaded, and only for
                        // uploaded attachments of response-type quizzes.
                        if (isUploadSuccess && mProblemContext.isResponseType(mQuizPosition)) {
                            photoView.findViewById(R.id.iv_upload_success).setVisibility(View.VISIBLE);
                        }
                    }
                });
        // The URL is stored as a tag and resolved to a position at click time, because deletions
        // shift list indices after this thumbnail is built.
        ivPhoto.setTag(imageUrl);
        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtil.isFastDoubleClick()) {
                    String localImageUrl = (String) v.getTag();
                    int position = getPhotoViewPosition(localImageUrl);
                    // A negative position means the URL is no longer in the attachment list.
                    if (position >= 0) {
                        startPhotoViewer(position);
                    } else {
                        Ln.e("localImageUrl is no exit int mSubUserAnswer.getAttachments()");
                    }
                }
            }
        });
        mllPhotoLayout.addView(photoView);
    }

    private void checkAddPhotoBtn() {
        // With no free slot nothing is added, so once updatePhotoView has removed the tile it
        // stays out of the row.
        if (mProblemContext.isResponseType(mQuizPosition) && (mAnswerAttachmentList.size() < MAX_PHOTO_NUM)) {
            if (mAddPhotoView == null) {
                mAddPhotoView = LayoutInflater.from(mContext).inflate(R.layout.hyee_view_photo, null);
                ImageView addPhoto = (ImageView) mAddPhotoView.findViewById(R.id.iv_photo);
                initPhotoViewSize(addPhoto);
                addPhoto.setImageResource(R.drawable.hyee_ic_add_attachment);
                addPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!FastClickUtil.isFastDoubleClick()) {
                            startTakePhoto(mContext);
                        }
                    }
                });
            }
            // Remove before add so an existing tile is moved to the end rather than given a second
            // parent.
            mllPhotoLayout.removeView(mAddPhotoView);
            mllPhotoLayout.addView(mAddPhotoView);
        }
    }

    /**
     * Removes the first attachment whose URL matches, together with the child view at the same
     * index, then publishes the change; a URL not in the list changes nothing.
     */
    private void deleteUserAnswerImageUrl(String deleteImageUrl) {
        UserAnswerAttachment answerAttachment;
        for (int i = 0; i < mAnswerAttachmentList.size(); i++) {
            answerAttachment = mAnswerAttachmentList.get(i);
            if (answerAttachment != null) {
                if (deleteImageUrl.equals(answerAttachment.getAttachmentUrl())) {
                    mAnswerAttachmentList.remove(i);
                    mllPhotoLayout.removeViewAt(i);
                    updateUserAnswerChange();
                    break;
                }
            }
        }
    }

    /**
     * Pairs each attachment with any upload task whose local file equals its URL. On success it
     * stores the task's dentry id and publishes the change; on success or failure it toggles the
     * success and fail badges of the thumbnail at the same index. Nothing happens when no upload
     * session is cached or it has no tasks.
     */
    private void updateAnswerAttachments() {
        String csUploadSession = ExamCacheManager.getInstance().getUploadSession();
        if (!TextUtils.isEmpty(csUploadSession)) {
            List<UploadTask> uploadTasks = CsUploadPhoto.getUploadTask(csUploadSession);

            if (mAnswerAttachmentList != null && uploadTasks != null && !uploadTasks.isEmpty()) {
                for (int i = 0; i < mAnswerAttachmentList.size(); i++) {
                    UserAnswerAttachment answerAttachment = mAnswerAttachmentList.get(i);
                    for (UploadTask task : uploadTasks) {
                        if (task != null) {
                            if (answerAttachment.getAttachmentUrl().equals(task.getLocalFile())) {
                                ImageView ivUploadSuccess = null;
                                ImageView ivUploadFail = null;
                                // Badges are only touched while the row is visible; the attachment
                                // id is stored either way.
                                if (mllPhotoLayout != null && mllPhotoLayout.getVisibility() == View.VISIBLE) {
                                    View photoView = mllPhotoLayout.getChildAt(i);
                                    if (photoView != null) {
                                        ivUploadSuccess = (ImageView) photoView.findViewById(R.id.iv_upload_success);
                                        ivUploadFail = (ImageView) photoView.findViewById(R.id.iv_upload_fail);
                                    }
                                }
                                if (task.isSuccess()) {
                                    mAnswerAttachmentList.get(i).setAttachmentId(task.getDentryId());
                                    updateUserAnswerChange();
                                    if (ivUploadSuccess != null) {
                                        ivUploadSuccess.setVisibility(View.VISIBLE);
                                    }

                                    if (ivUploadFail != null) {
                                        ivUploadFail.setVisibility(View.GONE);
                                    }
                                } else if (task.isFail()) {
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
    }

    /**
     * Writes the whole list back into the answer under USER_ANSWER_ATTACHMENT, marks the parent
     * answer changed, and posts problem.ON_UPDATE_ANSWER with both quiz positions so listeners can
     * locate the answer.
     */
    private void updateUserAnswerChange() {
        mUserAnswer.putSerialExpand("USER_ANSWER_ATTACHMENT", mAnswerAttachmentList);
        Answer parentUserAnswer = mProblemContext.getUserAnswer(mQuizPosition);
        if (parentUserAnswer != null) {
            parentUserAnswer.updateDataChange();
        }

        final Arguments arguments = Arguments.create();
        arguments.putInt("problem.core.QUIZ_POSITION", mQuizPosition);
        arguments.putInt("problem.core.SUB_QUIZ_POSITION", mSubQuizPosition);
        mNotifyListener.postEvent(FlowEvent.create("problem.ON_UPDATE_ANSWER", arguments.get()));
    }

    /**
     * call compresses the picked photos on a background thread; onSuccess then adds them to the
     * answer, queues their uploads and adds thumbnails.
     */
    private class UpdatePhotoAsyncTask extends SafeAsyncTask<List<String>> {

        Intent intent;

        public UpdatePhotoAsyncTask(Intent intent) {
            this.intent = intent;
        }

        @Override
        public List<String> call() throws Exception {
            List<String> compressUrlList = null;
            // Yields null when the picker sent no SELECTED_PHOTOS_V2 result, and leaves out paths
            // whose compression returns an empty path.
            PhotoPickerResult photoResult = intent.getParcelableExtra("SELECTED_PHOTOS_V2");
            if (photoResult != null) {
                List<String> srcUrlList = photoResult.getPathList();
                compressUrlList = new ArrayList<>();
                for (String srcUrl : srcUrlList) {
                    String compressUrl = CompressImageHelper.CompressImage(mContext, srcUrl, 150 * 1024);
                    if (!TextUtils.isEmpty(compressUrl)) {
                        compressUrlList.add(compressUrl);
                    }
                }
            }
            return compressUrlList;
        }

        @Override
        protected void onSuccess(List<String> compressUrlList) throws Exception {
            ExamCacheManager cacheManager = ExamCacheManager.getInstance();
            final UploadInfo uploadInfo = cacheManager.getUploadInfo();
            // Requires cached upload info and a free slot; the slot check is made once per batch,
            // and the picker was launched with a maximum of the remaining slots.
            if (compressUrlList != null && !compressUrlList.isEmpty() && uploadInfo != null &&
                    mAnswerAttachmentList.size() < MAX_PHOTO_NUM) {
                final CsContext csContext = new CsContext(uploadInfo.getSession(), uploadInfo.getPath());
                for (int i = 0; i < compressUrlList.size(); i++) {
                    String compressUrl = compressUrlList.get(i);
                    if (!TextUtils.isEmpty(compressUrl)) {
                        Ln.d("compressUrl:" + compressUrl);
                        mAnswerAttachmentList.add(new UserAnswerAttachment(compressUrl));
                        // The answer is updated per photo so it holds the local path before the
                        // upload finishes.
                        mUserAnswer.putSerialExpand("USER_ANSWER_ATTACHMENT", mAnswerAttachmentList);

                        String questionId = ExamPaperManager.getQuizIdByIndex(mProblemContext.getQuizIndexByPosition(mQuizPosition));
                        // The key carries the batch index i, not the attachment's position in the
                        // list.
                        String taskKey = createCsKey(i, uploadInfo.getExamId(), questionId, compressUrl);
                        Ln.d("taskKey:" + taskKey);
                        CsWrapperManager.putUploadTask(csContext, taskKey, compressUrl);
                        // Arms the upload listener so the next ON_CS_UPLOAD_TASK event is
                        // processed by this view.
                        mIsUploadReceive = true;
                        // New thumbnails start without the success badge; updateAnswerAttachments
                        // shows it once the upload reports success.
                        updatePhotoView(compressUrl, false);
                    }
                }
                // Restores the add tile that updatePhotoView removed, if slots remain.
                checkAddPhotoBtn();
            }
        }

        @Override
        protected void onThrowable(Throwable t) throws RuntimeException {
            super.onThrowable(t);
        }
    }

    private DramaViewer mDramaViewer = new DramaViewer() {
        @Override
        protected void onReceiveEvent(ProblemContext problemContext, IEvent event) {
            switch (event.getName()) {
                case "problem.ON_ACTIVITY_RESULT":
                    // Cleared before anything else so a later result meant for another view is not
                    // handled here.
                    if (mIsPhotoReceive) {
                        mIsPhotoReceive = false;
                        Bundle bundle = event.getData();
                        int requestCode = bundle.getInt("ProblemHomeActivity.KEY_REQUEST_CODE");
                        int resultCode = bundle.getInt("ProblemHomeActivity.KEY_RESULT_CODE");
                        Intent intent = bundle.getParcelable("ProblemHomeActivity.KEY_RESULT_DATA");
                        if (intent != null) {
                            if (requestCode == mPickerPhotoRequestCode && resultCode == Activity.RESULT_OK) {
                                new UpdatePhotoAsyncTask(intent).execute();
                            } else if (requestCode == 8192 && resultCode == Activity.RESULT_OK) {
                                // result from the image viewer
                                ImageConfig imageConfig = ImageViewerActivity.getImageData(intent);
                                if (imageConfig != null) {
                                    List<ImageConfig.Image> imageList = imageConfig.getImages();
                                    // Each image marked deleted in the viewer is removed by URL,
                                    // so the order of deletions does not matter.
                                    for (ImageConfig.Image image : imageList) {
                                        if (image.getImageState() == ImageConfig.ImageState.DELETED) {
                                            deleteUserAnswerImageUrl(image.getUrl());
                                        }
                                    }
                                    // Four images coming back means the row had been full and the
                                    // add tile was out; it is re-added here if deletions freed a
                                    // slot.
                                    if (imageList.size() == MAX_PHOTO_NUM) {
                                        checkAddPhotoBtn();
                                    }
                                }
                            }
                        }
                    }
                    break;
                case "ele.exam.ON_CS_UPLOAD_TASK":
                    if (mIsUploadReceive) {
                        // Cleared before the refresh; the loop below arms it again if needed.
                        mIsUploadReceive = false;
                        updateAnswerAttachments();
                        // Keep listening while any attachment still has no id.
                        for (UserAnswerAttachment answerAttachment : mAnswerAttachmentList) {
                            if (TextUtils.isEmpty(answerAttachment.getAttachmentId())) {
                                mIsUploadReceive = true;
                                break;
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Joins the parts with underscores, e.g. index 0, exam e1, quiz q7 and path /tmp/a.jpg give
     * 0_e1_q7_/tmp/a.jpg.
     */
    private String createCsKey(int index, String examId, String quizId, String localImage) {
        return index + "_" + examId + "_" + quizId + "_" + localImage;
    }

    /**
     * Returns the index of the first attachment with this URL, or -1 if none; null entries and
     * null URLs are skipped.
     */
    private int getPhotoViewPosition(String localImageUrl) {
        for (int i = 0; i < mAnswerAttachmentList.size(); i++) {
            UserAnswerAttachment answerAttachment = mAnswerAttachmentList.get(i);
            if (answerAttachment != null) {
                String imageUrl = answerAttachment.getAttachmentUrl();
                if (imageUrl != null) {
                    if (localImageUrl.equals(imageUrl)) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Does nothing unless the context is an Activity, and then no result flag is set either. The
     * picker limit is the number of free slots, e.g. 4 - 1 = 3 with one photo attached.
     */
    private void startTakePhoto(Context content) {
        if (content instanceof Activity) {
            PickerConfig pickerConfig = new PickerConfig.Builder()
                    .setShowCamera(true)
                    .setVideo(false)
                    .setSelectImagesOriginal(false)
                    .setMaxCount(MAX_PHOTO_NUM - mAnswerAttachmentList.size())
                    .setDoneTextRes(R.string.hy_pbm_confirm)
                    .build();
            PhotoPickerActivity.startWithConfig((Activity) content, mPickerPhotoRequestCode, pickerConfig);
            mIsPhotoReceive = true;
        }
    }

    /**
     * Passes every attachment in list order and the zero-based start position plus one; deleting
     * in the viewer is allowed only for response-type quizzes.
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
            ImageViewerActivity.launch((Activity) mContext, imageConfig);
            mIsPhotoReceive = true;
        }
    }

    /**
     * Makes the image a square sized so four fit across the screen: width minus twice the outer
     * margin minus twice the item margin for each of four items, divided by four. E.g. 1080 px
     * wide with 16 px outer and 8 px item margins gives (1080 - 32 - 64) / 4 = 246 px.
     */
    private void initPhotoViewSize(ImageView imageView) {
        if (imageView != null) {
            Context context = imageView.getContext();
            int screenWidth = AndroidUtil.getScreenDimention(context)[0];
            int photoViewMarge = context.getResources().getDimensionPixelSize(R.dimen.hyee_photo_view_marge) * 2;
            int photoViewItemMarge = context.getResources().getDimensionPixelSize(R.dimen.hyee_photo_view_item_marge) * 2 * MAX_PHOTO_NUM;
            int photoViewWidth = (screenWidth - photoViewMarge - photoViewItemMarge) / MAX_PHOTO_NUM;

            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = photoViewWidth;
            layoutParams.height = photoViewWidth;
            imageView.setLayoutParams(layoutParams);
        }
    }
}
