/*
 * Builds the editor for a text-and-media evaluation: a text box capped at 200 characters and
 * checked by a censor service, a grid of up to nine photos, and one optional voice recording with
 * playback. After inflation, onFinishInflate binds the child views, and setTeleTextAppraiseModel
 * must then run before anything else, because it creates the remote photo list and the adapter and
 * stores the model that later calls read. setTeleTextData can then preload an existing evaluation,
 * and the host activity passes picker results to completeSelectMedia. Before submitting, the host
 * calls censorHandler and then reads the getters, which return the shared photo lists and
 * recording fields.
 */
package com.nd.sdp.android.appraise.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.jakewharton.rxbinding.view.RxView;
import com.nd.android.common.widget.recorder.library.AudioRecordConfig;
import com.nd.android.common.widget.recorder.library.DefaultAudioRecordCallback;
import com.nd.android.common.widget.recorder.library.RandomFileNameGenerator;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.android.social.audiorecorder.bean.AudioInfo;
import com.nd.android.social.audiorecorder.util.common.ToastUtils;
import com.nd.android.social.audiorecorder.view.AudioRecordDialog;
import com.nd.app.preschool.training.R;
import com.nd.module_texteditor.framework.censor.action.CensorProgressListener;
import com.nd.module_texteditor.framework.censor.result.CensorResult;
import com.nd.module_texteditor.ui.CensorTextEditor;
import com.nd.module_texteditor_censor_plugin.sdk.DefaultCensorDialogBuilder;
import com.nd.sdp.android.appraise.activity.WriteAppraisalActivity;
import com.nd.sdp.android.appraise.censor.GlobalCensorDelegate;
import com.nd.sdp.android.appraise.model.appraisal.ContentTeletextVo;
import com.nd.sdp.android.appraise.model.dto.TeleTextAppraiseGuidingModel;
import com.nd.sdp.android.appraise.model.dto.TeleTextAppraiseModel;
import com.nd.sdp.android.appraise.utils.DisplayUtils;
import com.nd.sdp.android.appraise.utils.FileUtils;
import com.nd.sdp.android.appraise.utils.MaxLengthWatcher;
import com.nd.sdp.android.appraise.utils.MediaPickerUtils;
import com.nd.sdp.android.appraise.utils.SdpConfigUtil;
import com.nd.sdp.android.appraise.view.adapter.AppraiseRecommendTextAdapter;
import com.nd.sdp.android.appraise.view.adapter.WriteAppraisalPhotoAdapter;
import com.nd.smartcan.content.CsManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 图文评价
 */
public class TeleTextAppraiseLayout extends AppraiseLinearLayout {
    private final String TAG = "WriteAppraisalActivity";
    /**
     * Local photo paths returned by the picker; the adapter shows them after all remote photos.
     */
    private ArrayList<String> mPhotoPathList;
    /**
     * Download URLs of photos from an evaluation loaded by setTeleTextData; created anew in
     * setTeleTextModel, so it is null until that call.
     */
    private ArrayList<String> mRemotePhotoPathList;
    /**
     * Kept index-for-index with mRemotePhotoPathList: every add and remove on one is matched on
     * the other, so position N in both refers to the same photo.
     */
    private List<ContentTeletextVo.Attr> mRemoteImgAttr = new ArrayList<>();
    private MediaPickerUtils mMediaPickerUtils;
    private RecyclerView mPhotoRv;
    private TableRow mTrRecord;
    private ImageView mStartRecordIv;
    private LinearLayout mPlayRecordLl;
    private ImageView mPlayRecordProgressIv;
    private RecyclerView mRecommendAppraiseRv;
    private CensorTextEditor mContentEt;
    /**
     * Path of the recording to play or submit: a local file after a successful recording, a
     * download URL after setTeleTextData, null before either, and the empty string once the record
     * dialog returns no audio.
     */
    private String mRecordPath;
    /**
     * Set only by setTeleTextData, so a caller can tell whether the current recording is the one
     * loaded from the server.
     */
    private String mRemoteRecordPath;
    /**
     * Duration in whole seconds; the dialog result divides milliseconds by 1000, while the
     * recorder callback stores the value it is given as is.
     */
    private long mRecordDuration;
    private View mPhotoFooterView;
    private WriteAppraisalPhotoAdapter mWriteAppraisalPhotoAdapter;
    private AppraiseRecommendTextAdapter mAppraiseRecommendTextAdapter;
    private TextView mRecordDurationTv;
    private TextView mTextCountTv;
    private TeleTextAppraiseModel mTeleTextAppraiseModel;
    private ContentTeletextVo mContentTeletextVo;
    private TextView mTvCommendAppraiseLabel;
    private TextView mRecordTipsTv;
    private TextView mPicTipsTv;
    private TextView mTitleTv;
    /**
     * The cast in the constructor means this view can only be created with an Activity context;
     * otherwise construction throws ClassCastException.
     */
    private Activity mContext;

    private ContentTeletextVo.Attr mRemoteRecordAttr;

    public TeleTextAppraiseLayout(Context context) {
        this(context, null);
    }

    public TeleTextAppraiseLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeleTextAppraiseLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = (Activity) context;
        mPhotoPathList = new ArrayList<>();
        mMediaPickerUtils = new MediaPickerUtils();
    }

    /**
     * Configures every section from the model and wires all listeners. It relies on the view
     * references set in onFinishInflate. It must run before setTeleTextData and
     * completeSelectMedia, which use the adapter and remote list created here.
     */
    public void setTeleTextAppraiseModel(final TeleTextAppraiseModel teleTextAppraiseModel) {
        mTeleTextAppraiseModel = teleTextAppraiseModel;
        // Created before the adapter so the adapter and the delete handler share this same list
        // instance.
        mRemotePhotoPathList = new ArrayList<>();
        initRecord();
        GridLayoutManager photoGridLayoutManager = new GridLayoutManager(mContext, 3);
        mWriteAppraisalPhotoAdapter = new WriteAppraisalPhotoAdapter(mPhotoPathList, mRemotePhotoPathList, mContext);
        mPhotoFooterView = LayoutInflater.from(mContext).inflate(R.layout.apc_item_photo, null, false);
        mWriteAppraisalPhotoAdapter.setFooterView(mPhotoFooterView);
        mPhotoRv.setLayoutManager(photoGridLayoutManager);
        mPhotoRv.setAdapter(mWriteAppraisalPhotoAdapter);

        ImageView ivAddPhoto = (ImageView) mPhotoFooterView.findViewById(R.id.iv_photo);
        // throttleFirst ignores extra taps within one second so a double tap cannot open the
        // picker twice; the picker is limited to nine minus the remote photos, and gets the
        // current local list so it can show them as already selected.
        RxView.clicks(ivAddPhoto).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
                    mMediaPickerUtils.selectMedia(mContext, 9 - mRemotePhotoPathList.size(), mPhotoPathList,
                            false);
                }
        );
        mWriteAppraisalPhotoAdapter.setPhotoItemClickListener(new WriteAppraisalPhotoAdapter.PhotoItemClickListener() {
            @Override
            public void delete(int position) {
                // The adapter lists remote photos first, so a position below the remote count
                // removes from the remote list and its parallel attrs; otherwise the local index
                // is shifted. With 2 remote and 3 local photos, position 3 removes local index 1.
                if (position < mRemotePhotoPathList.size()) {
                    mRemotePhotoPathList.remove(position);
                    mRemoteImgAttr.remove(position);
                } else {
                    mPhotoPathList.remove(position - mRemotePhotoPathList.size());
                }
                mWriteAppraisalPhotoAdapter.notifyDataSetChanged();
                // The footer may have been removed when the grid reached nine photos; after a
                // delete there is room again, so it is put back.
                if (mWriteAppraisalPhotoAdapter.getFooterView() == null) {
                    mWriteAppraisalPhotoAdapter.setFooterView(mPhotoFooterView);
                }
                if (mPhotoPathList.isEmpty() && mRemotePhotoPathList.isEmpty()) {
                    mPicTipsTv.setVisibility(VISIBLE);
                } else {
                    mPicTipsTv.setVisibility(GONE);
                }
            }
        });
        mPlayRecordLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playOrStopRecord();
            }
        });
        // Two watchers are attached: one enforces the 200-character limit, and the other keeps the
        // counter label showing the current length.
        MaxLengthWatcher maxLengthWatcher = new MaxLengthWatcher(mContext, 200, mContentEt, mContext.getString(R.string.apc_comment_too_long));
        mContentEt.addTextChangedListener(maxLengthWatcher);
        mContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mTextCountTv.setText("" + s.length());
            }
        });
        if (!TextUtils.isEmpty(mTeleTextAppraiseModel.guiding)) {
            mContentEt.setHint(mTeleTextAppraiseModel.guiding);
        }

        mContentEt.setCensorActionDelegate(GlobalCensorDelegate.INSTANCE().getDefault());
        // Passes a fixed strategy value to the editor's censor check.
        mContentEt.setCheckStragtegy(17);
        mContentEt.setCensorHighlightTextColor(SdpConfigUtil.getCensorHighlightColor());

        if (teleTextAppraiseModel.teleTextAppraiseGuidingModelList != null && !teleTextAppraiseModel.teleTextAppraiseGuidingModelList.isEmpty()) {
            mTvCommendAppraiseLabel.setVisibility(VISIBLE);
            mRecommendAppraiseRv.setVisibility(VISIBLE);
            // The span count equals the screen width in pixels, so each span is one pixel and a
            // label's span size is its estimated pixel width.
            final int spanSum = DisplayUtils.getScreenWidth(mContext);
            GridLayoutManager labelGridLayoutManager = new GridLayoutManager(mContext, spanSum, OrientationHelper.VERTICAL, false);
            labelGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    TeleTextAppraiseGuidingModel teleTextAppraiseGuidingModel = teleTextAppraiseModel.teleTextAppraiseGuidingModelList.get(position);
                    int length = teleTextAppraiseGuidingModel.name.length();
                    Paint paint = new Paint();
                    paint.setTextSize(14);
                    // Estimated width is 20dp padding plus one 14sp glyph per character, capped at
                    // the full row. If dip2px(20) gives 60 and sp2px(14) gives 42, a
                    // four-character label takes 60 + 4*42 = 228 spans.
                    int spanSize = DisplayUtils.dip2px(mContext, 20) + DisplayUtils.sp2px(mContext, 14) * length;
                    if (spanSize > spanSum) {
                        spanSize = spanSum;
                    }
                    return spanSize;
                }
            });

            mRecommendAppraiseRv.setLayoutManager(labelGridLayoutManager);
            mAppraiseRecommendTextAdapter = new AppraiseRecommendTextAdapter(mContext, teleTextAppraiseModel.teleTextAppraiseGuidingModelList);
            mRecommendAppraiseRv.setAdapter(mAppraiseRecommendTextAdapter);
            mAppraiseRecommendTextAdapter.setOnItemClickListener(new AppraiseRecommendTextAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position, TeleTextAppraiseGuidingModel teleTextAppraiseGuidingModel) {
                    // Inserts the suggestion at the cursor only if the result stays within 200
                    // characters; with 195 characters typed, a 6-character suggestion (201) is
                    // silently ignored instead of being truncated.
                    int index = mContentEt.getSelectionStart();
                    Editable editable = mContentEt.getText();
                    if (editable.length() + teleTextAppraiseGuidingModel.name.length() <= 200) {
                        editable.insert(index, teleTextAppraiseGuidingModel.name);
                    }
                }
            });
        } else {
            mTvCommendAppraiseLabel.setVisibility(GONE);
            mRecommendAppraiseRv.setVisibility(GONE);
        }
        // Only 0 hides the recording row; any other value shows the record button and tip. The
        // play bar is left unchanged here and is shown only once a recording exists.
        if (teleTextAppraiseModel.isAudio == 0) {
            mTrRecord.setVisibility(GONE);
            mStartRecordIv.setVisibility(GONE);
            mPlayRecordLl.setVisibility(GONE);
            mRecordTipsTv.setVisibility(GONE);
        } else {
            mTrRecord.setVisibility(VISIBLE);
            mStartRecordIv.setVisibility(VISIBLE);
            mRecordTipsTv.setVisibility(VISIBLE);
        }
        // Only 0 hides the photo grid; setTeleTextData later checks for exactly 1 before
        // re-showing it.
        if (teleTextAppraiseModel.isPicture == 0) {
            mPhotoRv.setVisibility(GONE);
            mPicTipsTv.setVisibility(GONE);
        } else {
            mPhotoRv.setVisibility(VISIBLE);
            mPicTipsTv.setVisibility(VISIBLE);
        }
        mStartRecordIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                performClickVoice(v);
            }
        });
        // Moves the photo tip to the right by one third of the screen width minus 30dp, plus 20dp;
        // on a 1080px screen at 3px per dp that is (1080-90)/3 + 60 = 390px. This assumes the
        // tip's parent is a FrameLayout, or the cast throws.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mPicTipsTv.getLayoutParams();
        layoutParams.setMargins((DisplayUtils.getScreenWidth(mContext) - DisplayUtils.dip2px(mContext, 30)) / 3 + DisplayUtils.dip2px(mContext, 20), 0, 0, 0);
        mPicTipsTv.setLayoutParams(layoutParams);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds the child views once the XML has been inflated; setTeleTextAppraiseModel and every
        // other method depend on these references being set.
        mPhotoRv = (RecyclerView) findViewById(R.id.rv_photos);
        mTrRecord = (TableRow) findViewById(R.id.tr_record);
        mStartRecordIv = (ImageView) findViewById(R.id.iv_start_record);
        mPlayRecordLl = (LinearLayout) findViewById(R.id.ll_play_record);
        mPlayRecordProgressIv = (ImageView) findViewById(R.id.iv_play_record_progress);
        mContentEt = (CensorTextEditor) findViewById(R.id.et_content);
        mRecordDurationTv = (TextView) findViewById(R.id.tv_duration);
        mTextCountTv = (TextView) findViewById(R.id.tv_input_count);
        mTvCommendAppraiseLabel = (TextView) findViewById(R.id.tv_recommend_appraise_label);
        mRecommendAppraiseRv = (RecyclerView) findViewById(R.id.rv_recommend_appraise);
        mRecordTipsTv = (TextView) findViewById(R.id.tv_record_tips);
        mPicTipsTv = (TextView) findViewById(R.id.tv_pic_tips);
        mTitleTv = (TextView) findViewById(R.id.tv_appraise_title);
        // The play indicator's drawable must be an AnimationDrawable; stopping it here keeps the
        // indicator still until playback starts.
        AnimationDrawable drawable = (AnimationDrawable) mPlayRecordProgressIv.getDrawable();
        drawable.stop();
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    private AudioRecordDialog mRecordDialog;
    AudioInfo mAudioInfo;

    /**
     * Creates the record dialog on first use and reuses it afterwards, configured for at most 60
     * seconds without merging. Each show passes the last result, or the recording loaded by
     * setTeleTextData, so the dialog can present it.
     */
    public void performClickVoice(View view) {
        if (null == mRecordDialog) {
            mRecordDialog = new AudioRecordDialog(mContext);
            mRecordDialog.setOnRecordDialogResultListener(mOnRecordDialogResult);
            mRecordDialog.setMaxAudioDuration(60);
            mRecordDialog.setSupportMerge(false);
            mRecordDialog.setClickRecord(false);
            mRecordDialog.setTimeOutCountDown(10);
        }
        mRecordDialog.show(mAudioInfo);
    }

    /**
     * Handles the dialog's outcome: audio with a URI becomes the current recording and hides the
     * tip; null audio or an empty URI clears the path to "" and the duration to 0. A 12,500 ms
     * result shows 12".
     */
    private AudioRecordDialog.IOnRecordDialogResultListener mOnRecordDialogResult = new AudioRecordDialog.IOnRecordDialogResultListener() {
        @Override
        public void onRecordDialogResult(AudioInfo audioInfo) {
            mAudioInfo = audioInfo;
            if (null != audioInfo && !TextUtils.isEmpty(audioInfo.getUri())) {
                mRecordPath = audioInfo.getUri();
                mRecordDuration = audioInfo.getDuration() / 1000;
                mPlayRecordLl.setVisibility(VISIBLE);
                mRecordDurationTv.setText(mRecordDuration + "\"");
                mRecordTipsTv.setVisibility(GONE);
            } else {
                mPlayRecordLl.setVisibility(GONE);
                mRecordPath = "";
                mRecordDuration = 0;
                mRecordTipsTv.setVisibility(VISIBLE);
            }
        }
    };

    /**
     * Builds a recorder configuration of 1 to 60 seconds, writing randomly named files under the
     * "record" files directory. Its callbacks cast the context to WriteAppraisalActivity, so they
     * fail with any other host.
     */
    private void initRecord() {
        new AudioRecordConfig.Builder()
                //最大录音时长
                .setMaxRecordTime(1000 * 60)
                //最短录音时长
                .setMinRecordTime(1000)
                //录音路径地址
                .setRecrodPathGenerator(new RandomFileNameGenerator(FileUtils.getFilesDirWithTag(mContext, "record")))
                //变化区间
                .setVolumeChangeDuration(300)
                .setCallback(new DefaultAudioRecordCallback(mContext) {
                    @Override
                    public void startRecord() {
                        // Scrolling is turned off while recording and back on in both
                        // recordSuccess and tryToCancelRecord, so the page cannot move under the
                        // finger during a recording.
                        super.startRecord();
                        Log.d("WriteAppraisalActivity", "---startRecord---");
                        ((WriteAppraisalActivity) mContext).setCanScroll(false);
                        mPlayRecordLl.setVisibility(GONE);
                    }

                    @Override
                    public void updateTime(long l, long l1) {
                        super.updateTime(l, l1);
                        Log.d("WriteAppraisalActivity", "--updateTime---l:" + l + "  l1:" + l1);
                        // Stores the first time argument as the duration; recordSuccess later
                        // shows it as the length label.
                        mRecordDuration = l;
                    }

                    @Override
                    public void recordSuccess(String mPath) {
                        ((WriteAppraisalActivity) mContext).setCanScroll(true);
                        super.recordSuccess(mPath);
                        mRecordPath = mPath;
                        Toast.makeText(mContext, "录音成功", Toast.LENGTH_SHORT).show();
                        mPlayRecordLl.setVisibility(VISIBLE);
                        mRecordDurationTv.setText(mRecordDuration + "\"");
                    }

                    @Override
                    public void tryToCancelRecord() {
                        ((WriteAppraisalActivity) mContext).setCanScroll(true);
                        super.tryToCancelRecord();
                        // Shows the play bar again for any non-null path, including the empty
                        // string left by an empty dialog result.
                        if (mRecordPath != null) {
                            mPlayRecordLl.setVisibility(VISIBLE);
                        }
                    }
                }).build();
    }

    private MediaPlayer mMediaPlayer;

    /**
     * Toggles playback: a live player means playing or preparing, so a click stops it; no player
     * starts a new one. With no recording path the click does nothing. The field is cleared on
     * stop, completion, error and load failure, so the next click always starts fresh.
     */
    private void playOrStopRecord() {
        if (mRecordPath != null) {
            Log.d("WriteAppraisalActivity", "mRecordPath:" + mRecordPath);
            if (mMediaPlayer != null) {
                mMediaPlayer.reset();
                mMediaPlayer.release();
                mMediaPlayer = null;
                // Setting the resource again gives a fresh drawable, so the indicator returns to
                // its first frame before it is stopped.
                mPlayRecordProgressIv.setImageResource(R.drawable.apc_anim_record_play);
                AnimationDrawable drawable = (AnimationDrawable) mPlayRecordProgressIv.getDrawable();
                drawable.stop();
            } else {
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        Log.d("WriteAppraisalActivity", "--onStartPlayer--");
                        mp.start();
                        mMediaPlayer = mp;
                        AnimationDrawable drawable = (AnimationDrawable) mPlayRecordProgressIv.getDrawable();
                        drawable.start();
                    }
                });

                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        Log.d("WriteAppraisalActivity", "--onPlayComplete--");
                        mediaPlayer.release();
                        mMediaPlayer = null;
                        mPlayRecordProgressIv.setImageResource(R.drawable.apc_anim_record_play);
                        AnimationDrawable drawable = (AnimationDrawable) mPlayRecordProgressIv.getDrawable();
                        drawable.stop();
                    }
                });

                mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                        // Returning false makes MediaPlayer then call the completion listener,
                        // which releases the player and resets the indicator.
                        Log.d("WriteAppraisalActivity", "--onStopPlayer--");
                        mMediaPlayer = null;
                        mPlayRecordProgressIv.setImageResource(R.drawable.apc_anim_record_play);
                        AnimationDrawable drawable = (AnimationDrawable) mPlayRecordProgressIv.getDrawable();
                        drawable.stop();
                        return false;
                    }
                });
                try {
                    // Accepts either a local file path or the download URL set by setTeleTextData.
                    mMediaPlayer.setDataSource(mRecordPath);
                    // prepareAsync() loads the source in the background, and playback starts in
                    // onPrepared once it is ready.
                    mMediaPlayer.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                    mMediaPlayer.reset();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
            }
        }
    }

    /**
     * Receives the picker result forwarded by the host activity. The picker returns the full
     * selection, so the local list is replaced rather than appended; with no data or no result
     * extra, nothing changes.
     */
    public void completeSelectMedia(Intent data) {
        Log.d("WriteAppraisalActivity", "onActivityResult REQUESTCODE_SELECT_MEDIA");
        if (data != null) {
            PhotoPickerResult selectedImageResult = data.getParcelableExtra("SELECTED_PHOTOS_V2");
            if (selectedImageResult != null) {
                ArrayList<String> imagePathList = selectedImageResult.getPathList();
                mPhotoPathList.clear();
                mPhotoPathList.addAll(imagePathList);
                mWriteAppraisalPhotoAdapter.notifyDataSetChanged();
                // The footer goes only when the total is exactly nine; the picker's limit of nine
                // minus the remote count keeps the total from going higher here.
                if (mPhotoPathList.size() + mRemotePhotoPathList.size() == 9) {
                    mWriteAppraisalPhotoAdapter.removeFooterView();
                }
                if (mPhotoPathList.isEmpty() && mRemotePhotoPathList.isEmpty()) {
                    mPicTipsTv.setVisibility(VISIBLE);
                } else {
                    mPicTipsTv.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Returns the live list, not a copy, so changes by the caller show in the grid.
     */
    public List<String> getImagePathList() {
        return mPhotoPathList;
    }

    public ArrayList<String> getRemotePhotoPathList() {
        return mRemotePhotoPathList;
    }


    public String getRecordPath() {
        return mRecordPath;
    }

    public String getContent() {
        return mContentEt.getText().toString();
    }

    public String getRemoteRecordPath() {
        return mRemoteRecordPath;
    }

    public long getRecordDuration() {
        return mRecordDuration;
    }

    /**
     * Preloads an existing evaluation; it needs setTeleTextAppraiseModel first for the remote
     * list, adapter and model flags. Empty content leaves any hint in place, and without attrs
     * nothing else changes and getContentTeletextVo stays null.
     */
    public void setTeleTextData(ContentTeletextVo contentTeletextVo) {
        if (!TextUtils.isEmpty(contentTeletextVo.content)) {
            mContentEt.setText(contentTeletextVo.content);
        }
        if (contentTeletextVo.attrs != null && !contentTeletextVo.attrs.isEmpty()) {
            mContentTeletextVo = contentTeletextVo;
            //获取录音路径和图片路径
            for (ContentTeletextVo.Attr attr : contentTeletextVo.attrs) {
                // Kind 1 is a photo; any other kind is treated as the recording, so if several
                // exist the last one wins.
                if (attr.kind == 1) {
                    mRemotePhotoPathList.add(CsManager.getDownCsUrlByStatic(attr.path));
                    mRemoteImgAttr.add(attr);
                    if (mTeleTextAppraiseModel.isPicture == 1) {
                        mPhotoRv.setVisibility(VISIBLE);
                    }
                } else {
                    mRecordPath = CsManager.getDownCsUrlByStatic(attr.path);
                    mRemoteRecordPath = CsManager.getDownCsUrlByStatic(attr.path);
                    mRecordDuration = attr.duration;
                    mRecordDurationTv.setText(mRecordDuration + "\"");
                    // AudioInfo takes milliseconds: the cast binds before the multiply, so a
                    // 15-second attr gives 15 * 1000 = 15000.
                    mAudioInfo = new AudioInfo(mRemoteRecordPath, (int) mRecordDuration * 1000);
                    if (mTeleTextAppraiseModel.isAudio == 1) {
                        mTrRecord.setVisibility(VISIBLE);
                        mPlayRecordLl.setVisibility(VISIBLE);
                        mStartRecordIv.setVisibility(VISIBLE);
                    }
                    mRemoteRecordAttr = attr;
                    mRecordTipsTv.setVisibility(GONE);
                }
            }
            mWriteAppraisalPhotoAdapter.notifyDataSetChanged();
            // Uses at least nine, unlike completeSelectMedia, because loaded data is not limited
            // by the picker and may already exceed nine.
            if (mRemotePhotoPathList.size() + mPhotoPathList.size() >= 9) {
                mWriteAppraisalPhotoAdapter.removeFooterView();
            }
            if (mPhotoPathList.isEmpty() && mRemotePhotoPathList.isEmpty()) {
                mPicTipsTv.setVisibility(VISIBLE);
            } else {
                mPicTipsTv.setVisibility(GONE);
            }
        }
    }

    public interface OnCensorHandlerCallback {
        void callback();
    }

    /**
     * The callback runs when censoring is disabled, when the text passes, or when the user accepts
     * replacement in the dialog. Forbidden words only show a toast. A censor failure only shows its
     * message, so the callback never fires.
     */
    public void censorHandler(final OnCensorHandlerCallback callback) {

        // When censoring is off in the configuration, the callback runs at once without contacting
        // the censor service.
        if (SdpConfigUtil.isCensorCheckEnable()) {
            mContentEt.getEditDataWithCensorCheckAsync(new CensorProgressListener() {
                @Override
                public void onCensorStart() {
                }

                @Override
                public void onCensorResult(CensorResult result) {
                    // An intercepted result whose mode matches none of the three named modes gives
                    // neither a callback nor a toast.
                    if (!result.isShouldIntercept()) {
                        if (callback != null) {
                            callback.callback();
                        }
                    } else if ("REPLACE".equals(result.getCensorMode())) {
                        //弹窗询问用户是否继续
                        DefaultCensorDialogBuilder.censorReplaceDialog(getContext(), getContext().getString(R.string.apc_censor_replace_remind), () -> {
                            if (callback != null) {
                                callback.callback();
                            }
                        }).show();
                    } else if ("FORBID_PROMPT".equals(result.getCensorMode()) || "FORBID_HIGHLIGHT".equals(result.getCensorMode())) {
                        //有禁词，不允许提交
                        ToastUtils.display(getContext(), getResources().getString(R.string.apc_censor_check_error));
                    }
                }

                @Override
                public void onCensorFailure(Throwable reason) {
                    ToastUtils.display(getContext(), reason.getMessage());
                }

            });
        } else {
            if (callback != null) {
                callback.callback();
            }
        }
    }

    public ContentTeletextVo getContentTeletextVo() {
        return mContentTeletextVo;
    }

    /**
     * Parallel to getRemotePhotoPathList: the item at index N in each list refers to the same
     * remaining remote photo.
     */
    public List<ContentTeletextVo.Attr> getRemoteImgAttr() {
        return mRemoteImgAttr;
    }

    /**
     * Holds the last non-photo attr from setTeleTextData; it is not cleared when the user records
     * over it.
     */
    public ContentTeletextVo.Attr getRemoteRecordAttr() {
        return mRemoteRecordAttr;
    }
}
