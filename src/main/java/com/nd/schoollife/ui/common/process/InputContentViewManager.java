/*
 * A comment input bar for forum posts that works as a LinearLayout: it inflates its layout into
 * itself, then hands itself to a host container when first shown. `showCommentView` installs a
 * per-type send callback. The send button checks the network, the word limit and empty text, then
 * runs a censor check, and only a passed or replaced result reaches `sendWithText` and that
 * callback. The host activity must pass picker, @-mention and camera results back in through the
 * public `on...Result` methods. The shared `sending` flag, set by `setSendingState` and cleared by
 * `resetInput`, blocks touches, showing, hiding and resetting while a reply is in flight.
 */
package com.nd.schoollife.ui.common.process;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.android.utils.CensorUtils;
import com.nd.android.forum.bean.section.ForumSectionInfo;
import com.nd.android.mycontact.common.UserHelper;
import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.android.sdp.im.common.emotion.library.IEmotionEventV2;
import com.nd.android.sdp.im.common.emotion.library.view.EmotionAppcompatEditText;
import com.nd.android.sdp.im.common.emotion.library.view.EmotionView;
import com.nd.app.preschool.training.R;
import com.nd.forum.ForumComponent;
import com.nd.schoollife.bussiness.UserRepository;
import com.nd.schoollife.bussiness.bean.BigImageInfo;
import com.nd.schoollife.bussiness.bean.ThreadInfoBean;
import com.nd.schoollife.common.utils.ActionLogger;
import com.nd.schoollife.common.utils.NetworkUtils2;
import com.nd.schoollife.common.utils.ui.InputMethodHelper;
import com.nd.schoollife.common.utils.ui.ToastUtils2;
import com.nd.schoollife.ui.common.adapter.CommentIconsAdapter;
import com.nd.schoollife.ui.common.base.callback.ForumCallback;
import com.nd.schoollife.ui.common.utils.ContentLimitUtils;
import com.nd.schoollife.ui.common.utils.TextInsertUtils;
import com.nd.schoollife.ui.common.task.CallStyle;
import com.nd.schoollife.ui.common.view.CustomCommentFilter;
import com.nd.schoollife.ui.community.activity.MemberActivity;
import com.nd.schoollife.ui.community.service.PostAndThreadSendService;
import com.nd.schoollife.ui.post.activity.ForumImageBrowserActivity;
import com.nd.schoollife.ui.post.callback.PanelUpdateCallBack;
import com.nd.schoollife.ui.post.task.PostReplyTask;
import com.nd.schoollife.ui.square.listener.PositionListener;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.product.android.ui.dialog.CensorReplaceDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import utils.ContentUtils;
import utils.wbAtUtils.WbAtView;

/**
 * Only the Activity-based constructors inflate the layout and find the child views; the two
 * framework constructors leave every view field null.
 */
public class InputContentViewManager extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Chooses the icon set and word limits in `prepareView` and the send callback in
     * `showCommentView`. NEWS_COMMENT hides the more button and gets no callback there, so sending
     * in that mode reaches no callback.
     */
    public static enum COMMENT_TYPE {
        COMMENT, REPLY, NEWS_COMMENT
    }

    /**
     * Receives the text with newlines already stripped, plus the live `selectedImages` list, which
     * may be null when no image was ever picked.
     */
    public static interface SendCommentCallback {
        public void onCommentSend(String content, List<String> imagePaths);
    }

    /**
     * Sent as the seventh argument of the reply task built in `showCommentView`.
     */
    public long getPostUid() {
        return postUid;
    }

    public void setPostUid(long mPostId) {
        this.postUid = mPostId;
    }

    /**
     * Passed to the member chooser as the team or community id and to both the comment and reply
     * send paths.
     */
    public void setForumId(final String currentForumId) {
        this.forumId = currentForumId;
    }
    /**
     * Used only as an argument of the reply task.
     */
    public void setCurrentForumCategory(final String forumCategory){
        this.forumCategory  = forumCategory;
    }
    /**
     * Stamped at each send click, before the network check, so a click refused for any reason
     * still updates it.
     */
    public long getBeginTime() {
        return beginTime;
    }

    public String getCurrentForumCategory(){
        return  this.forumCategory ;
    }

    /**
     * Read only by `updateThreadInfo`, which does nothing while it is null.
     */
    public PanelUpdateCallBack getPanelUpdateCallBack() {
        return panelUpdateCallBack;
    }

    public void setPanelUpdateCallBack(PanelUpdateCallBack panelUpdateCallBack) {
        this.panelUpdateCallBack = panelUpdateCallBack;
    }

    public void setPositionListener(PositionListener _positionListener) {
        this.positionListener = _positionListener;
    }

    public PositionListener getPositionListener() {
        return positionListener;
    }


    /**
     * `canShow` can veto `showCommentView`, and the other two methods are called after the bar is
     * shown or after `hideCommentView` really hides the container.
     */
    public static interface CommentViewShowListener {
        public boolean canShow();

        public void onCommentShown();

        public void onCommentHidden();
    }

    private CommentViewShowListener commentViewShowListener;
    private Activity activity;
    private LayoutInflater inflater;
    private PanelUpdateCallBack panelUpdateCallBack;

    private View contentView;
    private View commentView;
    private TextView picNumView;
    private TextView sendLengthView;
    private TextView sendButton;
    private ImageView moreButton;
    private ImageView smileyButton;
    private ImageView picAddButton;
    private EmotionAppcompatEditText editText;
    private GridView iconsGrid;
    private EmotionView emotionView;
    private LinearLayout picContainer;
    private LinearLayout picPanel;

    /**
     * Maps each selected image path to its thumbnail view in `picContainer`. `refreshPicViews` and
     * the delete buttons keep its keys matched to `selectedImages`, and it is created lazily on
     * the first refresh.
     */
    private HashMap<String, View> picViewMap;

    private WordCountWatcher wordCountWatcher;

    private InputMethodHelper inputMethodHelper;

    private String forumId;
    private String forumCategory;
    /**
     * Null until a picker, camera or saved-state result arrives; picker results replace the whole
     * list rather than merging. The same list is handed to the picker as preselection and to the
     * send callback.
     */
    private ArrayList<String> selectedImages;

    private COMMENT_TYPE commentType;
    private ForumCallback forumCallback;
    private SendCommentCallback sendCommentCallback;

    /**
     * `onCameraResult` appends this path only when it is non-empty.
     */
    private String cameraImagePath;

    private CustomCommentFilter commentFilter; //评论输入框文字过滤器
    private final int defaultMaxCount = 50;

    private CommentIconsAdapter iconsAdapter;
    /**
     * Set per type by `prepareView`: 5000/4900 for COMMENT and 140/70 for REPLY and NEWS_COMMENT.
     * With REPLY the counter appears at 70 words, and a send is refused at 141.
     */
    private int maxWordCount;
    private int warnWordCount;
    /**
     * Prepended to local paths so the image loader reads them as file URIs.
     */
    private final String imageFilePrefix = "file://";

    /**
     * `onImagesPicked` reads both "RESULT_SELECTED_IMG" and "SELECTED_IMG"; when both are present,
     * the second read wins.
     */
    private final String selectedImgKey = "SELECTED_IMG";
    private final String imagePathsKey = "imagePaths";
    /**
     * Keys read back by the restoring constructor for the image list and the type name.
     */
    private final String savePicTagKey = "SAVE_PIC_TAG";
    private final String saveTypeTagKey = "SAVE_TYPE_TAG";
    /**
     * Picker limit; the add button hides when exactly this many images are chosen, and the count
     * label shows this minus the current count as the remaining slots.
     */
    private int maxPicCount = 9;

    /**
     * True from `setSendingState` until `resetInput`; while set, touches are intercepted and
     * `resetForType`, `showCommentView`, `hideCommentView` and `showKeyboard` do nothing.
     */
    private boolean sending;
    private int currentWordCount = 0;
    private long postUid;

    private PositionListener positionListener;

    public InputContentViewManager(Context context) {
        super(context);
    }

    public InputContentViewManager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning true while sending sends every touch to this layout's own handler, so the send
     * button, the edit text and the panels receive none.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (sending) {
            return true;
        }
        return false;
    }

    public InputContentViewManager(final Activity activity, ViewGroup container, ForumCallback forumCallback) {
        this(activity, container, forumCallback, null);
    }

    /**
     * The restore path expects the bundle to hold both the image list and the type name: `valueOf`
     * throws on a missing name, and `refreshPicViews` dereferences the list.
     */
    public InputContentViewManager(final Activity activity, ViewGroup container, ForumCallback forumCallback, Bundle savedInstanceState) {
        this(activity);

        this.activity = activity;
        this.container = container;
        this.forumCallback = forumCallback;

        if (inflater == null) {
            inflater = LayoutInflater.from(this.activity);
        }

        // With a non-null root, inflate attaches the layout to this view and returns the root, so
        // `contentView` is this manager itself; that is the view later added to the host
        // container.
        contentView = inflater.inflate(R.layout.forum_common_comment, this);

        picNumView = (TextView) contentView.findViewById(R.id.tv_post_pic_num);
        sendLengthView = (TextView) contentView.findViewById(R.id.tv_post_send_length);
        sendButton = (TextView) contentView.findViewById(R.id.btn_common_comment_send);
        moreButton = (ImageView) contentView.findViewById(R.id.iv_common_comment_more);
        smileyButton = (ImageView) contentView.findViewById(R.id.iv_common_comment_smiley);
        picAddButton = (ImageView) contentView.findViewById(R.id.iv_common_comment_pic_add);
        editText = (EmotionAppcompatEditText) contentView.findViewById(R.id.set_common_comment_content);
        iconsGrid = (GridView) contentView.findViewById(R.id.gv_common_comment_icons);
        emotionView = (EmotionView) contentView.findViewById(R.id.sv_common_comment_smiley);

        picContainer = (LinearLayout) contentView.findViewById(R.id.ll_common_comment_selected);
        picPanel = (LinearLayout) contentView.findViewById(R.id.ll_common_comment_pic_selected);

        // Created before `initListeners`, which registers it on the edit text.
        wordCountWatcher = new WordCountWatcher();

        inputMethodHelper = new InputMethodHelper(this.activity);

        initListeners();

        if (savedInstanceState != null) {
            selectedImages = savedInstanceState.getStringArrayList(savePicTagKey);
            commentType = COMMENT_TYPE.valueOf(savedInstanceState.getString(saveTypeTagKey));
            refreshPicViews();
        }

    }

    /**
     * Wires every clickable child to this class's single `onClick`, starts the icon grid with the
     * COMMENT icons, and sets the emotion panel to six columns with a send callback that does
     * nothing.
     */
    private void initListeners() {
        sendButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        smileyButton.setOnClickListener(this);
        editText.setOnClickListener(this);
        picAddButton.setOnClickListener(this);
        iconsGrid.setOnItemClickListener(this);
        contentView.setOnClickListener(this);

        iconsAdapter = new CommentIconsAdapter(activity);
        iconsAdapter.setIcons(InputContentIconsManager.INSTANCE.getIcon(activity,COMMENT_TYPE.COMMENT));
        iconsGrid.setAdapter(iconsAdapter);

        editText.addTextChangedListener(wordCountWatcher);

        emotionView.init(6, new IEmotionEventV2() {
            @Override
            public void onEmotionSend(String s, int i, int i2, long l) {

            }
        }, editText);

        // Sized from the edit text's font size; `showCommentView` later installs it as the edit
        // text's only input filter.
        commentFilter = new CustomCommentFilter(activity, editText.getTextSize());
    }

    /**
     * Runs only on the first `showCommentView`, when no comment view exists yet, so the word
     * limits stay those of the first type shown unless this is called again.
     */
    private View prepareView(COMMENT_TYPE type) {

        switch (type) {
            case COMMENT:
                iconsAdapter.setIcons(InputContentIconsManager.INSTANCE.getIcon(activity,COMMENT_TYPE.COMMENT));
                iconsAdapter.notifyDataSetChanged();
                maxWordCount = 5000;
                warnWordCount = 4900;
                setMoreButtonVisible(true);
                break;

            case REPLY:
                iconsAdapter.setIcons(InputContentIconsManager.INSTANCE.getIcon(activity,COMMENT_TYPE.REPLY));
                iconsAdapter.notifyDataSetChanged();
                maxWordCount = 140;
                warnWordCount = 70;
                setMoreButtonVisible(true);
                break;

            case NEWS_COMMENT:
                maxWordCount = 140;
                warnWordCount = 70;
                setMoreButtonVisible(false);
                break;

            default:
                break;
        }

        // Clearing the text fires the word-count watcher, which then formats the tip with the
        // limit set just above.
        editText.setText(null);
        if (selectedImages != null) {
            selectedImages.clear();
        }

        if (picViewMap != null) {
            //由于删除View操作会改变keySet,所以此处进行Map转ArrayList处理
            List<String> existSet = new ArrayList<String>();
            existSet.addAll(picViewMap.keySet());
            for (String strUrl : existSet) {
                picContainer.removeView(picViewMap.get(strUrl));
            }
            picViewMap.clear();
        }

        // Refreshes the label to zero selected only when a list exists; a null list leaves the
        // label untouched.
        if (selectedImages != null) {
            updatePicCount(selectedImages.size());
        }

        // Sets `commentType`, which `onItemClick` and the callback choice in `showCommentView`
        // read later.
        resetForType(type);
        return contentView;
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();

        if (id == R.id.btn_common_comment_send) {
            // Captured before the asynchronous censor call so that marking sensitive words can put
            // the cursor back where it was.
            final int seclection = editText.getSelectionEnd();
            beginTime = System.currentTimeMillis();
            // check network
            if (!NetworkUtils2.isNetworkAvailable(activity)) {
                ToastUtils2.showToast(activity, activity.getString(R.string.forum_network_error));
                return;
            }

            // Worked case: in REPLY mode, 141 counted words against a limit of 140 shows the limit
            // toast and stops the send.
            if (currentWordCount > maxWordCount) {
                ToastUtils2.showToast(activity, String.format(activity.getResources().getString(R.string.forum_post_content_max), maxWordCount));
                return;
            }

            String strArticle = editText.getText().toString();

            // Blank or whitespace-only text is refused when there are no images; with images it is
            // replaced by the fixed share-images string, so an image-only post still carries text.
            if (TextUtils.isEmpty(strArticle) || TextUtils.isEmpty(strArticle.trim())) {
                if (selectedImages == null || selectedImages.isEmpty()) {
                    ToastUtils2.showToastRes(activity, R.string.forum_post_content_not_null);
                    return;
                }
                strArticle = activity.getResources().getString(R.string.forum_just_share_images);
            } else {
                strArticle = ContentUtils.replaceAllInputAt(strArticle);
            }

            final String finalStrArticle = strArticle;
            String[] oriTexts = {strArticle};
            EmotionAppcompatEditText[] ets = {editText};
            // Checks one text paired with the edit text. Only the passed and replaceable outcomes
            // can reach `sendWithText`; blocked and failed outcomes re-enable the button and stop
            // there.
            CensorUtils.checkSensitiveWords(getContext(), ets, oriTexts, "FORUM_COMMENT", true,
                    new CensorUtils.CensorCallback() {
                        @Override
                        public void onSensitiveWordsBlocked(List<List<int[]>> censorIndexArray) {
                            // Blocked words are marked in the edit text for the user to change,
                            // and nothing is sent.
                            applyCensorResult(censorIndexArray,seclection);

                            ToastUtils2.showToastRes(getContext(), R.string.forum_censor_toast);

                            sendButton.setEnabled(true);
                        }

                        @Override
                        public void onCensorFailed() {
                            ToastUtils2.showToastRes(getContext(), R.string.forum_censor_toast);

                            sendButton.setEnabled(true);
                        }

                        @Override
                        public void onSensitiveWordsReplaceable(List<List<int[]>> censorIndexArray) {
                            applyCensorResult(censorIndexArray,seclection);

                            // Passes the @-mention image positions so the replace dialog can keep
                            // mention tags intact while it substitutes words.
                            List<List<int[]>> atPicIndexArrayList = new ArrayList<List<int[]>>();

                            atPicIndexArrayList.add(CensorUtils.getAtPicIndexes(editText));

                            CensorReplaceDialog censorReplaceDialog = new CensorReplaceDialog(getContext(),
                                    censorIndexArray, atPicIndexArrayList, Arrays.asList(new Editable[]{editText.getText()}));

                            censorReplaceDialog.show();

                            censorReplaceDialog.setOnReplaceListener(new CensorReplaceDialog.ReplaceResultListener() {
                                @Override
                                public void onReplaceResult(List<Editable> resultList) {
                                    if (resultList != null && resultList.size() > 0) {
                                        sendWithText(resultList.get(0).toString());
                                    }
                                }
                            });
                        }

                        @Override
                        public void onCensorPassed() {
                            // Sends the text as it was before censoring: the @-converted input or
                            // the share-images string.
                            sendWithText(finalStrArticle);
                        }
                    });
        } else if (id == R.id.iv_common_comment_more) {
            // Hides the keyboard first so the toggled grid does not open alongside it.
            inputMethodHelper.hideSoftInput(editText);
            toggleIconsGrid();
        } else if (id == R.id.set_common_comment_content) {
            // Hides the panels when the keyboard is requested, so the keyboard and a panel never
            // stack.
            inputMethodHelper.requestInput(editText);
            hideAllPanels();
        } else if (id == R.id.iv_common_comment_pic_add) {
            openPicker();
        } else if (id == R.id.iv_common_comment_smiley) {
            inputMethodHelper.hideSoftInput(editText);
            onSmileyClicked();

        }
    }

    /**
     * Marks words only when the censor returned indexes, but always re-enables the send button.
     */
    private void applyCensorResult(List<List<int[]>> censorIndexArray,int seclection) {
        if (censorIndexArray != null && censorIndexArray.size() > 0) {
            CensorUtils.markSensitiveWords(censorIndexArray, editText, seclection, 0);
        }
        sendButton.setEnabled(true);
    }
    /**
     * Strips "\n" only, so "a\nb" goes out as "ab". Without a registered callback, as in
     * NEWS_COMMENT mode, nothing happens.
     */
    private void sendWithText(String result){
        if (sendCommentCallback != null) {
            result = result.replaceAll("\n", "");
            sendCommentCallback.onCommentSend(result, selectedImages);
        }
    }

    /**
     * The icon grid, the emotion panel and the picture panel are kept mutually exclusive; this
     * hides the other two, then flips the grid.
     */
    public void toggleIconsGrid() {
        if (emotionView.getVisibility() == VISIBLE) {
            emotionView.setVisibility(GONE);
        }
        if (picPanel.getVisibility() == View.VISIBLE) {
            picPanel.setVisibility(View.GONE);
        }

        if (iconsGrid.getVisibility() == View.GONE) {
            iconsGrid.setVisibility(View.VISIBLE);
        } else {
            iconsGrid.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the toggles, this only ever shows the picture panel and hides the other two.
     */
    public void showPicPanel() {
        if (picPanel.getVisibility() == View.GONE) {
            picPanel.setVisibility(View.VISIBLE);
        }

        if (iconsGrid.getVisibility() == View.VISIBLE) {
            iconsGrid.setVisibility(View.GONE);
        }

        if (emotionView.getVisibility() == View.VISIBLE) {
            emotionView.setVisibility(View.GONE);
        }
    }


    /**
     * Same exclusivity as `toggleIconsGrid`, with the emotion panel as the one flipped.
     */
    public void toggleEmotionPanel() {
        if (iconsGrid.getVisibility() == View.VISIBLE) {
            iconsGrid.setVisibility(View.GONE);
        }

        if (picPanel.getVisibility() == View.VISIBLE) {
            picPanel.setVisibility(View.GONE);
        }

        if (emotionView.getVisibility() == View.GONE) {
            emotionView.setVisibility(View.VISIBLE);
        } else {
            emotionView.setVisibility(View.GONE);
        }
    }

    public void hideAllPanels() {
        if (iconsGrid.getVisibility() == View.VISIBLE) {
            iconsGrid.setVisibility(View.GONE);
        }

        if (emotionView.getVisibility() == View.VISIBLE) {
            emotionView.setVisibility(View.GONE);
        }

        if (picPanel.getVisibility() == View.VISIBLE) {
            picPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Position 0 in COMMENT mode shows existing thumbnails if the panel is hidden, and otherwise
     * opens the picker. For any other type, position 0 has no break and falls into case 1, so in
     * REPLY mode it opens the @ chooser.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                if (commentType == COMMENT_TYPE.COMMENT) {
                    if (picPanel.getVisibility() == View.GONE) {
                        if (selectedImages != null && !selectedImages.isEmpty()) {
                            picPanel.setVisibility(View.VISIBLE);
                        } else {
                            openPicker();
                        }
                    } else {
                        openPicker();
                    }
                    if (iconsGrid.getVisibility() == View.VISIBLE) {
                        iconsGrid.setVisibility(View.GONE);
                    }
                    break;
                }
            case 1:
                openAtChooser();
                break;
            default:
                break;
        }
    }

    /**
     * Both branches use request code 102. `onAtResult` reads the extras that match the same
     * `PROPERTY_AT_IM_STYLE` branch, so the flag must not change between launch and result.
     */
    private void openAtChooser() {
        if (ForumComponent.PROPERTY_AT_IM_STYLE) {
            AppFactory.instance().goPageForResult(new PageUri("cmp://com.nd.social.im/contact_choose"),
                    new ICallBackListener() {

                        @Override
                        public Activity getActivityContext() {
                            return activity;
                        }

                        @Override
                        public int getRequestCode() {
                            return 102;
                        }

                    });
        } else {
            Intent intent = new Intent(activity, MemberActivity.class);
            intent.putExtra("LONG_TEAM_OR_COMMUNITY_ID", forumId);
            intent.putExtra("choose_member", true);
            activity.startActivityForResult(intent, 102);
        }
    }

    private void onSmileyClicked() {
        toggleEmotionPanel();
    }

    /**
     * Request code 103; the current selection is passed so the picker preselects it, and the
     * result is read by `onPhotoPickerResult` from "SELECTED_PHOTOS_V2".
     */
    private void openPicker() {
        PickerConfig config = new PickerConfig.Builder()
                .setMaxCount(maxPicCount)
                .setChooseImages(selectedImages)
                .setShowCamera(true)
                .setVideo(false)
                .setDoneTextRes(R.string.forum_finish)
                .build();

        PhotoPickerActivity.startWithConfig(activity, 103, config);
    }

    //拍照完成后，刷新图片缩略图区域
    public void onCameraResult(Intent data) {
        // The intent is not read; only `cameraImagePath` is appended, and the list is created
        // first if no image was picked yet.
        if (selectedImages == null) {
            selectedImages = new ArrayList<String>();
        }

        if (!TextUtils.isEmpty(cameraImagePath)) {
            selectedImages.add(cameraImagePath);

            refreshPicViews();
        }
    }

    /**
     * 更新@用户时
     */
    public void onAtResult(Intent data) {
        hideAllPanels();

        if (data != null) {
            // A uid string that fails to parse is logged and leaves uid at 0; the lookup then
            // still runs for that uid.
            long uid = 0;
            String atName = "";
            if (ForumComponent.PROPERTY_AT_IM_STYLE) {
                String atUid = data.getStringExtra("uid");
                try {
                    uid = Long.parseLong(atUid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                User user = UserRepository.getUserById(uid);
                if (user == null) {
                    // An unknown uid gets a placeholder user carrying only the uid, so a display
                    // name can still be asked for.
                    user = new User();
                    user.setUid(uid);
                }
                atName = UserHelper.getUserDisplayName(user);
            } else {
                atName = data.getStringExtra("user_name");
                uid = data.getLongExtra("user_id", 0);
            }

            if (!TextUtils.isEmpty(atName)) {
                String tag = WbAtView.getMTagString(atName, uid);
                // Counts the current text plus the new tag, using element 0 of the result. If that
                // reaches, say, 145 in REPLY mode against 140, a toast is shown and no tag is
                // inserted.
                int atMaxCount = ContentLimitUtils.countWordsWithLimit(this.editText.getText() + tag, true, maxWordCount)[0];

                if (atMaxCount > maxWordCount) {
                    ToastUtils2.showToast(activity, String.format(activity.getResources().getString(R.string.forum_post_conmment_auto_cut), maxWordCount));
                } else {
                    TextInsertUtils.insertText(activity, tag, editText);
                }
            }
        }
    }

    public void onImagesPicked(Intent data) {
        if (data != null) {
            // When both keys are present, the plain "SELECTED_IMG" list read next overwrites this
            // one.
            if (data.hasExtra("RESULT_" + selectedImgKey)) {
                selectedImages = data.getStringArrayListExtra("RESULT_"
                        + selectedImgKey);
            }

            if (data.hasExtra(selectedImgKey)) {
                selectedImages = data.getStringArrayListExtra(selectedImgKey);
            }

            if (selectedImages != null) {
                for (String path : selectedImages) {
                    File file = new File(path);
                    // 5242880 bytes is 5 × 1024 × 1024. The toast is shown at most once per
                    // result, and the oversized GIF stays in the selection.
                    if (ContentLimitUtils.isGif(path) && file.length() > 5242880L) {
                        ToastUtils2.showToastRes(activity, R.string.forum_gif_file_exceed_limit);
                        break;
                    }
                }

                refreshPicViews();
            }
        }
    }

    public void onPhotoPickerResult(Intent data) {
        if (data != null) {
            // Expects the intent to carry this parcelable; its path list replaces the whole
            // selection.
            PhotoPickerResult selectedImageResult = (PhotoPickerResult) data.getParcelableExtra("SELECTED_PHOTOS_V2");
            selectedImages = selectedImageResult.getPathList();

            if (selectedImages != null) {
                for (String path : selectedImages) {
                    File file = new File(path);
                    if (ContentLimitUtils.isGif(path) && file.length() > 5242880L) {
                        ToastUtils2.showToastRes(activity, R.string.forum_gif_file_exceed_limit);
                        break;
                    }
                }

                refreshPicViews();
            }
        }
    }

    /**
     * Requires `selectedImages` to be non-null. It diffs the map against the list: views for
     * removed paths are dropped, and only new paths get a view, so existing thumbnails are not
     * reloaded.
     */
    private void refreshPicViews() {
        showPicPanel();

        if (picViewMap == null) {
            picViewMap = new HashMap<String, View>();
        }

        //由于删除View操作会改变keySet,所以此处进行Map转ArrayList处理
        List<String> existSet = new ArrayList<String>();
        existSet.addAll(picViewMap.keySet());
        for (String strUrl : existSet) {
            if (!selectedImages.contains(strUrl)) {
                picContainer.removeView(picViewMap.get(strUrl));
                picViewMap.remove(strUrl);
            }
        }

        final int picNum = selectedImages.size();

        // 当写新帖子图片达到上限的时候，隐藏多张图片按钮
        if (picNum == maxPicCount) {
            picAddButton.setVisibility(View.GONE);
        } else {
            picAddButton.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < picNum; i++) {
            final String strKey = selectedImages.get(i);
            if (!picViewMap.containsKey(strKey)) {
                // Inserts before the container's last child, which therefore stays at the end.
                // With no children the index is -1, and the view is appended.
                int index = picContainer.getChildCount() - 1;

                final View view = inflater.inflate(
                        R.layout.forum_common_comment_pic_selected, null);
                ImageView ivContent = (ImageView) view
                        .findViewById(R.id.iv_comment_selected);
                View ivDel = view
                        .findViewById(R.id.iv_comment_selected_del);
                // Deleting removes the path from both the list and the map, so a later refresh
                // does not recreate the view. The add button comes back because the count is now
                // below the maximum.
                ivDel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        picContainer.removeView(picViewMap.get(strKey));

                        selectedImages.remove(strKey);
                        picViewMap.remove(strKey);

                        updatePicCount(selectedImages.size());

                        picAddButton.setVisibility(View.VISIBLE);
                    }
                });

                DisplayImageOptions displayImageOpt = new DisplayImageOptions.Builder()
                        .cacheOnDisk(true).considerExifParams(true).build();

                ImageLoader.getInstance().displayImage(imageFilePrefix + strKey, ivContent, displayImageOpt);

                ivContent.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The index is looked up at click time, so it stays right after earlier
                        // thumbnails are deleted.
                        openImageBrowser(selectedImages, selectedImages.indexOf(strKey));
                    }
                });
                picViewMap.put(strKey, view);
                picContainer.addView(view, index);
            }
        }
        updatePicCount(picNum);
    }

    /**
     * Fills the label with the selected and remaining counts; three images give 3 and 6.
     */
    private void updatePicCount(int picNum) {
        String strNum = activity.getString(R.string.forum_post_select_pic_num);
        picNumView.setText(String.format(strNum, picNum, (maxPicCount - picNum)));
    }

    public void setSendCommentResult(SendCommentCallback listener) {
        this.sendCommentCallback = listener;
    }

    //去图片浏览界面
    private void openImageBrowser(ArrayList<String> imgs, int position) {
        // Wraps each path as a big-image entry and opens the browser with request code 101 at the
        // given position; an empty or null list opens nothing.
        if (imgs != null && !imgs.isEmpty()) {
            ArrayList<BigImageInfo> bigImageInfos = new ArrayList<BigImageInfo>();
            for (String img : imgs) {
                BigImageInfo bigImageInfo = new BigImageInfo();
                bigImageInfo.setUrl(img);
                bigImageInfos.add(bigImageInfo);
            }

            ForumImageBrowserActivity.startForResult(activity, bigImageInfos, true, position, true, 101, true);
        }
    }

    public EmotionAppcompatEditText getEditText() {
        return editText;
    }

    /**
     * Does nothing while sending; otherwise sets the type, hides the keyboard, clears the input
     * and closes every panel.
     */
    public void resetForType(COMMENT_TYPE type) {
        if (!sending) {
            setType(type);
            hideKeyboard();
            resetInput();
            hideAllPanels();
        }
    }

    private void updateWordCount(String content) {
        // The count is recomputed for non-empty text and reset to zero for empty text.
        if (!TextUtils.isEmpty(content)) {
            int strLength = ContentLimitUtils.countWords(content);
            currentWordCount = strLength;
        } else {
            currentWordCount = 0;
        }

        if (sendWordsTip == null) {

            sendWordsTip = activity.getString(R.string.forum_post_send_words_tip);
        }

        // The tip gets the current count and then the limit; the color span covers only the text
        // before the first '/'.
        String resultContent = String.format(sendWordsTip, currentWordCount, maxWordCount);

        SpannableString msp = new SpannableString(resultContent);

        int pos = resultContent.indexOf((int) '/');

        // The legal color applies only below the limit, so exactly 140 of 140 already shows the
        // illegal color even though sending is still allowed.
        if (currentWordCount < maxWordCount) {
            msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.forum_sl_cor_post_send_word_length_legal)), 0, pos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.forum_sl_cor_post_send_word_length_illegal)), 0, pos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        sendLengthView.setText(msp);
    }

    /**
     * Recounts on every edit and shows the counter only from the warning threshold, for example
     * from 4900 words in COMMENT mode.
     */
    private class WordCountWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
            updateWordCount(s.toString());
            if (currentWordCount >= warnWordCount) {
                if (sendLengthView.getVisibility() == View.GONE) {
                    sendLengthView.setVisibility(View.VISIBLE);
                }
            } else {
                if (sendLengthView.getVisibility() == View.VISIBLE) {
                    sendLengthView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

    }

    /**
     * Loaded once on the first word-count update and reused for later edits.
     */
    private String sendWordsTip;
    /**
     * The host view group that receives this bar on first show and is hidden or shown as a whole.
     */
    private ViewGroup container;
    private long beginTime = 0L;

    public COMMENT_TYPE getType() {
        return commentType;
    }

    public void setType(COMMENT_TYPE type) {
        this.commentType = type;
    }

    /**
     * Changes visibility only between VISIBLE and GONE; an INVISIBLE button is left as it is.
     */
    private void setMoreButtonVisible(boolean isShow) {
        if (isShow) {
            if (moreButton.getVisibility() == View.GONE) {
                moreButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (moreButton.getVisibility() == View.VISIBLE) {
                moreButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the bar only when not sending, when a container exists and when the listener, if set,
     * allows it. The first call adds this view at match-parent width and wrap-content height; each
     * call clears picked images, reinitialises the emotion panel and replaces all input filters.
     */
    public void showCommentView(final COMMENT_TYPE type, final long editUid, final String editName, final String toID, final String parentId, final long threadUid, final ForumSectionInfo info) {

        if (!sending && container != null && (commentViewShowListener == null || commentViewShowListener.canShow())) {
            container.setVisibility(View.VISIBLE);
            if (commentView == null) {
                commentView = prepareView(type);
                container.addView(commentView, -1, -2);
            }
            commentView.setVisibility(View.VISIBLE);

            if (selectedImages != null && !selectedImages.isEmpty()) {
                selectedImages.clear();
                refreshPicViews();
            }
            hideAllPanels();
            emotionView.init(6, new IEmotionEventV2() {
                @Override
                public void onEmotionSend(final String content, int groupId, int emotionId, long emotionIndex) {
                }
            }, editText);
            editText.setFilters(new InputFilter[]{commentFilter});
            String editTextStr = "";
            // The switch reads `commentType`, set on first show by `prepareView` or later by
            // `setType` or `resetForType`, and not the `type` argument.
            switch (commentType) {
                case COMMENT:
                    editTextStr = activity.getString(R.string.forum_comment_content_hint_comment);

                    this.setSendCommentResult(new SendCommentCallback() {
                        @Override
                        public void onCommentSend(String setContent, List<String> imgPaths) {
                            // `selectedImages` is always an ArrayList, so the cast succeeds when
                            // images exist and the list stays null when none were chosen.
                            ArrayList<String> imageList = null;
                            if (imgPaths != null) {
                                try {
                                    imageList = (ArrayList<String>) imgPaths;
                                } catch (Exception e) {
                                }
                            }

                            PostAndThreadSendService.sendComment(activity.getApplicationContext(), null, forumId, setContent, imageList, toID);

                            // Closes the bar, then the call below reopens it empty with the
                            // COMMENT hint and callback, provided the show listener allows it.
                            onSendFinished(true);

                            showCommentView(InputContentViewManager.COMMENT_TYPE.COMMENT, 0, "", toID, "", 0, info);
                        }
                    });
                    break;
                case REPLY:
                    if (!TextUtils.isEmpty(editName)) {
                        editTextStr = activity.getString(R.string.forum_str_do_reply) + "@" + editName;
                    }
                    this.setSendCommentResult(new SendCommentCallback() {
                        @Override
                        public void onCommentSend(String setContent, List<String> imgPaths) {
                            ActionLogger.getInstance().logEvent(getContext(), "social_forum_action_reply");

                            String sendContent;
                            if (TextUtils.isEmpty(editName)) {
                                sendContent = setContent;
                            } else {
                                // Prefixes the reply with the target's @ tag and a colon; with no
                                // target name the text goes out unchanged.
                                sendContent = WbAtView.getMTagString(editName, editUid) + ":" + setContent;
                            }

                            if (info != null) {
                                // When section info exists, its cer mark, scope type and scope id
                                // are appended after the seven base arguments.
                                new PostReplyTask(activity, 13, CallStyle.CALL_STYLE_SUBMIT, forumCallback).submit(new String[]{toID, sendContent, "" + threadUid, parentId, forumCategory, forumId,
                                        "" + postUid, info.getCerMark(), info.getScopeType(), info.getScopeId()});
                            } else {
                                new PostReplyTask(activity, 13, CallStyle.CALL_STYLE_SUBMIT, forumCallback).submit(new String[]{toID, sendContent, "" + threadUid, parentId, forumCategory, forumId,
                                        "" + postUid});
                            }

                            // Locks the bar after submitting; it stays locked until
                            // `onSendFinished` or `resetInput` clears `sending`.
                            setSendingState();
                        }
                    });
                    break;
                default:
                    break;
            }
            // REPLY with no target name leaves the hint empty.
            getEditText().setHint(editTextStr);
            getEditText().setEnabled(true);
            if (commentViewShowListener != null) {
                commentViewShowListener.onCommentShown();
            }
        }
    }

    /**
     * Hides the container only when it holds a child, so the listener is told only about a real
     * hide.
     */
    public void hideCommentView() {
        if (!sending) {
            hideKeyboard();

            if (container != null && container.getChildCount() > 0) {
                container.setVisibility(View.GONE);
                if (commentViewShowListener != null) {
                    commentViewShowListener.onCommentHidden();
                }
            }
        }
    }

    /**
     * `resetInput` clears `sending` first, so the guard in `hideCommentView` lets the hide go
     * through after a successful send.
     */
    public void onSendFinished(boolean isSucess) {
        resetInput();
        if (inputMethodHelper != null) {
            inputMethodHelper.hideSoftInput(getEditText());
        }
        if (isSucess) {
            hideCommentView();
        }
    }

    /**
     * Clearing the text fires the watcher, which sets the count back to zero and hides the
     * counter.
     */
    public void resetInput() {
        sendButton.setEnabled(true);
        sendButton.setText(activity.getString(R.string.forum_comment_sendbtn_send));
        sending = false;
        editText.setEnabled(true);
        editText.setText("");
    }

    /**
     * Disables the button and the edit text together with setting the flag, so no second send can
     * start.
     */
    public void setSendingState() {
        sendButton.setEnabled(false);
        sendButton.setText(activity
                .getString(R.string.forum_comment_sendbtn_sending));
        sending = true;
        editText.setEnabled(false);
    }

    /**
     * Panels are closed before the keyboard opens so the two never overlap.
     */
    public void showKeyboard() {
        if (!sending && inputMethodHelper != null && getEditText() != null) {
            hideAllPanels();
            inputMethodHelper.showSoftInput(getEditText());
        }
    }

    public void hideKeyboard() {
        if (inputMethodHelper != null && getEditText() != null) {
            inputMethodHelper.hideSoftInput(getEditText());
        }
    }

    public void setOnCommentViewShowListener(CommentViewShowListener onCommentViewShowListener) {
        this.commentViewShowListener = onCommentViewShowListener;
    }

    /**
     * 更新线程信息
     */
    public void updateThreadInfo(ThreadInfoBean cib) {
        if (panelUpdateCallBack != null) {
            panelUpdateCallBack.updateCommentInfo(cib);
        }
    }
}
