/*
 * Provides a scrollable rich editor whose single vertical LinearLayout holds, in display order,
 * censor-aware text boxes, image views and audio views. Inserting an image or audio splits the
 * last focused text box at its cursor. Removing one, by its close button or by backspace at the
 * start of the next text box, is animated, and when the animation ends the text boxes on either
 * side are joined. getEditData walks the children to build an HTML string, and setEditData
 * rebuilds children from such HTML with Jsoup. Censor settings live in fields that the setters
 * push to every existing text box and that createEditText gives to each new box, while the image
 * and audio counters plus an emptiness flag drive the hint and the text-watcher callback.
 */
package com.nd.richeditor.widget;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.nd.android.social.audiorecorder.bean.AudioInfo;
import com.nd.app.preschool.training.R;
import com.nd.module_texteditor.framework.censor.AbstractCensorTextEditor;
import com.nd.module_texteditor.framework.censor.CensorEditor;
import com.nd.module_texteditor.framework.censor.action.CensorProgressListener;
import com.nd.module_texteditor.framework.censor.action.multi.MultipleCensorActionDelegate;
import com.nd.module_texteditor.ui.CensorTextEditor;
import com.nd.richeditor.utils.CommonUtils;
import com.nd.richeditor.utils.MultiAudioPlayerHelper;
import com.nd.richeditor.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

@SuppressLint({ "NewApi", "InflateParams", })
public class RichTextEditor extends ScrollView implements CensorEditor<MultipleCensorActionDelegate> {

    private static final String TAG = "RichTextEditor";

    // Means "no index given" to doInsertImage and "do not insert" to addImageViewAtIndex; it
    // equals what indexOfChild returns for a view that is not in the layout.
    private static final int INVALID_INSERT_EDIT_INDEX = -1;

    // Tag counter for text boxes; it starts at 1 and increases once per createEditText call, so
    // each box made by this editor gets a different tag.
    private int viewTagIndex = 1;

    // Holds all content in display order; every insert, delete, serialize and settings loop works
    // on its children.
    private LinearLayout allLayout;
    // Animates adding and removing children; text box changes detach it for a moment, so only
    // image and audio changes animate and lead to merging.
    private LayoutTransition mTransitioner;
    // Index the removed image or audio view had before removal; mergeEditText reads it once the
    // disappear animation has ended.
    private int disappearingImageIndex;
    private MultiAudioPlayerHelper mAudioPlayerHelper = new MultiAudioPlayerHelper();
    private CensorTextEditor mDefaultEditText;
    // Insertion target for every insert method; it is updated by focus gain, by newly added text
    // boxes and by backspace merges.
    private CensorTextEditor mLastFocusEdit; 
    private boolean mShowCloseBtn = false;
    // 判断edit是否为空，hint赋值判断条件
    private boolean mEditTextEmpty = true;
    private RichEditorTextWatcher mRichEditorTextWatcher;

    // Incremented on insert and decremented on removal; together with mEditTextEmpty they decide
    // whether the editor counts as empty.
    private int mImageCount;
    private int mAudioCount;

    // Strategy given to each new text box until setCheckStragtegy replaces it.
    private int mCensorCheckStrategy = 17;
    private String mCensorMode;
    private String mHighLightTextColor = "#ff0000";
    
    private MultipleCensorActionDelegate mCensorActionDelegate;
    private String mSourceId;

    private boolean thumbnailEnable;
    
    /** 是否显示敏感词的敏感词提示的位置  */
    private int toastGravity;
    
	public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // Enables transitions on the container before any child is added, then adds the first text
    // box, which fills the height, becomes the first insertion target and is the only box whose
    // hint is later switched on and off.
    public RichTextEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        allLayout.setBackgroundColor(Color.WHITE);

        setupLayoutTransitions();

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        addView(allLayout, layoutParams);

        LinearLayout.LayoutParams firstEditParam = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        mDefaultEditText = createEditText();
        mDefaultEditText.setHint(R.string.richeditor_input_advert_body);
        allLayout.addView(mDefaultEditText, firstEditParam);
        mLastFocusEdit = mDefaultEditText;
    }

    @Override
	public void setSourceId(String sourceId) {
		mSourceId = sourceId;
	}

	/**
     * 处理软键盘Backspace键
     * 
     * @param editTxt
     */
    private void onBackspacePress(EditText editTxt) {
        // Joining or deleting happens only with the cursor at position 0; anywhere else the key is
        // left to normal text deletion.
        int startSelection = editTxt.getSelectionStart();
        // 只有在光标已经顶到文本输入框的最前方，在判定是否删除之前的图片，或两个views合并
        if (startSelection == 0) {
            int editIndex = allLayout.indexOfChild(editTxt);
            View preView = allLayout.getChildAt(editIndex - 1); // 如果editIndex-1<0,则返回的是null
            if (null != preView) {
            	// An image or audio view just above is removed the same way as by its close
            	// button, including the later merge of the text around it.
            	if (preView instanceof DataImageView) {
                    // 光标EditText的上一个view对应的是图片
                    onImageCloseClick((DataImageView)preView);
                }else if(preView instanceof DataAudioView ){
                	onAudioCloseClick((DataAudioView) preView);
                } else if (preView instanceof EditText) {
                    // 光标EditText的上一个view对应的还是文本框EditText
                    String str1 = editTxt.getText().toString();
                    CensorTextEditor preEdit = (CensorTextEditor) preView;
                    String str2 = preEdit.getText().toString();
                    
                    // 合并EditText
                    allLayout.setLayoutTransition(null);
                    allLayout.removeView(editTxt);
                    allLayout.setLayoutTransition(mTransitioner);
                    
                    // Example: previous box "ab" and current box "cd" give "abcd", with the cursor
                    // at 2, where the current text began.
                    preEdit.setText(str2 + str1);
                    preEdit.requestFocus();
                    preEdit.setSelection(str2.length(), str2.length());
                    mLastFocusEdit = preEdit;
                }
            }
        }
    }

    private OnKeyListener keyListener = new OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Reacts only to the key-down of DEL; returning false leaves the key to the text box's
            // own handling as well.
            if(event.getAction() == KeyEvent.ACTION_DOWN &&
                    event.getKeyCode() == KeyEvent.KEYCODE_DEL &&
                    v instanceof EditText) {
                EditText edit = (EditText) v;
                onBackspacePress(edit);
            }
            return false;
        }
    };

    /**
     * 处理图片删除的点击事件
     * @param view 删除按钮对应的View
     */
    private void onImageCloseClick(DataImageView view) {
        // Removal is ignored while any transition runs, which also keeps disappearingImageIndex
        // unchanged until mergeEditText has read it.
        if (!mTransitioner.isRunning()) {
        	view.stopUpload();
            // Recorded before removal, so afterwards index-1 and index are the two neighbours that
            // may be merged.
            disappearingImageIndex = allLayout.indexOfChild(view);
            allLayout.removeView(view);
            mImageCount--;
            handleTextWatcherCallback();
        }
    }

  //生成文本输入框
    private CensorTextEditor createEditText() {
    	// Every new box gets the key, focus and text listeners and the current censor settings, so
    	// boxes made later match those already set up through the setters.
    	CensorTextEditor editText = (CensorTextEditor) LayoutInflater.from(getContext()).inflate(R.layout.richeditor_rich_text_edit_textview, null);
        editText.setOnKeyListener(keyListener);
        editText.setTag(viewTagIndex++);
        editText.setOnFocusChangeListener(focusListener);
        editText.addTextChangedListener(mTextWatcher);
		editText.setCheckStragtegy(mCensorCheckStrategy);
		editText.setCensorMode(mCensorMode);
		editText.setCensorActionDelegate(mCensorActionDelegate);
		editText.setCensorHighlightTextColor(mHighLightTextColor);
		editText.setToastGravity(toastGravity);
        return editText;
    }

    // Close button of an image view routes to the same removal as backspace.
    private DataImageView.OnCloseItemListener btnListener = new DataImageView.OnCloseItemListener() {
		@Override
		public boolean OnItemClick(DataImageView dataImageView) {
			onImageCloseClick(dataImageView);
			return true;
		}
	};

    private DataAudioView.OnCloseItemListener mAudioCloseListener = new DataAudioView.OnCloseItemListener() {
		
		@Override
		public boolean OnItemClick(DataAudioView dataAudioView) {
			onAudioCloseClick(dataAudioView);
			return true;
		}

		@Override
		public void onPlayAudio(final DataAudioView view, AudioInfo audioInfo, final ImageView effectView) {
			//播放或停止音频
			mAudioPlayerHelper.playOrStop(getContext(), audioInfo.getUri(), effectView);
		}
	};

    // Each image view takes the source id, thumbnail flag and close-button flag current at
    // creation; later changes to those flags reach only views made afterwards.
    private DataImageView createImageLayout() {
        DataImageView layout = new DataImageView(getContext(),mSourceId);
        layout.setThumbnailEnable(thumbnailEnable);
        layout.setShowCloseBtn(mShowCloseBtn);
        layout.setOnCloseItemListener(btnListener);
        return layout;
    }

    // A single path uses the default insertion; with several, the index returned by each
    // doInsertImage call is passed to the next one as inputEditIndex.
    public void insertImages(List<String> pathList){
        if(pathList == null || pathList.isEmpty()){
            return;
        }
        if(pathList.size() == 1){
            insertImage(pathList.get(0));
        }else{
            int insertEditIndex = INVALID_INSERT_EDIT_INDEX;

            for(String imagePath : pathList){
                insertEditIndex = doInsertImage(imagePath, insertEditIndex);
            }
        }
    }

    public void insertImage(String imagePath) {
        doInsertImage(imagePath, INVALID_INSERT_EDIT_INDEX);
    }

    // Splits mLastFocusEdit at its cursor and adds the image, returning the index kept for the
    // next call of a batch. Example: the box at index 0 holds "hello world" with the cursor at 5;
    // it keeps "hello", a new box "world" goes to index 1, the image then goes to index 1 and
    // pushes "world" to 2, and 1 is returned.
    public int doInsertImage(String imagePath, int inputEditIndex) {
        String lastEditStr = mLastFocusEdit.getText().toString();
        int cursorIndex = mLastFocusEdit.getSelectionStart();
        // Text before the cursor, trimmed; if only whitespace precedes the cursor it counts as
        // empty and no split happens.
        String editStr1 = lastEditStr.substring(0, cursorIndex).trim();

        int lastEditIndex = allLayout.indexOfChild(mLastFocusEdit);
        int insertEditIndex;
        // The image goes straight before the focused box; a given inputEditIndex changes only the
        // returned value in this case, not where the image lands.
        if (lastEditStr.length() == 0 || editStr1.length() == 0) {
            // 如果EditText为空，或者光标已经顶在了editText的最前面，则直接插入图片，并且EditText下移即可
        	insertEditIndex = lastEditIndex;
            if(inputEditIndex != INVALID_INSERT_EDIT_INDEX){
                insertEditIndex = inputEditIndex;
            }
            addImageViewAtIndex(lastEditIndex, imagePath);
        } else {
            // 如果EditText非空且光标不在最顶端，则需要添加新的imageView和EditText,并且最后一个以文本结束
            mLastFocusEdit.setText(editStr1);
            String editStr2 = lastEditStr.substring(cursorIndex).trim();
            insertEditIndex = lastEditIndex + 1;
            // With an index from an earlier call of the batch, no new text box is made and the
            // image goes to that index.
            if(inputEditIndex != INVALID_INSERT_EDIT_INDEX){
                insertEditIndex = inputEditIndex;
            }else{
                // A box is added when the focused box was the last child, so the content still
                // ends with text, or when there is text after the cursor to keep.
                if(allLayout.getChildCount() - 1 == lastEditIndex || editStr2.length() > 0){
                    addEditTextAtIndex(insertEditIndex, editStr2);
                    if (mLastFocusEdit != null) {
                        // addEditTextAtIndex already made the new box mLastFocusEdit; its cursor
                        // goes to the start.
                        mLastFocusEdit.setSelection(0, 0);
                    }
                }
            }

            addImageViewAtIndex(insertEditIndex, imagePath);
            mLastFocusEdit.requestFocus();
            // 请注意此处，EditText添加、或删除不触动Transition动画
        }
        // Counter and callback come after the view change so the hint and listener see the new
        // image.
        mImageCount ++;
        afterInsertImage();
        handleTextWatcherCallback();
        return insertEditIndex;
    }

    /**
     * 插入图片后让EditView再次获得焦点，并显示软键盘
     */
    private void afterInsertImage() {
      if (mLastFocusEdit != null) {
    	 CommonUtils.showSoftInput(getContext(), mLastFocusEdit);
      }
    }
    
    private void afterInsertAudio(){
        if (mLastFocusEdit != null) {
            CommonUtils.showSoftInputSelectionStart(getContext(), mLastFocusEdit);
        }
    }

    @SuppressWarnings("unused")
    private void insertImage(String url, String mime, int height, int width, long size) {
        String lastEditStr = mLastFocusEdit.getText().toString();
        int cursorIndex = mLastFocusEdit.getSelectionStart();
        String editStr1 = lastEditStr.substring(0, cursorIndex).trim();

        int lastEditIndex = allLayout.indexOfChild(mLastFocusEdit);
        if (lastEditStr.length() == 0 || editStr1.length() == 0) {
            // 如果EditText为空，或者光标已经顶在了editText的最前面，则直接插入图片，并且EditText下移即可
            addImageViewAtIndex(lastEditIndex, url, mime, height, width, size);
        } else {
            // 如果EditText非空且光标不在最顶端，则需要添加新的imageView和EditText
            mLastFocusEdit.setText(editStr1);
            String editStr2 = lastEditStr.substring(cursorIndex).trim();
            // A trailing box is added when the focused box was last or when text follows the
            // cursor, as in doInsertImage.
            if (allLayout.getChildCount() - 1 == lastEditIndex || editStr2.length() > 0) {
                addEditTextAtIndex(lastEditIndex + 1, editStr2);
            }

            addImageViewAtIndex(lastEditIndex + 1, url, mime, height, width, size);
            mLastFocusEdit.requestFocus();
            // 请注意此处，EditText添加、或删除不触动Transition动画
            if (!TextUtils.isEmpty(mLastFocusEdit.getText().toString())) {
                String editStr = mLastFocusEdit.getText().toString();
                mLastFocusEdit.setSelection(editStr.length(), editStr.length());
            }

        }
        mImageCount ++;
        hideKeyBoard();
    }

    public void hideKeyBoard() {
        // Uses the window token of the current insertion target.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mLastFocusEdit.getWindowToken(), 0);
    }

    // Adds the box without animation and makes it the insertion target without asking for focus.
    private void addEditTextAtIndex(final int index, String editStr) {
    	CensorTextEditor editText2 = createEditText();
        editText2.setText(editStr);
        allLayout.setLayoutTransition(null);
        allLayout.addView(editText2, index);
        allLayout.setLayoutTransition(mTransitioner); // 恢复动画
        mLastFocusEdit = editText2;
    }

    // Appends at the end without animation and, through setLastFocusEdit, focuses the box with the
    // cursor after its text.
    private void addEditTextAtLast(String editStr) {
    	CensorTextEditor editText = createEditText();
        editText.setText(editStr);
        allLayout.setLayoutTransition(null);
        allLayout.addView(editText);
        allLayout.setLayoutTransition(mTransitioner); // 恢复动画
        setLastFocusEdit(editText);
    }

    private void addImageViewAtIndex(final int index, String url, String mime, int height, int width, long size) {
        DataImageView imageLayout = createImageLayout();
        // Size, URL with mime and byte size come from the values read out of the HTML attributes.
        imageLayout.setImageViewLp(height, width);
        imageLayout.setUrlImageView(url, mime);
        imageLayout.setImageSize(size);
        allLayout.addView(imageLayout, index);
    }

    private void addImageViewAtIndex(final int index, String imagePath) {
        // Adds nothing when the index is INVALID_INSERT_EDIT_INDEX, as when mLastFocusEdit is not
        // a child of allLayout.
        if(index != INVALID_INSERT_EDIT_INDEX){
            DataImageView imageLayout = createImageLayout();
            imageLayout.setImageView(imagePath);
            allLayout.addView(imageLayout, index);
        }
    }

    /**
     * 获取特定大小的图片
     */
    @SuppressWarnings("unused")
	private Bitmap getScaledBitmap(String filePath, int destWidth) {
        // First decode reads only the bounds; the sample size then keeps the width at most
        // destWidth. Example: 1000 wide with destWidth 300 gives 1000/300+1 = 4, about 250 pixels;
        // a width at or below destWidth uses 1.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sampleSize = options.outWidth > destWidth
                ? options.outWidth / destWidth + 1
                : 1;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 初始化transition动画
     */
    private void setupLayoutTransitions() {
        mTransitioner = new LayoutTransition();
        allLayout.setLayoutTransition(mTransitioner);
        // 只在图片View添加或remove时，触发transation动画
        mTransitioner.addTransitionListener(new LayoutTransition.TransitionListener() {

            @Override
            public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {

            }

            @Override
            public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
                // transition动画结束后，整理EditText的排版
                if (!transition.isRunning() && transitionType == LayoutTransition.CHANGE_DISAPPEARING) {
                    mergeEditText();
                }
            }
        });
        mTransitioner.setDuration(200);
    }

    /**
     * 图片删除的时候，如果上下方都是EditText，则合并处理
     */
    private void mergeEditText() {
        // Example: [text "a", image, text "b"] with the image at 1 removed gives preView "a" at 0
        // and nextView "b" at 1, merged into "a\nb" with the cursor at 1. An index of 0 gives a
        // null preView, so nothing merges.
        View preView = allLayout.getChildAt(disappearingImageIndex - 1);
        View nextView = allLayout.getChildAt(disappearingImageIndex);
        if (preView != null && preView instanceof EditText && nextView != null
                && nextView instanceof EditText) {
            EditText preEdit = (EditText) preView;
            EditText nextEdit = (EditText) nextView;
            String str1 = preEdit.getText().toString();
            String str2 = nextEdit.getText().toString();

            String mergeText;
            // An empty lower box is simply dropped, so no trailing newline is added.
            if (str2.length() > 0) {
                mergeText = str1 + "\n" + str2;
            } else {
                mergeText = str1;
            }

            // Transition detached so removing the lower box neither animates nor starts this merge
            // again.
            allLayout.setLayoutTransition(null);
            allLayout.removeView(nextEdit);
            preEdit.setText(mergeText);
            preEdit.requestFocus();
            preEdit.setSelection(str1.length(), str1.length());
            allLayout.setLayoutTransition(mTransitioner);
        }
    }

    /**
     * 检查当前上传的附件是否都为线上路径
     * @return true 信息附件已经上传完成，false 有附件正在上传 
     */
    public boolean isAllHttpImagesAudio() {
        // Returns false at the first attachment with an empty URL; an editor without attachments
        // returns true.
        int num = allLayout.getChildCount();
        for (int index = 0; index < num; index++) {
            View itemView = allLayout.getChildAt(index);
            if(itemView instanceof MultiDataElement){
            	MultiDataElement element = (MultiDataElement) itemView;
            	if(TextUtils.isEmpty(element.getUrl())){
            		return false;
            	}
            }
        }
        return true;
    }

    /**
     * 是否存在附件正在上传
     */
    public boolean hasFileUploading() {
        int num = allLayout.getChildCount();
        for (int index = 0; index < num; index++) {
            View itemView = allLayout.getChildAt(index);
            if(itemView instanceof MultiDataElement){
                MultiDataElement element = (MultiDataElement) itemView;
                if(element.isUploading()){
                    return true;
                }
            }
        }
        return false;
    }
    
    @Override
	public SpannableStringBuilder getEditData() {
    	SpannableStringBuilder spaned = new SpannableStringBuilder();
        int num = allLayout.getChildCount();

        if (num > 0) {
            spaned.append("<div>");
            for (int index = 0; index < num; index++) {
                View itemView = allLayout.getChildAt(index);
                // Text boxes with empty content add nothing; children other than text boxes and
                // DataImageView, audio views included, are not written.
                if (itemView instanceof AbstractCensorTextEditor) {
                    AbstractCensorTextEditor item = (AbstractCensorTextEditor) itemView;
                    // 编辑器中只存在一个EditText,且无任何输入内容
                    if (num == 1 && TextUtils.isEmpty(item.getRawContent())) {
                        return null;
                    }
                	if(!TextUtils.isEmpty(item.getRawContent())){
                		// Text is escaped before newlines become <br>, so the tags survive.
                		// Example: "a<b\nc" becomes "a&lt;b<br>c".
                		String text = escapeHtml(item.getRawContent());
                		text = text.replace("\n", "<br>");
                		
                		String content = "<div class=\"content-text\"><span>" + text + "</span></div>";
                		spaned.append(content);  
                	}
                } else if (itemView instanceof DataImageView) {
                    DataImageView item = (DataImageView) itemView;
                    String src = item.getUrl();
                    // URL and mime are escaped so a quote cannot end the attribute early; width,
                    // height and size are written as plain digits.
                    src = escapeHtml(src);
					String image = "<div class=\"content-img\"><img src=\"_src_\" mime=\"_mime_\" width=\"_width_\" height=\"_height_\" size=\"_size_\" style=\"max-width:100%;height:auto;\"/></div>";

					image = image.replace("_src_", src);
                    image = image.replace("_mime_", escapeHtml(item.getMime()));
                    image = image.replace("_width_", Integer.toString(item.getBitmapWidth()));
                    image = image.replace("_height_", Integer.toString(item.getBitmapHeight()));
                    image = image.replace("_size_", Long.toString(item.getImageSize()));
					spaned.append(image);
                }
            }
            spaned.append("</div>");
        }
        return spaned;
    }


    private static String escapeHtml(String value) {
        if (value == null) {
            return null;
        }
        // "&" must be replaced first, otherwise the entities made by the later replacements would
        // be escaped again. Example: "<" gives "&lt;", not "&amp;lt;".
        return value.replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\"", "&quot;")
                .replace("'", "&#39;");
    }

    /**
     * 获取编辑原布局
     */
    public LinearLayout getEditDataViewLayout(){
    	return allLayout;
    }
    
    public void setEditData(String s) {
        // Expects the wrapper div as the body's first child and, inside each of its children, an
        // img or span as the first element; a missing child makes child(0) or get(0) throw. Parsed
        // items are added to whatever content is already present.
        Document doc = Jsoup.parse(s);
        Element body = doc.body();
        Element divs = body.child(0);
        Elements children = divs.children();
        int childrenSize = children.size();
        for (int i = 0; i < childrenSize; i++) {
            Element item = children.get(i);
            Elements children2 = item.children();
            Element childContent = children2.get(0);
            String tagName = childContent.tagName();
            // 图片
            if ("img".equals(tagName)) {
                String imagePath = childContent.attr("src");
                // Remote sources keep their URL and take mime, height, width and size from the
                // attributes.
                if (imagePath.startsWith("http://") || imagePath.startsWith("https://")) {
                    String mime = childContent.attr("mime");
                    int width = 1;
                    int height = 1;
                    long size = 0;
                    // Height is parsed first, then width, then size; a NumberFormatException keeps
                    // the defaults (1, 1, 0) for the value that failed and for those after it.
                    // Example: height "120.5" becomes 120.
                    try {
                        height = (int) Double.parseDouble(childContent.attr("height"));
                        width = (int) Double.parseDouble(childContent.attr("width"));
                        size = Long.parseLong(childContent.attr("size"));
                    } catch (NumberFormatException e) {
                        Log.e(TAG, "setEditData: ", e);
                    }
                    insertImage(imagePath, mime, height, width, size);
                } else if (imagePath.startsWith("file://")) {
                	imagePath = imagePath.replace("file://", "");
                	insertImage(imagePath);
				}
            } else if ("span".equals(tagName)) {
                // 文字
                String text = childContent.html();
                View itemView = allLayout.getChildAt(allLayout.getChildCount() - 1);
                // Text fills the last child when it is an empty text box, such as the first one,
                // instead of adding a second box.
                if (itemView instanceof CensorTextEditor &&
                        TextUtils.isEmpty(((CensorTextEditor)itemView).getText().toString())) {
                    ((CensorTextEditor)itemView).setText(Html.fromHtml(text).toString());
                    setLastFocusEdit((CensorTextEditor)itemView);
                } else {
                    addEditTextAtLast(Html.fromHtml(text).toString());
                }
            }
        }
    }

    public int getImageViewCount() {
        return mImageCount;
    }
    
    public int getAudioViewCount(){
    	return mAudioCount;
    }

    /**
     * 把焦点定位到EditText
     */
    private void setLastFocusEdit(CensorTextEditor editText) {
    	mLastFocusEdit = editText;
        editText.requestFocus();
        String editStr = editText.getText().toString();
        if (!TextUtils.isEmpty(editStr)) {
            mLastFocusEdit.setSelection(editStr.length(), editStr.length());
        }
    }

    private OnFocusChangeListener focusListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Only gaining focus changes the target, so losing focus leaves the last box as the
            // insertion point.
            if (hasFocus && v instanceof CensorTextEditor) {
                mLastFocusEdit = (CensorTextEditor) v;
            }
        }
    };

    // 关闭音频播放并停止所有上传
    public void close(){
    	// Releases the player, then stops the upload of every attachment child; the views stay in
    	// the layout.
    	mAudioPlayerHelper.release();
        int num = allLayout.getChildCount();
        for (int index = 0; index < num; index++) {
            View itemView = allLayout.getChildAt(index);
            if(itemView instanceof MultiDataElement){
            	MultiDataElement element = (MultiDataElement) itemView;
            	element.stopUpload();
            }
        }
    }

    // Same split rule as doInsertImage without a batch index. Example: "abc def" with the cursor
    // at 3 keeps "abc", adds box "def" at index+1, puts the audio at index+1 before it, and leaves
    // the cursor at the end of "def".
    public void insertAudio(final AudioInfo audioInfo) {
        String lastEditStr = mLastFocusEdit.getText().toString();
        int cursorIndex = mLastFocusEdit.getSelectionStart();
        String editStr1 = lastEditStr.substring(0, cursorIndex).trim();
        int lastEditIndex = allLayout.indexOfChild(mLastFocusEdit);

        if (lastEditStr.length() == 0 || editStr1.length() == 0) {
            // 如果EditText为空，或者光标已经顶在了editText的最前面，则直接插入图片，并且EditText下移即可
            addAudioViewAtIndex(lastEditIndex, audioInfo);
        } else {
            // 如果EditText非空且光标不在最顶端，则需要添加新的imageView和EditText
            mLastFocusEdit.setText(editStr1);
            String editStr2 = lastEditStr.substring(cursorIndex).trim();
            if (allLayout.getChildCount() - 1 == lastEditIndex	|| editStr2.length() > 0) {
                addEditTextAtIndex(lastEditIndex + 1, editStr2);
            }

            addAudioViewAtIndex(lastEditIndex + 1, audioInfo);
            mLastFocusEdit.requestFocus();
            // 请注意此处，EditText添加、或删除不触动Transition动画
            if (!TextUtils.isEmpty(mLastFocusEdit.getText().toString())) {
                String editStr = mLastFocusEdit.getText().toString();
                mLastFocusEdit.setSelection(editStr.length(), editStr.length());
            }

        }
        mAudioCount ++;
        afterInsertAudio();
        handleTextWatcherCallback();
    }
    
    private void onAudioCloseClick(DataAudioView view) {
    	if (!mTransitioner.isRunning()) {
    		        	
        	// Playback of this clip stops before its view is removed.
        	mAudioPlayerHelper.stopPlayByPath(view.getAudioPath());
        	view.stopUpload();
            // Shares disappearingImageIndex with image removal, so text boxes around a removed
            // audio view are merged too.
            disappearingImageIndex = allLayout.indexOfChild(view);
            allLayout.removeView(view);
            mAudioCount--;
            handleTextWatcherCallback();
        }
	}

	/**
     * 添加音频
     */
    private void addAudioViewAtIndex(final int index, AudioInfo audioInfo) {
    	DataAudioView dataAudioView = createAudioLayout();
    	dataAudioView.setAudioInfo(audioInfo);
    	allLayout.addView(dataAudioView, index);
    }

    private DataAudioView createAudioLayout(){
        DataAudioView layout = new DataAudioView(getContext(),mSourceId);
        layout.setShowCloseBtn(mShowCloseBtn);
        layout.setOnCloseItemListener(mAudioCloseListener);
        return layout;
    }

    public void setShowCloseBtn(boolean bShow) {
        mShowCloseBtn = bShow;
    }

    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence txt, int start, int count,
                int after) {
        }

        @Override
        public void onTextChanged(CharSequence txt, int start, int before,
                int count) {
            // Reflects only the box whose text just changed; text of only whitespace counts as
            // empty.
            mEditTextEmpty = (txt == null || TextUtils.isEmpty(txt.toString().trim())) ;
            handleTextWatcherCallback();
        }

    };

    // Runs the callback at once so a new listener gets the current state.
    public void setRichEditorTextWatcher(RichEditorTextWatcher watcher) {
        mRichEditorTextWatcher = watcher;
        handleTextWatcherCallback();
    }

    private void handleTextWatcherCallback() {
        // EditText isEmpty 判断
        final boolean val = mEditTextEmpty && mImageCount == 0 && mAudioCount == 0 ? true : false;

        if (mDefaultEditText != null) {
            mDefaultEditText.setHint(val ? getResources().getString(R.string.richeditor_input_advert_body) : "");
        }

        if (mRichEditorTextWatcher != null) {
            mRichEditorTextWatcher.onTextChanged(val);
        }
    }

    // Adds an empty text box at lastEditIndex when the view before it is not a text box, or when
    // lastEditIndex is 0; an index of -1 adds nothing.
    private void appendEditAtMultiView(final int lastEditIndex){
        int prevViewIndex = lastEditIndex - 1;

        if(prevViewIndex >= 0){
            // 判断前一个View类型
            View prevView = allLayout.getChildAt(prevViewIndex);
            if(!(prevView instanceof EditText)){
                // 前一个View不是文本框时，在此位置添加文本框
                addEditTextAtIndex(lastEditIndex, "");
            }
        } else if(lastEditIndex == 0){
            addEditTextAtIndex(lastEditIndex, "");
        }
    }

	@Override
	public String getCensorMode() {
		return mCensorMode;
	}

	@Override
	public void setCensorMode(String mode) {
		// Stored for boxes created later by createEditText and applied now to every existing text
		// box; the strategy, colour, delegate and gravity setters follow the same pattern.
		mCensorMode = mode;
		final int childCount = allLayout.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = allLayout.getChildAt(i);
			if (child instanceof AbstractCensorTextEditor) {
				AbstractCensorTextEditor censorEditor = (AbstractCensorTextEditor) child;
				censorEditor.setCensorMode(mCensorMode);
			}
		}
	}

	@Override
	public int getCheckStragtegy() {
		return mCensorCheckStrategy;
	}

	@Override
	public void setCheckStragtegy(int checkStragtegy) {
		mCensorCheckStrategy = checkStragtegy;
		final int childCount = allLayout.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = allLayout.getChildAt(i);
			if (child instanceof AbstractCensorTextEditor) {
				AbstractCensorTextEditor censorEditor = (AbstractCensorTextEditor) child;
				censorEditor.setCheckStragtegy(checkStragtegy);
			}
		}
	}

	@Override
	public void toastCensorError(String errorMessage) {
		ToastUtils.display(errorMessage);
	}

	@Override
	public String getRawContent() {
		// Plain-string form of the HTML from getEditData.
		SpannableStringBuilder data = getEditData();
		// 编辑器无任何内容时getEditData返回null
		return data == null ? "" : data.toString();
	}

	@Override
	public void setCensorHighlightTextColor(String color) {
		mHighLightTextColor = color;
		final int childCount = allLayout.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = allLayout.getChildAt(i);
			if (child instanceof AbstractCensorTextEditor) {
				AbstractCensorTextEditor censorEditor = (AbstractCensorTextEditor) child;
				censorEditor.setCensorHighlightTextColor(mHighLightTextColor);
			}
		}
	}

	@Override
	public void getEditDataWithCensorCheckAsync(
			CensorProgressListener listener) {
		// Only non-empty text boxes, in layout order, go to the delegate; without a delegate only
		// a warning is logged and the listener is not called here.
		if (mCensorActionDelegate != null) {
			final int childCount = allLayout.getChildCount();
			List<AbstractCensorTextEditor> editorList = new ArrayList<AbstractCensorTextEditor>();
			for (int i = 0; i < childCount; i++) {
				View child = allLayout.getChildAt(i);
				if (child instanceof AbstractCensorTextEditor) {
					AbstractCensorTextEditor censorEditor = (AbstractCensorTextEditor) child;
					if (!TextUtils.isEmpty(censorEditor.getRawContent())) {
						editorList.add(censorEditor);
					}
				}
			}

			mCensorActionDelegate.requestMultipleEditorCensor(editorList, listener);

		} else {
			Log.w(TAG, "please call setCensorActionDelegate(DefaultMultipleCensorActionDelegate) first ");
		}		
	}

	@Override
	public String getSourceId() {
		return mSourceId;
	}

	@Override
	public void setCensorActionDelegate(MultipleCensorActionDelegate delegate) {
		mCensorActionDelegate = delegate;
		final int childCount = allLayout.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = allLayout.getChildAt(i);
			if (child instanceof AbstractCensorTextEditor) {
				AbstractCensorTextEditor censorEditor = (AbstractCensorTextEditor) child;
				censorEditor.setCensorActionDelegate(mCensorActionDelegate);
			}
		}		
	}

	public boolean isThumbnailEnable() {
		return thumbnailEnable;
	}

	/**
	 * 是否启用缩略图上传获取形式,默认为false，表示原图返回
	 * @param thumbnailEnable
	 */
	public void setThumbnailEnable(boolean thumbnailEnable) {
		this.thumbnailEnable = thumbnailEnable;
	}
	
	/**
	 * 是否显示敏感词的敏感词提示的位置 
	 * @param gravity
	 */
	public void setToastGravity(int gravity) {
		this.toastGravity = gravity;
		final int childCount = allLayout.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = allLayout.getChildAt(i);
			// Only CensorTextEditor children receive the gravity.
			if (child instanceof CensorTextEditor) {
				CensorTextEditor censorEditor = (CensorTextEditor) child;
				censorEditor.setToastGravity(gravity);
			}
		}
	}
}
