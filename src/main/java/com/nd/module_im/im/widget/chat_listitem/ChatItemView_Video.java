/*
 * Renders one video message in the chat list, for either the sender or the receiver layout, and
 * drives its thumbnail, size, duration, progress and play controls. setData hands the message to a
 * view helper, a file manager and a presenter, which then call back into the show*Layout methods
 * to switch the widgets between the prepare, downloading, paused, failed, success and upload
 * states. Taps on the content area flow through an Rx click stream that either opens the local
 * file in the viewer or starts a download. Several Rx subscriptions are held in fields, each
 * cancelled before it is replaced, and destroy releases all of them along with the helper, file
 * manager and presenter.
 */
package com.nd.module_im.im.widget.chat_listitem;

import android.content.Context;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.coresdk.common.environmentConfig.TransmitConfig;
import com.nd.android.coresdk.common.transmit.enumConst.TransmitFileType;
import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.app.preschool.training.R;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.IMConst;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.module_im.common.utils.TimeUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.common.widget.MaskShapImageView;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.friend.utils.FriendNameUtils;
import com.nd.module_im.im.effect.animation.MsgAnimationLifecycle;
import com.nd.module_im.im.effect.animation.IChatItemView;
import com.nd.module_im.im.util.ChatViewUtils;
import com.nd.module_im.im.widget.ChatImageLoader;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.model.ChatNetGalleryVideo;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.BaseChatItemViewHelper;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.IBaseItemFileManager;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.BaseItemFileManager;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.ConversationServiceNameManager;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.VideoItemPresenter;
import com.nd.module_im.im.widget.chat_listitem.showImg.IShowImgCallback;
import com.nd.module_im.im.widget.chat_listitem.showImg.ShowImgManager;
import com.nd.module_im.plugin.context.IVideoItemContext;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemHeadLongClick;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatListMultiCheck;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemLongClickable;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemDownloadLayout;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemReadTip;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemMessageView;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemAvatar;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;
import com.nd.module_im.viewInterface.chat.longClick.template.BurnP2PMessageLongClickMenuTemplate;
import com.nd.sdp.android.common.res.widget.NdLoading;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.im.common.utils.storage.FileUtils;
import com.nd.smartcan.content.obj.CSClient;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.List;

import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.file.IVideoFile;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.IVideoMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 视频消息
 */

public class ChatItemView_Video extends LinearLayout implements IChatItemView, IChatListItemRead,
        VideoItemPresenter.View, IShowImgCallback, IVideoItemContext, IChatItemLongClickable,
        IChatItemDownloadLayout, IChatItemReadTip, IChatItemMessageView, IChatItemAvatar {
    /**
     * Key in the message's extra values under which the last computed remaining-download-time text
     * is stored, so a paused item can show it again later.
     */
    public static final String MESSAGE_EXT_KEY_VIDEO_DOWNLOAD_TIME = "message_ext_key_video_download_time";
    protected MaskShapImageView mCurrentThumbView;
    private RelativeLayout mContentLn;
    private TextView mCurrentSizeView;
    private TextView mCurrentDurationView;
    private NdLoading mNdLoadingView;
    private ImageView mCurrentPlayView;
    private ImageView mCurrentFailedView;
    private ImageView mCurrentPauseView;
    private ImageView mCurrentCancelView;

    /** 焚烧消息文字提示 */
    private TextView mTvBurnText;

    /** 焚烧消息内容布局 */
    private RelativeLayout mContentView;

    /**
     * Holds the bound message; getData reads the message back from here, so it must be given the
     * message before anything calls getVideoFile.
     */
    private BaseChatItemViewHelper mHelper;
    private IBaseItemFileManager mFileManager;
    private DownloadProgressView mDownloadProgressView;
    private TextView mTvSpeed;
    private VideoItemPresenter mPresenter;
    /**
     * Subscription to the content area's click stream, created once from findView and released in
     * destroy.
     */
    private Subscription mSubscription;
    /**
     * Disk-file lookup started by the latest tap; it is cancelled before each new tap so only the
     * newest lookup can act.
     */
    private Subscription mPlaySub;
    /**
     * Download-info lookup that decides whether the size label is shown; it is replaced on each
     * call to initVideoSizeVisibility.
     */
    private Subscription mInitVideoSub;
    /**
     * Sender display-name lookup used to build the accessibility description; it is replaced on
     * each setData.
     */
    private Subscription mSenderSubscription;

    private MsgAnimationLifecycle mMsgAnimationLifecycle;
    private boolean mIsSelf;
    private ImageView mIvAvatar;

    public ChatItemView_Video(Context context, boolean isSelfMsg) {
        super(context);

        // Kept for setConversationId, which passes it to the read-status presenter.
        mIsSelf = isSelfMsg;
        //布局
        mHelper = new BaseChatItemViewHelper(context,
                isSelfMsg ? R.layout.im_chat_list_item_video_send : R.layout.im_chat_list_item_video_receive,
                this);

        // The same view is passed twice, once for each of the callback roles the file manager
        // expects.
        mFileManager = new BaseItemFileManager(context, this, this, isSelfMsg);

        mPresenter = new VideoItemPresenter(this);

        // Runs after the helper is built, because the ids looked up there belong to the send or
        // receive layout the helper was given.
        findView();

        // A ViewGroup skips onDraw by default; turning this off lets onDraw run and forward each
        // frame to the fly-in animation.
        setWillNotDraw(false);
    }

    public void setBurnTipTextVisib(boolean isVisib) {
        mTvBurnText.setVisibility(isVisib ? VISIBLE : GONE);
    }

    public void setBurnTipText(@StringRes int resId) {
        mTvBurnText.setText(resId);
    }

    public RelativeLayout getContentLn() {
        return mContentLn;
    }

    @Override
    public RelativeLayout getVideoContentView() {
        return mContentView;
    }

    @Override
    public MaskShapImageView getVideoImageView() {
        return mCurrentThumbView;
    }

    public ImageView getThumbView() {
        return mCurrentThumbView;
    }

    public TextView getCurrentSizeView() {
        return mCurrentSizeView;
    }

    public TextView getCurrentDurationView() {
        return mCurrentDurationView;
    }

    private void findView() {
        mCurrentFailedView = (ImageView) findViewById(R.id.iv_video_failed);
        mCurrentPlayView = (ImageView) findViewById(R.id.iv_video_play);
        mCurrentPauseView = (ImageView) findViewById(R.id.iv_video_pause);
        mCurrentThumbView = (MaskShapImageView) findViewById(R.id.msiv_video_bg);
        mCurrentSizeView = (TextView) findViewById(R.id.tv_video_size);
        mCurrentDurationView = (TextView) findViewById(R.id.tv_video_duration);
        mNdLoadingView = (NdLoading) findViewById(R.id.ndl_loading_progress);
        mCurrentCancelView = (ImageView) findViewById(R.id.iv_video_cancel);
        mContentLn = (RelativeLayout) findViewById(R.id.contact_ln);
        mTvBurnText = (TextView) findViewById(R.id.video_burn_tip_text);
        // Clears the content area's background so the thumbnail alone forms the bubble.
        mContentLn.setBackgroundColor(getResources().getColor(R.color.im_chat_transparent));

        mContentView = (RelativeLayout) findViewById(R.id.burn_content_view);
        mDownloadProgressView = (DownloadProgressView) findViewById(R.id.file_download_progress_tip);
        mTvSpeed = (TextView)findViewById(R.id.tv_video_speed);
        mIvAvatar = (ImageView)findViewById(R.id.chat_item_head_iv);

        mHelper.setFailedIconClick(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Retry for a failed item is handled entirely by the file manager.
                mFileManager.doOnFailedIconClicked();
            }
        });

        // Passes VISIBLE to the helper's multi-select check, so the check is shown from creation.
        setMultiForwardInvisible(VISIBLE);
        // Subscribes the content area's clicks to mPlayClickAction; this must come after
        // mContentLn is found.
        setPhotoViewExtraDownloader();
    }

    /**
     * 设置多选图标状态
     */
    public void setMultiForwardInvisible(int visibility) {
        mHelper.setMultiCheckVisibility(visibility);
    }

    public ImageView getCurrentFailedView() {
        return mCurrentFailedView;
    }

    public ImageView getCurrentPlayView() {
        return mCurrentPlayView;
    }

    public ImageView getCurrentCancelView() {
        return mCurrentCancelView;
    }

    //点击下载播放逻辑
    private Action1<View> mPlayClickAction = new Action1<View>() {
        @Override
        public void call(View v) {
            // A second tap before the previous lookup returns cancels that lookup, so one tap
            // never triggers two actions.
            RxJavaUtils.doUnsubscribe(mPlaySub);
            mPlaySub = mFileManager
                    .getDiskFile()
                    .compose(RxJavaUtils.<Pair<Boolean, File>>applyDefaultSchedulers())
                    .subscribe(new Action1<Pair<Boolean, File>>() {
                        @Override
                        public void call(Pair<Boolean, File> diskFilePair) {
                            // first is true when a usable file is already on disk; in that case
                            // the video opens in the viewer instead of being downloaded.
                            if (diskFilePair.first) {
                                ShowImgManager.onClick(ChatItemView_Video.this);
                            }
                            else {
                                //无网络时提示连接失败，否则开始下载
                                if (!NetWorkUtils.isNetworkAvaiable(getContext())) {
                                    // With no network a download would fail at once, so only a
                                    // toast is shown and no download is started.
                                    ToastUtils.display(getContext(), R.string.im_chat_connect_failuer_toast);
                                }
                                else {
                                    // Starts the download; when it finishes, the file manager
                                    // reports back through showDownloadSuccessLayout and a later
                                    // tap finds the file on disk.
                                    mFileManager.download(false);
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
        }
    };

    @Override
    public void setData(@NonNull ISDPMessage msg) {
        // Must be first: getVideoFile reads the message from the helper, and every later step
        // needs that video file.
        mHelper.setData(msg);
        IVideoFile videoFile = getVideoFile();
        // The file manager and presenter both receive the same message and video file so their
        // state callbacks refer to the same item.
        mFileManager.setData(msg, videoFile);
        mPresenter.setData(msg, videoFile);

        // The duration goes into the spoken description; an IVideoMessage without a video file
        // would fail here.
        setSender(msg.getSender(), videoFile.getDuration());
        //初始化时设置显示大小
        initVideoSizeVisibility(msg, mPresenter.getLocalVideoPath(msg));
        // Lets the file manager pick the current state layout, which overrides the size visibility
        // set just above where the states disagree.
        mFileManager.showLayout();
        mCurrentCancelView.setOnClickListener(onCancelClickListener);
        // The loading spinner itself is the pause button while a download is running.
        mNdLoadingView.setOnClickListener(onPauseClickListener);
    }

    private void setSender(String sender, int duration){
        // Cancels a name lookup still pending from the item's previous message, so a late name
        // cannot label the new one.
        RxJavaUtils.doUnsubscribe(mSenderSubscription);
        ContactCacheType contactCacheType = CommonUtils.getContactCacheTypeFromUri(sender);
        final Observable<CharSequence> observable;
        // User contacts resolve through the friend-name helper; every other contact type goes
        // through the contact cache by its type.
        if (contactCacheType == ContactCacheType.USER) {
            observable = FriendNameUtils.getName(true, sender);
        } else {
            observable = ContactCacheManagerProxy.getInstance().getDisplayName(contactCacheType, sender);
        }

        mSenderSubscription = observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CharSequence s) {
                        // Built inside onNext, so the description is only set once a name arrives;
                        // errors leave the previous description unchanged.
                        String durationStr = getDurationStr(duration);
                        final String string = getContext().getString(R.string.im_chat_item_view_content_description_video, s, durationStr);
                        setContentDescription(string);
                        // The same text is set on this view and, through the helper, on its inner
                        // views.
                        mHelper.setContentDescription(string);
                    }
                });
    }

    protected void initVideoSizeVisibility(@NonNull ISDPMessage msg, String localVideoPath) {
        // Cancels the previous check so an old result cannot flip the size label of a reused item.
        RxJavaUtils.doUnsubscribe(mInitVideoSub);
        // Groups as (local file exists) or (message still sending): in both cases the video is
        // already on this device, so the size label is hidden without asking the download store.
        if (!TextUtils.isEmpty(localVideoPath) && new File(localVideoPath).exists()
                || msg.getStatus() == MessageStatus.SEND_SENDING) {
            mCurrentSizeView.setVisibility(GONE);
        }
        else {
            mInitVideoSub = mFileManager.getDownloadInfo()
                    .compose(RxJavaUtils.<Pair<Boolean, IDownloadInfo>>applyDefaultSchedulers())
                    .subscribe(new Action1<Pair<Boolean, IDownloadInfo>>() {
                        @Override
                        public void call(Pair<Boolean, IDownloadInfo> downloadInfoPair) {
                            // The size is hidden only when a download record exists and its file
                            // is still on disk; a record whose file was deleted counts as not
                            // downloaded.
                            if (downloadInfoPair.first
                                    && FileUtils.isFileExist(downloadInfoPair.second.getFilePath())) {
                                mCurrentSizeView.setVisibility(GONE);
                            }
                            else {
                                mCurrentSizeView.setVisibility(VISIBLE);
                                // Hides the speed text where the size is shown, since both occupy
                                // the same spot in the layout.
                                mTvSpeed.setVisibility(GONE);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    @Override
    public void setMultiCheck(boolean isMultiCheck, IChatListMultiCheck multiCheck) {
        mHelper.setMultiCheck(isMultiCheck, multiCheck);
    }

    @Override
    public void setChecked(boolean checked) {
        mHelper.setChecked(checked);
    }

    @Override
    public ISDPMessage getData() {
        return mHelper.getMessage();
    }

    @Override
    public View getView() {
        return this;
    }

    private IVideoFile getVideoFile() {
        // Casts without checking, so this view must only be bound to video messages.
        IVideoMessage messageData = (IVideoMessage) getData();

        IVideoFile videoFile = messageData.getVideoFile();
        return videoFile;
    }

    @Override
    public void setLongClickListener(OnLongClickListener longClickListener) {
        mContentLn.setOnLongClickListener(longClickListener);
        // Tags the content area with this item, so a long-click listener handed that inner view
        // can reach the item through getTag.
        mContentLn.setTag(this);
        // Also set on the whole item, so long-pressing outside the bubble behaves the same.
        setOnLongClickListener(longClickListener);
    }

    /**
     * 点击头像长按监听事件
     *
     * @param longClick 监听接口
     */
    @Override
    public void setChatItemHeadLongClick(IChatItemHeadLongClick longClick) {
        mHelper.setChatItemHeadLongClick(longClick);
    }

    @Override
    public void setHeadClickListener(BaseChatItemViewHelper.HeadClickListener listener) {
        mHelper.setHeadClickListener(listener);
    }

    @Override
    public List<IChatListLongClickMenu> getLongClickMenus(IMessageLongClickMenuTemplate menuTemplate) {

        //如果是焚烧消息，使用隐藏长按菜单
        if (getData().isBurn()) {
            // Burn messages ignore the template passed in and use the burn template's menus
            // instead.
            menuTemplate = new BurnP2PMessageLongClickMenuTemplate();
        }

        return menuTemplate.createVideoMenus(getContext(), getData());
    }

    /*
    ======================================================
     * [begin]消息飞入动画
     ======================================================
     */

    /*
     * 消息飞入界面 重载onDraw，实现动画的有效的渐进效果
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The lifecycle is only present after setMsgAnimationLifecycle; until then nothing extra
        // is drawn.
        if (mMsgAnimationLifecycle != null) {
            mMsgAnimationLifecycle.onDraw(canvas);
        }
    }

    //回收
    @Override
    public void destroy() {
        if (mMsgAnimationLifecycle != null) {
            // Stops the animation first, before the views it draws over are released.
            mMsgAnimationLifecycle.onDestroy();
        }
        // Stops the spinner, so no loading animation keeps running after the item is released.
        hideNdLoading();
        mFileManager.destroy();
        // After this, taps on the content area no longer reach mPlayClickAction.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        mHelper.quitView();
        RxJavaUtils.doUnsubscribe(mPlaySub);
        RxJavaUtils.doUnsubscribe(mInitVideoSub);
        RxJavaUtils.doUnsubscribe(mSenderSubscription);
    }

    protected void setPhotoViewExtraDownloader() {
        // Each emitted click runs mPlayClickAction; stream errors are only printed.
        Observable<View> obser = ChatViewUtils.getClickObservable(mContentLn);
        mSubscription = obser.subscribe(mPlayClickAction, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    //region 下载状态逻辑
    private void hideDownloadTip() {
        mDownloadProgressView.hide();
        // Restores the unread tip to whatever state the helper kept for it.
        mHelper.replyUnreadTipVisibility();
    }

    private void showDownloadTip() {
        mDownloadProgressView.show();
        // The download tip and the unread tip are never shown together; showDownloadTip hides the
        // unread one.
        mHelper.setUnreadTipVisibility(false);
    }

    @Override
    public void showDownloadPrepareLayout() {
        // Prepare state: only the size and the play icon are shown, inviting a tap to download.
        mCurrentSizeView.setVisibility(VISIBLE);
        mCurrentCancelView.setVisibility(GONE);
        mCurrentFailedView.setVisibility(GONE);
        mCurrentPauseView.setVisibility(GONE);
        hideNdLoading();
        mCurrentPlayView.setVisibility(VISIBLE);

        // Every download state also sets the burn tip text, so a burn message reads correctly in
        // whatever state it is left.
        mTvBurnText.setText(R.string.im_chat_burn_message_click_to_view);

        mTvSpeed.setVisibility(GONE);
        hideDownloadTip();
    }

    @Override
    public void showDownloadingLayout(long currentPosition, long duration, float speed) {
        mCurrentCancelView.setVisibility(VISIBLE);
        mCurrentFailedView.setVisibility(GONE);
        mCurrentPauseView.setVisibility(GONE);
        showNdLoading();
        // The spinner is turned into a progress ring from the downloaded bytes and the total.
        mNdLoadingView.updateProgress(currentPosition, duration);
        mCurrentPlayView.setVisibility(GONE);

        mTvBurnText.setText(R.string.im_chat_burn_message_click_to_view);
        showDownloadTip();
        // Sets the text only; its progress part stays as the view has it, unlike the fail and
        // pause states, which hide it.
        mDownloadProgressView.setText(getContext().getResources().getString(R.string.im_chat_file_downloading));
        showRemainTime(currentPosition, duration, speed);
    }

    private void showRemainTime(long currentPosition, long duration, float speed) {
        // During download the size label is replaced by the remaining-time text in the same place.
        mCurrentSizeView.setVisibility(GONE);
        mTvSpeed.setVisibility(VISIBLE);
        String remainTimeString = TimeUtils.getRemainTimeString(getContext(), currentPosition, duration, speed);
        // Storing the text on the message lets showDownloadPauseLayout show the last estimate
        // after the download is paused.
        getData().addExtValue(MESSAGE_EXT_KEY_VIDEO_DOWNLOAD_TIME, remainTimeString, true);
        mTvSpeed.setText(remainTimeString);
    }

    @Override
    public void showDownloadFailLayout() {
        mCurrentCancelView.setVisibility(GONE);
        // Failed state shows only the failed icon, which is also the retry target wired to the
        // file manager.
        mCurrentFailedView.setVisibility(VISIBLE);
        mCurrentPauseView.setVisibility(GONE);
        hideNdLoading();
        mCurrentPlayView.setVisibility(GONE);
        mTvSpeed.setVisibility(GONE);

        mTvBurnText.setText(R.string.im_chat_burn_video_load_failed);
        showDownloadTip();

        // The failed tip shows only text, with its progress part hidden.
        mDownloadProgressView.setProgressVisibility(false);
        mDownloadProgressView.setText(getContext().getResources().getString(R.string.im_chat_file_down_fail));
    }

    @Override
    public void showDownloadSuccessLayout(File diskFile) {
        mCurrentCancelView.setVisibility(GONE);
        mCurrentFailedView.setVisibility(GONE);
        mCurrentPauseView.setVisibility(GONE);
        mTvSpeed.setVisibility(GONE);
        hideNdLoading();
        // With the file on disk, the play icon returns and a tap will open the viewer.
        mCurrentPlayView.setVisibility(VISIBLE);
        mCurrentSizeView.setVisibility(GONE);

        mTvBurnText.setText(R.string.im_chat_burn_message_click_to_view);
        hideDownloadTip();
    }

    @Override
    public void showDownloadPauseLayout(IDownloadInfo downloadInfo) {

        mCurrentCancelView.setVisibility(GONE);
        mCurrentFailedView.setVisibility(GONE);
        mCurrentPlayView.setVisibility(GONE);
        hideNdLoading();
        // The pause icon takes the spinner's place; the size label is left as it was unless a
        // stored estimate exists.
        mCurrentPauseView.setVisibility(VISIBLE);
        showDownloadTip();
        mDownloadProgressView.setProgressVisibility(false);
        mDownloadProgressView.setText(getContext().getResources().getString(R.string.im_chat_file_download_status_pause));
        String lastDownloadRemainTimeStr = getData().getExtraValue(MESSAGE_EXT_KEY_VIDEO_DOWNLOAD_TIME);
        // Null when no download has run for this message yet, so there is no estimate to show.
        if(lastDownloadRemainTimeStr != null){
            mCurrentSizeView.setVisibility(GONE);
            mTvSpeed.setVisibility(VISIBLE);
            mTvSpeed.setText(lastDownloadRemainTimeStr);
        }
    }
    //endregion

    //region 上传状态逻辑
    @Override
    public void showUploadingLayout(long currentPosition, long duration) {
        mCurrentCancelView.setVisibility(GONE);
        mCurrentFailedView.setVisibility(GONE);
        showNdLoading();
        mCurrentPlayView.setVisibility(GONE);

        // When the reported total is smaller than the file's size, the ring shows 0 of 100 instead
        // of the raw numbers; for a 5,000,000-byte file, a callback with a total of 20,000 shows
        // 0.
        if (duration < getVideoFile().getFilesize()) {
            mNdLoadingView.updateProgress(0, 100);
        }
        else {
            mNdLoadingView.updateProgress(currentPosition, duration);
        }
        // Unlike downloads, uploading keeps the size label visible.
        mCurrentSizeView.setVisibility(VISIBLE);
    }

    @Override
    public void showUploadFailLayout() {
        mCurrentCancelView.setVisibility(GONE);
        mCurrentFailedView.setVisibility(GONE);
        hideNdLoading();
        // After a failed upload the play icon and size come back, since the local video can still
        // be played.
        mCurrentPlayView.setVisibility(VISIBLE);
        mCurrentSizeView.setVisibility(VISIBLE);
    }

    @Override
    public void showUploadSuccessLayout(String localPath) {

        // Completion of the thumbnail upload is ignored, so the loading ring stays until the video
        // file itself is done.
        if (!mPresenter.isThumbPath(localPath)) {
            mCurrentCancelView.setVisibility(GONE);
            mCurrentFailedView.setVisibility(GONE);
            hideNdLoading();
            mCurrentPlayView.setVisibility(VISIBLE);
            mCurrentSizeView.setVisibility(GONE);
        }
    }
    //endregion


    //region 本地图片浏览
    @Override
    public String getLocalMsgId() {
        return getData().getLocalMsgID();
    }

    @Override
    public String getConversationId() {
        return getData().getConversationId();
    }

    @Override
    public View getImageView() {
        return  mCurrentThumbView;
    }

    /**
     * 获取消息中的缩略图和大图
     *
     * @return 缩略图与大图信息
     */
    @Override
    @Nullable
    public GalleryData getThumbAndFullData() {
        // Stays null when the message has no video file, no thumbnail, or no local transmit path,
        // and the caller then gets no gallery entry.
        GalleryData galleryData = null;
        IVideoMessage videoMessage = (IVideoMessage) getData();
        IVideoFile videoFile = videoMessage.getVideoFile();
        if (videoFile != null) {
            String url = videoFile.getUrl();
            IPictureFile thumb = videoMessage.getThumb();
            if (thumb != null) {
                String thumbUrl = thumb.getUrl();

                // The stored thumbnail reference is expanded into a full image URL at the default
                // thumbnail size.
                thumbUrl = IMStringUtils.getFullImageUrl(TransmitConfig.getServiceName(), thumbUrl,
                        IMConst.DEFAULT_THUMB_SIZE);

                // The video file's url value is passed in as the dentry id and turned into a
                // download URL.
                url = getVideoUrl(videoMessage.getConversationId(), url);

                String filePath = null;
                // A failure to read the transmit file only prints its stack trace; filePath stays
                // null and the method returns null.
                try {
                    filePath = videoFile.getTransmitFile().getPath();
                } catch (IMException e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(filePath)) {

                    // 封装当前消息视频的源数据
                    galleryData = ChatNetGalleryVideo.newVideo(Uri.parse(thumbUrl),
                            Uri.parse(url), videoMessage.getLocalMsgID(), filePath, videoFile.getMd5());
                }
            }
        }

        return galleryData;
    }

    private String getVideoUrl(String conversationId, String dentryId) {
        String url = "";

        // The service name depends on the conversation and on the file being a video, so different
        // conversations can resolve to different services.
        String serviceName = ConversationServiceNameManager.INSTANCE.getServiceName(conversationId, TransmitFileType.VIDEO);

        try {
            // Any exception leaves the URL empty rather than failing the gallery lookup.
            url = CSClient.getDownloadUrlByDentryId(serviceName, dentryId, 0, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return url;
    }
    //endregion

    @Override
    public void setSizeView(String sizeString) {
        mCurrentSizeView.setText(sizeString);
    }

    @Override
    public void setDurationView(String videoSize) {
        mCurrentDurationView.setText(videoSize);
    }

    @Override
    public void displayImage(String url, DisplayImageOptions options) {
        ImageLoader imageLoader = ChatImageLoader.getImageLoader();
        imageLoader.displayImage(url, mCurrentThumbView, options);
        // Tags the item with the loaded URL, replacing any earlier tag on this view.
        setTag(url);
    }

    @Override
    public void showNdLoading() {
        mNdLoadingView.setVisibility(VISIBLE);
        mNdLoadingView.startLoading();
    }

    @Override
    public void hideNdLoading() {
        mNdLoadingView.setVisibility(GONE);
        // Ends the spinner's animation as well as hiding it, so a hidden spinner does not keep
        // animating.
        mNdLoadingView.finishLoading(false, null);
    }

    @Override
    public void setNdLoadingImage(@DrawableRes int loadingEmptyRes, @DrawableRes int loadingBackgroundRes, @DrawableRes int loadingSpinRes) {
        mNdLoadingView.setLoadingImage(loadingEmptyRes, loadingBackgroundRes, loadingSpinRes);
    }

    @Override
    public void setConversationId(String conversationId) {
        // Read status needs both the conversation and whether this item was sent by the current
        // user.
        mHelper.setMessageReadPresenter(conversationId, mIsSelf);
    }

    @Override
    public void enableDelayText() {
        mHelper.enableDelayText();
    }

    @Override
    public boolean msgAnimationEnabled() {
        // Every video item takes part in the fly-in animation.
        return true;
    }

    @Override
    public void setMsgAnimationLifecycle(MsgAnimationLifecycle lifecycle) {
        mMsgAnimationLifecycle = lifecycle;
    }

    @Override
    public View getItemView() {
        return this;
    }

    @Override
    public View getMsgView() {
        return mContentLn;
    }

    @Override
    public View getAvatarView() {
        return mIvAvatar;
    }

    //region click
    private OnClickListener onCancelClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only cancels when the bound message has a video file; a tap without one does
            // nothing.
            if (getVideoFile() != null) {
                mFileManager.cancelDownload();
            }
        }
    };

    private OnClickListener onPauseClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Pausing is left to the file manager, which then reports back through
            // showDownloadPauseLayout.
            mFileManager.pauseDownload();
        }
    };
    //endregion

    private String getDurationStr(int millis) {
        // Parts equal to zero are left out, so 0 ms returns an empty string and 60000 ms returns
        // only the minute part.
        String durationStr = "";
        // 将毫秒化成秒，向上取整
        int seconds = (int) Math.ceil((float) millis / 1000);
        // 得到秒
        int allSecond = seconds % 60;
        // 得到总共的分钟数
        int allMinute = (seconds - allSecond) / 60;
        // 计算有多少个小时
        int hour = allMinute / 60;
        // 计算出剩余的分钟数
        int minute = allMinute % 60;
        // Example: 3723500 ms rounds up to 3724 s, giving 4 seconds, 62 total minutes, 1 hour and
        // 2 minutes, so the text is 1 hour, 2 minutes, 4 seconds joined with the unit strings.
        if (hour > 0) {
            durationStr += hour + getContext().getString(R.string.im_chat_item_view_hour);
        }
        if (minute > 0) {
            durationStr += minute + getContext().getString(R.string.im_chat_item_view_minute);
        }
        if (allSecond > 0) {
            durationStr += allSecond + getContext().getString(R.string.im_chat_item_view_second);
        }

        return durationStr;
    }

    @Override
    public ViewGroup getContentParentView() {
        // Same container as getMsgView, so callers adding content and the animation both work on
        // the bubble area.
        return mContentLn;
    }

    @Override
    public ProgressBar getProgressBarView() {
        // The progress bar comes from the helper's layout, not from this class's fields.
        return mHelper.getProgressBarView();
    }

    @Override
    public TextView getReadTipView() {
        return mHelper.getUnreadTipView();
    }

    @Override
    public ISDPMessage getMessage() {
        // Same message as getData, offered under the name the message-view interface expects.
        return getData();
    }

}
