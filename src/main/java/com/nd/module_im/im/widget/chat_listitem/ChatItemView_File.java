/*
 * Renders one file message in the chat list, as a sent or a received row, and shows its upload or
 * download state. The constructor builds a layout helper, a file manager and a presenter, and
 * hands this view to the manager and presenter as their callback target. setData feeds the message
 * to all three, and the manager is asked to show its layout. Each show*Layout method resets the
 * labels and progress bar and rebinds the click listener on llParent, so a tap always does what
 * the last shown state offers. The remaining-time text is kept in the message extras so a paused
 * row can show it again. destroy cancels every subscription and animation this row holds.
 */
package com.nd.module_im.im.widget.chat_listitem;

import android.Manifest;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.android.sdp.im.boxparser.library.utils.EllipsizeTextView;
import com.nd.android.sdp.module_file_explorer.utils.FileIconManager;
import com.nd.app.preschool.training.R;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.module_im.common.utils.TimeUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.friend.utils.FriendNameUtils;
import com.nd.module_im.im.animation.lifecycle.IChatItemView;
import com.nd.module_im.im.animation.lifecycle.MsgAnimationLifecycle;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.BaseChatItemViewHelper;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.IBaseItemFileManager;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.BaseItemFileManager;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.FileItemPresenter;
import com.nd.module_im.plugin.context.IFileItemContext;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemHeadLongClick;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemDownloadLayout;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemReadTip;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemMessageView;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemAvatar;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemLongClickable;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatListMultiCheck;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;
import com.nd.sdp.android.common.res.FontPref;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import hugo.weaving.DebugLog;

import java.io.File;
import java.util.List;

import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 文件聊天item view
 */
public class ChatItemView_File extends LinearLayout implements IChatItemView, IChatListItemRead,
        FileItemPresenter.View, IFileItemContext, IChatItemLongClickable, IChatItemDownloadLayout,
        IChatItemReadTip, IChatItemMessageView, IChatItemAvatar {
    /**
     * Key into the message's extra values. Each downloading update writes the remaining-time text
     * here, the pause layout reads it, and the prepare, fail and success layouts remove it.
     */
    public static final String FILE_DOWNLOAD_TIME = "file_download_time";

    /**
     * Picks the send or receive layout, and is also passed to the file manager and the read
     * presenter.
     */
    private final boolean mIsSelf;

    private BaseChatItemViewHelper mHelper;
    private MsgAnimationLifecycle mMsgAnimationLifecycle;
    private ImageView ivFileIcon;
    private TextView tvFileSize;
    private TextView tvFileRemainTime;
    private TextView tvFileState;
    private ProgressBar pbFileProgress;
    private RelativeLayout llParent;
    private RelativeLayout mContentView;
    private EllipsizeTextView tvFileName;
    private DownloadProgressView mDownloadProgressView;
    private IBaseItemFileManager mManager;
    /**
     * Created anew for each success flash and cancelled in destroy.
     */
    private AlphaAnimation mAlphaAnimation;
    /**
     * Overlay that flashes after a finished download. setData tags it with the message id so a
     * recycled row only flashes for the message it currently holds.
     */
    private TextView mProgressAnim;
    /**
     * Set by showDownloadingLayout and cleared by the success animation. It gates the success
     * flash and whether the saved remaining time is shown on pause.
     */
    private boolean isDownloading = false;
    private ImageView mIvAvatar;

    private FileItemPresenter mFileItemPresenter;
    /**
     * Each subscription is unsubscribed before it is replaced and again in destroy, so callbacks
     * from an older message cannot reach a reused row.
     */
    private Subscription mOpenFileSub;
    private Subscription mShowUploadSucsLayoutSub;
    private Subscription mSenderSubscription;
    private Subscription mRequestPermissionSub;

    @SuppressWarnings("deprecation")
    public ChatItemView_File(Context context, boolean isSelf) {
        super(context);
        mIsSelf = isSelf;
        // The helper receives the layout id and this view. It is created before initView, whose
        // findViewById lookups need the row's children to exist.
        mHelper = new BaseChatItemViewHelper(context, isSelf ? R.layout.im_chat_list_item_file_send : R.layout.im_chat_list_item_file_receive, this);
        mManager = new BaseItemFileManager(context, this, this, mIsSelf);
        mFileItemPresenter = new FileItemPresenter(this);

        initView();
        // LinearLayout skips onDraw by default. Turning that off lets onDraw run, so the message
        // animation lifecycle can paint on the canvas.
        setWillNotDraw(false);
    }

    private void initView() {
        this.ivFileIcon = (ImageView) findViewById(R.id.iv_file_icon);
        this.tvFileName = (EllipsizeTextView) findViewById(R.id.tv_file_name);
        tvFileName.setEllipsizeText("...", 8);
        this.tvFileSize = (TextView) findViewById(R.id.tv_file_size);
        this.tvFileRemainTime = (TextView) findViewById(R.id.tv_file_remain_time);
        this.tvFileState = (TextView) findViewById(R.id.tv_file_state);
        this.pbFileProgress = (ProgressBar) findViewById(R.id.pb_file_progress);
        pbFileProgress.setFocusable(false);
        mProgressAnim = (TextView) findViewById(R.id.file_success_anim);
        mDownloadProgressView = (DownloadProgressView) findViewById(R.id.file_download_progress_tip);
        llParent = (RelativeLayout) findViewById(R.id.contact_ln);
        mContentView = (RelativeLayout) findViewById(R.id.content_rl_for_type);
        mIvAvatar = (ImageView) findViewById(R.id.chat_item_head_iv);

        // Extra-large and double-extra-large font styles limit the file name to one line; every
        // other style allows two.
        if (FontPref.getFontStyle() == R.style.FontStyle_XLarge || FontPref.getFontStyle() == R.style.FontStyle_XXLarge) {
            tvFileName.setMaxLines(1);
        } else {
            tvFileName.setMaxLines(2);
        }
        mHelper.setFailedIconClick(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the failed icon is passed to the manager, which decides whether to
                // retry.
                mManager.doOnFailedIconClicked();
            }
        });
        mHelper.setMultiCheckVisibility(View.VISIBLE);
    }

    @Override
    public void setData(@NonNull ISDPMessage msg) {
        mHelper.setData(msg);
        // Precondition: the message must be an IFileMessage, otherwise this cast throws
        // ClassCastException.
        ISDPFile file = ((IFileMessage) msg).getFile();
        // The manager gets the message and file before showLayout is called, so the state it shows
        // belongs to the new message.
        mManager.setData(msg, file);
        setSender(msg.getSender(), file.getFilesize(), file.getName());
        mManager.showLayout();
        mFileItemPresenter.setData(msg, file, mManager);
        // Resets the success overlay and retags it for the new message id, so a flash started for
        // an earlier message cannot match this one.
        mProgressAnim.setVisibility(GONE);
        mProgressAnim.setTag(String.valueOf(msg.getMsgId()));
    }

    private void setSender(String sender, final long fileSize, final String fileName) {
        // Drops any pending name lookup from an earlier message before starting a new one.
        RxJavaUtils.doUnsubscribe(mSenderSubscription);
        ContactCacheType type = CommonUtils.getContactCacheTypeFromUri(sender);
        // User senders resolve through the friend-name utility; every other contact type uses the
        // contact cache display name.
        Observable<CharSequence> nameObservable = type == ContactCacheType.USER
                ? FriendNameUtils.getName(true, sender)
                : ContactCacheManagerProxy.getInstance().getDisplayName(type, sender);
        mSenderSubscription = nameObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Lookup errors are ignored, so the content description keeps whatever value
                    // it had before.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CharSequence name) {
                        // The accessibility text is built from the resolved sender name, the file
                        // name and the raw size in bytes, and it is set on both the row and the
                        // helper.
                        String cd = getContext().getString(R.string.im_chat_item_view_content_description_file,
                                name, fileName, fileSize);
                        setContentDescription(cd);
                        mHelper.setContentDescription(cd);
                    }
                });
    }

    @Override
    public ISDPMessage getData() {
        return mHelper.getMessage();
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * 点击打开文件
     */
    private void openDownloadedFile() {
        RxJavaUtils.doUnsubscribe(mOpenFileSub);
        // getDiskFile emits a pair: first tells whether the file exists on disk, and second is
        // that file. The work runs on the default schedulers.
        mOpenFileSub = mManager.getDiskFile()
                .compose(RxJavaUtils.<Pair<Boolean, File>>applyDefaultSchedulers())
                .subscribe(new Action1<Pair<Boolean, File>>() {
                    @Override
                    public void call(Pair<Boolean, File> pair) {
                        if (pair.first) { //文件存在, 直接打开文件
                            mFileItemPresenter.openFile(getContext(), getData(), pair.second.getAbsolutePath());
                        } else { //文件不存在
                            // When the file is gone, the row falls back to the download prompt, so
                            // the next tap downloads the file again.
                            showDownloadFailLayout();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 进度显示
     */
    private void showProgress(long transfered, long total) {
        // The multiplication comes before the division so integer math keeps precision: 512 of
        // 2048 bytes gives 51200 / 2048 = 25 percent. With zero or negative counts the bar is set
        // to 0 and its visibility is left as it is.
        if (transfered > 0 && total > 0) {
            pbFileProgress.setVisibility(View.VISIBLE);
            pbFileProgress.setProgress((int) (transfered * 100 / total));
        } else {
            pbFileProgress.setProgress(0);
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * 长按响应
     */
    @Override
    public void setLongClickListener(OnLongClickListener longClickListener) {
        // Sets the view as its own tag so the long-click handler can get this item back from the
        // clicked bubble.
        llParent.setOnLongClickListener(longClickListener);
        //将view设置到tag中，用于长按的中获取
        llParent.setTag(this);
        // The whole row takes the same listener, so a long press outside the bubble behaves the
        // same way.
        setOnLongClickListener(longClickListener);
    }

    @Override
    public void setChatItemHeadLongClick(IChatItemHeadLongClick headLongClick) {
        mHelper.setChatItemHeadLongClick(headLongClick);
    }

    @Override
    public void setHeadClickListener(BaseChatItemViewHelper.HeadClickListener headClickListener) {
        mHelper.setHeadClickListener(headClickListener);
    }

    @Override
    public List<IChatListLongClickMenu> getLongClickMenus(IMessageLongClickMenuTemplate template) {
        // Encrypted files get a separate menu set from the template.
        return mFileItemPresenter.isFileEncrypted() ? template.createEncryptedFileMenus(getData()) : template.createFileMenus(getData());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The lifecycle is null until setMsgAnimationLifecycle is called.
        if (mMsgAnimationLifecycle != null) {
            mMsgAnimationLifecycle.onDraw(canvas);
        }
    }

    @Override
    public void destroy() {
        if (mMsgAnimationLifecycle != null) {
            mMsgAnimationLifecycle.onDestroy();
        }
        mManager.destroy();
        mHelper.quitView();
        if (mAlphaAnimation != null) {
            mAlphaAnimation.cancel();
        }
        mFileItemPresenter.destroy();
        RxJavaUtils.doUnsubscribe(mOpenFileSub);
        RxJavaUtils.doUnsubscribe(mShowUploadSucsLayoutSub);
        RxJavaUtils.doUnsubscribe(mRequestPermissionSub);
        RxJavaUtils.doUnsubscribe(mSenderSubscription);
    }

    /**
     * Hiding the download tip brings back the unread tip through the helper; showDownloadTip hides
     * it while progress is on screen.
     */
    private void hideDownloadTip() {
        mDownloadProgressView.hide();
        mHelper.replyUnreadTipVisibility();
    }

    private void showDownloadTip() {
        mDownloadProgressView.show();
        mHelper.setUnreadTipVisibility(false);
    }

    @Override
    @DebugLog
    public void showDownloadPrepareLayout() {
        // Shows the size and the "click to download", and a tap then starts the permission-checked
        // download.
        tvFileSize.setVisibility(View.VISIBLE);
        tvFileRemainTime.setVisibility(View.GONE);
        pbFileProgress.setProgress(0);
        tvFileState.setVisibility(View.VISIBLE);
        tvFileState.setText(R.string.im_chat_file_click_down);
        llParent.setOnClickListener(mClickToDownload);

        hideDownloadTip();
        // Clears any saved remaining time, so a later pause cannot show a stale value.
        getData().removeExtraValue(FILE_DOWNLOAD_TIME, true);
    }

    @Override
    public void showDownloadingLayout(long transferedBytes, long totalBytes, float v) {
        tvFileState.setVisibility(View.VISIBLE);
        tvFileState.setText(R.string.im_chat_file_click_to_pause);
        llParent.setOnClickListener(clickToPause);

        showProgress(transferedBytes, totalBytes);
        showRemainTime(transferedBytes, totalBytes, v);
        showDownloadTip();
        // Marks that this view has seen a live download, so that a later success may play the
        // flash.
        isDownloading = true;
        mHelper.setDelayTextVisibility(false);
    }

    /**
     * 显示下载文件剩余时间
     */
    private void showRemainTime(long transferredBytes, long total, float speed) {

        tvFileSize.setVisibility(View.GONE);
        tvFileRemainTime.setVisibility(View.VISIBLE);
        String timeString = TimeUtils.getRemainTimeString(getContext(), transferredBytes, total, speed);
        // Stores each computed remaining-time string in the message, so the pause layout can show
        // the last value.
        getData().addExtValue(FILE_DOWNLOAD_TIME, timeString, true);
        tvFileRemainTime.setText(timeString);
    }

    @Override
    public void showDownloadFailLayout() {
        tvFileSize.setVisibility(View.VISIBLE);
        tvFileRemainTime.setVisibility(View.GONE);
        pbFileProgress.setProgress(0);
        tvFileState.setVisibility(View.VISIBLE);
        tvFileState.setText(R.string.im_chat_file_click_down);
        llParent.setOnClickListener(mClickToDownload);

        hideDownloadTip();
        getData().removeExtraValue(FILE_DOWNLOAD_TIME, true);
        // Shares the idle label, listener and cleanup of the prepare layout, and also updates the
        // helper's delay status.
        mHelper.setDelayStatus();
    }

    @Override
    public void showDownloadSuccessLayout(File diskFile) {
        tvFileSize.setVisibility(View.VISIBLE);
        tvFileRemainTime.setVisibility(View.GONE);
        pbFileProgress.setProgress(0);
        tvFileState.setVisibility(View.VISIBLE);
        tvFileState.setText(R.string.im_chat_file_click_to_open);
        llParent.setOnClickListener(clickToOpen);

        if (diskFile != null) {
            // The file name is passed as the type argument, so the icon comes from the on-disk
            // file.
            setFileIcon(diskFile.getAbsolutePath(), diskFile.getName(), true);
        }

        hideDownloadTip();
        startDownloadSuccessAnimation();
        getData().removeExtraValue(FILE_DOWNLOAD_TIME, true);
        mHelper.setDelayStatus();
    }

    private void startDownloadSuccessAnimation() {

        // Skips the flash when the overlay is tagged for a different message than the current one.
        if (!String.valueOf(getData().getMsgId()).equals(mProgressAnim.getTag())) {
            return;
        }
        // Rows that load an already downloaded file never went through the downloading state, so
        // they do not flash.
        if (!isDownloading) {
            return;
        }
        isDownloading = false;
        mProgressAnim.setVisibility(VISIBLE);
        // Fades from fully visible to transparent over 1000 ms and repeats 4 times in reverse,
        // which makes five passes of about five seconds. Because the count of passes is odd, it
        // ends faded out, and the end listener then hides the overlay.
        mAlphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        mAlphaAnimation.setFillAfter(false);
        mAlphaAnimation.setDuration(1000);
        mAlphaAnimation.setRepeatCount(4);
        mAlphaAnimation.setRepeatMode(Animation.REVERSE);
        mAlphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mProgressAnim.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mProgressAnim.setAnimation(mAlphaAnimation);
        mProgressAnim.animate();
    }

    @Override
    public void showDownloadPauseLayout(IDownloadInfo downloadInfo) {
        tvFileState.setVisibility(View.VISIBLE);
        tvFileState.setText(R.string.im_chat_file_click_to_resume);
        llParent.setOnClickListener(clickToResume);

        // Resets the bar to 0 first. If the download info reports zero sizes, the second call
        // leaves it at 0.
        showProgress(0, 0);
        showProgress(downloadInfo.getCurrentSize(), downloadInfo.getTotalSize());
        //显示已下载和暂停时保存的剩余时间
        String downloadTime = getData().getExtraValue(FILE_DOWNLOAD_TIME);
        // The saved time replaces the size label only while no live download is running in this
        // view.
        if (downloadTime != null && !isDownloading) {
            tvFileSize.setVisibility(View.GONE);
            tvFileRemainTime.setVisibility(View.VISIBLE);
            tvFileRemainTime.setText(downloadTime);
        }

        hideDownloadTip();
        // hideDownloadTip above restored the unread tip, and this hides it again for the paused
        // state.
        mHelper.setUnreadTipVisibility(false);
        mHelper.setDelayTextVisibility(false);
    }

    /**
     * Bound while downloading. A tap asks the manager to pause, and the manager is then expected
     * to call showDownloadPauseLayout.
     */
    private View.OnClickListener clickToPause = new OnClickListener() {

        @Override
        public void onClick(View v) {
            mManager.pauseDownload();
        }
    };

    /**
     * Bound while paused. Storage permission is requested on every tap, and the download resumes
     * only if it is granted; otherwise a toast explains why nothing happens.
     */
    private View.OnClickListener clickToResume = new OnClickListener() {

        @Override
        public void onClick(View v) {
            RxJavaUtils.doUnsubscribe(mRequestPermissionSub);
            mRequestPermissionSub = RxPermissions.getInstance(v.getContext())
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if (granted) {
                                mManager.download(true);
                            } else {
                                Toast.makeText(getContext(), R.string.im_chat_no_permission, Toast.LENGTH_SHORT).show();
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
    public void showUploadingLayout(long transferedBytes, long totalBytes) {
        tvFileState.setVisibility(View.VISIBLE);
        tvFileState.setText(R.string.im_chat_file_sending);
        // Hides the failed-send marker while a new upload attempt is running.
        mHelper.setFailedSendVisibility(false);
        pbFileProgress.setVisibility(View.VISIBLE);
        // Taps do nothing during an upload.
        llParent.setOnClickListener(null);

        pbFileProgress.setProgress(IMStringUtils.getProgress(transferedBytes, totalBytes));
        hideDownloadTip();
    }

    @Override
    public void showUploadFailLayout() {
        pbFileProgress.setProgress(0);
        // Shows the failed-send marker; the click on that icon leads to doOnFailedIconClicked.
        mHelper.setFailedSendVisibility(true);
        tvFileState.setVisibility(View.VISIBLE);
        tvFileState.setText(R.string.im_chat_file_send_fail);
        llParent.setOnClickListener(null);

        hideDownloadTip();
    }

    @Override
    public void showUploadSuccessLayout(String filePath) {
        pbFileProgress.setProgress(0);
        mHelper.setFailedSendVisibility(false);

        //检查是否存在本地文件
        RxJavaUtils.doUnsubscribe(mShowUploadSucsLayoutSub);
        // After a successful upload, checks whether the local copy still exists. The work happens
        // in doOnNext, and the subscriber's onNext is empty.
        mShowUploadSucsLayoutSub = mManager.getDiskFile()
                .compose(RxJavaUtils.<Pair<Boolean, File>>applyDefaultSchedulers())
                .doOnNext(new Action1<Pair<Boolean, File>>() {
                    @Override
                    public void call(Pair<Boolean, File> pair) {
                        if (pair.first) { //文件存在
                            tvFileState.setVisibility(View.VISIBLE);
                            tvFileState.setText(R.string.im_chat_file_click_to_open);
                            llParent.setOnClickListener(clickToOpen);
                            hideDownloadTip();
                        } else {
                            showDownloadFailLayout();
                            // Records the missing file in the message extras under the manager's
                            // status key, so the state outlives this callback.
                            mHelper.getMessage().addExtValue("BaseItemFileManager_FILE_STATUS", "notExist", false);
                        }
                    }
                }).subscribe(new Action1<Pair<Boolean, File>>() {
                    @Override
                    public void call(Pair<Boolean, File> pair) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

    }


    /**
     * 点击开始下载
     */
    private View.OnClickListener mClickToDownload = new OnClickListener() {
        @Override
        public void onClick(View v) {
            RxJavaUtils.doUnsubscribe(mRequestPermissionSub);
            mRequestPermissionSub = RxPermissions.getInstance(v.getContext())
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if (granted) {
                                mManager.download(true);
                            } else {
                                Toast.makeText(getContext(), R.string.im_chat_no_permission, Toast.LENGTH_SHORT).show();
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

    /**
     * Bound once a file is on disk. It asks for storage permission, then checks the file again and
     * opens it or falls back to the download prompt.
     */
    private View.OnClickListener clickToOpen = new OnClickListener() {
        @Override
        public void onClick(View v) {
            RxJavaUtils.doUnsubscribe(mRequestPermissionSub);
            mRequestPermissionSub = RxPermissions.getInstance(v.getContext())
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if (granted) {
                                openDownloadedFile();
                            } else {
                                Toast.makeText(getContext(), R.string.im_chat_no_permission, Toast.LENGTH_SHORT).show();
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
    public void setFileSize(String size) {
        tvFileSize.setText(size);
    }

    @Override
    public void setFileName(CharSequence name) {
        tvFileName.setText(name);
    }

    @Override
    public void setFileIcon(String path, String type, boolean isFromDiskCache) {
        // The shared icon manager picks the icon from the path and type and sets it on ivFileIcon.
        // isFromDiskCache says whether the path points at a local file.
        FileIconManager.INSTANCE.setFileIcon(getContext(), isFromDiskCache, path, type, ivFileIcon, null, null);
    }

    @Override
    public CharSequence getEncryptTag() {
        // Builds an inline lock icon that the presenter can place beside the file name for
        // encrypted files.
        ImageSpan encryptedImageSpan = new ImageSpan(getContext(), R.drawable.chat_dialog_icon_secret) {
            @Override
            public int getSize(Paint paint, CharSequence text,
                               int start, int end,
                               Paint.FontMetricsInt fm) {
                Drawable d = getDrawable();
                Rect rect = d.getBounds();
                // Copies the paint's font metrics into fm, so the line keeps the text's height
                // rather than the icon's. The width reported is the right edge of the drawable's
                // bounds.
                if (fm != null) {
                    Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
                    fm.ascent = pfm.ascent;
                    fm.descent = pfm.descent;
                    fm.top = pfm.top;
                    fm.bottom = pfm.bottom;
                }

                return rect.right;
            }

            @Override
            public void draw(@NonNull Canvas canvas, CharSequence text,
                             int start, int end, float x,
                             int top, int y, int bottom, @NonNull Paint paint) {
                Drawable d = getDrawable();
                canvas.save();
                // Lines the icon up against the text. With intrinsic height 40, ascent -30 and
                // descent 8, the first part is (40 - 8 - 30) / 2 = 1. Adding bottom minus bounds
                // bottom, for example 100 - 40 = 60, gives a shift of 61.
                int transY = (d.getIntrinsicHeight() - paint.getFontMetricsInt().descent
                        + paint.getFontMetricsInt().ascent) / 2
                        + (bottom - d.getBounds().bottom);
                canvas.translate(x, transY);
                d.draw(canvas);
                canvas.restore();
            }
        };
        // A space followed by a placeholder character; the image span covers only the character at
        // index 1.
        SpannableStringBuilder span = new SpannableStringBuilder(" #");
        span.setSpan(encryptedImageSpan, 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return span;
    }

    @Override
    public void setMultiCheck(boolean mode, IChatListMultiCheck multiCheck) {
        mHelper.setMultiCheck(mode, multiCheck);
    }

    @Override
    public void setChecked(boolean checked) {
        mHelper.setChecked(checked);
    }

    @Override
    public void setConversationId(String conversationId) {
        // The conversation id and the send or receive direction set up the helper's read-status
        // presenter.
        mHelper.setMessageReadPresenter(conversationId, mIsSelf);
    }

    @Override
    public void enableDelayText() {
        mHelper.enableDelayText();
    }

    @Override
    public boolean msgAnimationEnabled() {
        // File rows always take part in message animations.
        return true;
    }

    @Override
    public void setMsgAnimationLifecycle(MsgAnimationLifecycle msgAnimationLifecycle) {
        mMsgAnimationLifecycle = msgAnimationLifecycle;
    }

    @Override
    public View getItemView() {
        return this;
    }

    @Override
    public View getMsgView() {
        // The bubble serves as both the message view and the content parent, so animations and
        // long clicks work on the same view.
        return llParent;
    }

    @Override
    public View getAvatarView() {
        return mIvAvatar;
    }

    @Override
    public ViewGroup getContentParentView() {
        return llParent;
    }

    @Override
    public ProgressBar getProgressBarView() {
        return mHelper.getProgressBarView();
    }

    @Override
    public TextView getReadTipView() {
        return mHelper.getUnreadTipView();
    }

    @Override
    public ISDPMessage getMessage() {
        return getData();
    }

    @Override
    public RelativeLayout getFileContentView() {
        return mContentView;
    }

    @Override
    public ProgressBar getFileProgressBar() {
        return pbFileProgress;
    }

    @Override
    public TextView getFileNameView() {
        return tvFileName;
    }

    @Override
    public TextView getFileStateView() {
        return tvFileState;
    }

    @Override
    public TextView getFileSizeView() {
        return tvFileSize;
    }

    @Override
    public TextView getFileRemainTimeView() {
        return tvFileRemainTime;
    }
}
