/*
 * Reusable confirm dialog fragment, configured through setters before it is shown. Each text,
 * title, content and the left, right and single buttons, can come from a String or from a string
 * resource id. afterCreate finds the views in the layout, hooks their clicks to this fragment and
 * copies the stored settings onto them; only that path calls initView, so setter calls made after
 * the views are built do not change what is shown. Either a two-button row or one single button is
 * visible, and every click is forwarded to one OnBtnClickListener.
 */
package com.nd.hy.android.sdp.qa.view.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.sdp.qa.view.base.BaseDialogFragment;

/**
 * 公用的弹窗
 */
public class CommonConfirmDlg extends BaseDialogFragment implements View.OnClickListener {

    public static final String TAG = CommonConfirmDlg.class.getSimpleName();
    private TextView mTitleView;
    private TextView mContentView;
    private RelativeLayout mLlTwoBtn;
    private TextView mLeftBtnView;
    private TextView mRightBtnView;
    private TextView mSingleBtnView;

    /**
     * Each text is kept as a String and a resource id pair: a non-null String wins, then a
     * non-zero id, else a default text or, for title and content, a hidden view.
     */
    private String titleText;
    private int titleRes;
    private String contentText;
    private int contentRes;
    private String leftBtnText;
    private int leftBtnRes;
    private String rightBtnText;
    private int rightBtnRes;
    private String singleBtnText;
    private int singleBtnRes;
    private boolean isShowSingleBtn;
    /**
     * Zero means keep the gravity from the layout; otherwise pass Gravity constants.
     */
    private int contentGravity;
    private OnBtnClickListener onBtnClickListener;

    public void setContentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
    }

    /**
     * Resource setters clear the String so the id can take effect; String setters leave the id
     * alone but still win because the String is checked first. For example setTitle("A") then
     * setTitle(R.string.x) shows x, while the reverse order shows "A".
     */
    public void setTitle(int titleRes) {
        titleText = null;
        this.titleRes = titleRes;
    }

    public void setTitle(String titleText) {
        this.titleText = titleText;
    }

    public void setContent(String contentText) {
        this.contentText = contentText;
    }

    public void setContent(int contentRes) {
        contentText = null;
        this.contentRes = contentRes;
    }

    public void setLeftBtn(String leftBtnText) {
        this.leftBtnText = leftBtnText;
    }

    public void setLeftBtn(int leftBtnRes) {
        leftBtnText = null;
        this.leftBtnRes = leftBtnRes;
    }

    public void setRightBtn(String rightBtnText) {
        this.rightBtnText = rightBtnText;
    }

    public void setRightBtn(int rightBtnRes) {
        rightBtnText = null;
        this.rightBtnRes = rightBtnRes;
    }

    public void setSingleBtn(String singleBtnText) {
        this.singleBtnText = singleBtnText;
    }

    public void setSingleBtn(int singleBtnRes) {
        singleBtnText = null;
        this.singleBtnRes = singleBtnRes;
    }

    /**
     * True hides the two-button row and shows only the single button.
     */
    public void setShowSingleBtn(boolean showSingleBtn) {
        isShowSingleBtn = showSingleBtn;
    }

    /**
     * With no listener, button taps do nothing; this class never dismisses itself on a click, so
     * the listener must do it.
     */
    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_qa_include_confirm;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Order matters: findView must fill the view fields before initListener and initView use
        // them.
        findView();
        initListener();
        initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME drops the default dialog frame and the custom theme supplies the look;
        // setStyle has to run in onCreate, before the dialog is created.
        setStyle(STYLE_NO_FRAME, R.style.EleQaCustomDlg);
    }

    @Override
    public void onClick(View view) {
        // Dispatch is by view id, and the null listener check comes first so taps are ignored when
        // no listener is set.
        int id = view.getId();

        if (null == onBtnClickListener) {
            return;
        }
        if (id == R.id.tv_left_button) {
            onBtnClickListener.OnLeftClickListener();
        } else if (id == R.id.tv_right_button) {
            onBtnClickListener.OnRightClickListener();
        } else if (id == R.id.tv_single_button) {
            onBtnClickListener.OnSingleClickListener();
        }
    }

    private void findView() {
        // mRootView is inherited and holds the view inflated from getLayoutId.
        mTitleView = (TextView) mRootView.findViewById(R.id.tv_status_title);
        mContentView = (TextView) mRootView.findViewById(R.id.tv_dialog_content);
        mLlTwoBtn = (RelativeLayout) mRootView.findViewById(R.id.ll_two_btn);
        mLeftBtnView = (TextView) mRootView.findViewById(R.id.tv_left_button);
        mRightBtnView = (TextView) mRootView.findViewById(R.id.tv_right_button);
        mSingleBtnView = (TextView) mRootView.findViewById(R.id.tv_single_button);
    }

    private void initListener() {
        mLeftBtnView.setOnClickListener(this);
        mRightBtnView.setOnClickListener(this);
        mSingleBtnView.setOnClickListener(this);
    }

    private void initView() {

        if (contentGravity != 0) {
            mContentView.setGravity(contentGravity);
        }

        // Default button texts: cancel on the left, confirm on the right and on the single button.
        if (leftBtnText != null) {
            mLeftBtnView.setText(leftBtnText);
        } else if (leftBtnRes != 0) {
            mLeftBtnView.setText(leftBtnRes);
        } else {
            mLeftBtnView.setText(getString(R.string.ele_qa_cancel));
        }
        if (rightBtnText != null) {
            mRightBtnView.setText(rightBtnText);
        } else if (rightBtnRes != 0) {
            mRightBtnView.setText(rightBtnRes);
        } else {
            mRightBtnView.setText(getString(R.string.ele_qa_confirm_sure));
        }
        if (singleBtnText != null) {
            mSingleBtnView.setText(singleBtnText);
        } else if (singleBtnRes != 0) {
            mSingleBtnView.setText(singleBtnRes);
        } else {
            mSingleBtnView.setText(getString(R.string.ele_qa_confirm_sure));
        }

        if (titleText != null) {
            mTitleView.setText(titleText);
        } else if (titleRes != 0) {
            mTitleView.setText(titleRes);
        } else {
            mTitleView.setVisibility(View.GONE);
        }

        if (contentText != null) {
            mContentView.setText(contentText);
        } else if (contentRes != 0) {
            mContentView.setText(contentRes);
        } else {
            mContentView.setVisibility(View.GONE);
        }

        // All three buttons get their text regardless; this step only picks which set is visible.
        if (isShowSingleBtn) {
            mLlTwoBtn.setVisibility(View.GONE);
            mSingleBtnView.setVisibility(View.VISIBLE);
        } else {
            mLlTwoBtn.setVisibility(View.VISIBLE);
            mSingleBtnView.setVisibility(View.GONE);
        }
    }


    /**
     * 弹窗按钮点击监听器事件
     */
    public interface OnBtnClickListener {
        /**
         * 左边按钮点击事件
         */
        void OnLeftClickListener();

        /**
         * 右边按钮点击事件
         */
        void OnRightClickListener();

        /**
         * 单个按钮点击事件
         */
        void OnSingleClickListener();
    }
}
