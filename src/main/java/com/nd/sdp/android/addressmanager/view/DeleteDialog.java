/*
 * Shows a centred confirmation dialog with a title, a message and left and right buttons. Every
 * constructor funnels into the three-argument one, which inflates the layout, blocks cancelling by
 * back key or outside touch, and sizes the window from the screen width. The setters return the
 * dialog for chaining and ignore null or empty text. Each button click first dismisses the dialog
 * and then calls the matching listener method, if a listener was given.
 */
package com.nd.sdp.android.addressmanager.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 自定义提示对话框 ,设置标题文字,提示文字,左右按钮文字
 */
public class DeleteDialog extends Dialog {

	private TextView mTitleView;
	private TextView mContentView;
	private Button mLeftBtn;
	private Button mRightBtn;
	private OnDialogListener mListener;


	/**
	 * Uses the default dialog style and no listener, so both buttons only close the dialog.
	 */
	public DeleteDialog(Context context) {
		this(context, R.style.Auction_GeneralDialogStyle, null);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public DeleteDialog(Context context, OnDialogListener listener) {
		this(context, R.style.Auction_GeneralDialogStyle, listener);
	}

	/**
	 * initViews runs inside the constructor, so all four views exist before any setter is called.
	 */
	public DeleteDialog(Context context, int theme, OnDialogListener listener) {
		super(context, theme);
		initViews(context, listener);
	}

	private void initViews(Context context, OnDialogListener listener) {
		setContentView(R.layout.addressmanage_delete_dialog);
		mTitleView = (TextView) findViewById(R.id.dialog_title);
		mContentView = (TextView) findViewById(R.id.dialog_content);
		mLeftBtn = (Button) findViewById(R.id.dialog_leftBtn);
		mRightBtn = (Button) findViewById(R.id.dialog_rightBtn);
		// 点击窗口外部时,是否关闭dialog
		setCanceledOnTouchOutside(false);
		// back键消失对话框
		setCancelable(false);
		
				// setLayout first asks for full width and wrapped height, then the attributes
				// override both. For example, a 1080 px wide screen gives a window 864 px wide and
				// 540 px tall.
				Window dialogWindow = this.getWindow();
				dialogWindow.setGravity(Gravity.CENTER);
				dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
				WindowManager.LayoutParams lp = dialogWindow.getAttributes(); 
				DisplayMetrics d = new DisplayMetrics();
				int screenWidth = getScreenWidth(context);
				lp.width = screenWidth*4/5; 
				lp.height = screenWidth/2;
				dialogWindow.setAttributes(lp);

		// Stored in a field that is read at click time and may be null.
		mListener = listener;
		mLeftBtn.setOnClickListener(new View.OnClickListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void onClick(View v) {
				// Dismisses before notifying, so the listener runs with the dialog already closed.
				// With a null listener the click only closes the dialog.
				dismiss();
				if (mListener != null) {
					mListener.OnLeftClick();
				}
			}
		});
		mRightBtn.setOnClickListener(new View.OnClickListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}
			
			@Override
			public void onClick(View v) {
				dismiss();
				if (mListener != null) {
					mListener.OnRightClick();
				}
			}
		});
	}
	
	/**
	 * Reads the default display's width in pixels through the window system service of the given
	 * context.
	 */
	public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

	
	/**
	 * A null or empty string leaves both the text and the visibility unchanged. The same rule
	 * holds for setMsg and for the button text setters.
	 */
	public DeleteDialog setTitle(String str) {
		if(!TextUtils.isEmpty(str)) {
			mTitleView.setVisibility(View.VISIBLE);
			mTitleView.setText(str);
		}
		return this;
	}

	public DeleteDialog setMsg(String str) {
		if(!TextUtils.isEmpty(str)) {
			mContentView.setVisibility(View.VISIBLE);
			mContentView.setText(str);
		}
		return this;
	}

	public DeleteDialog setLeftBtnText(String str) {
		if(!TextUtils.isEmpty(str)) {
			mLeftBtn.setText(str);
		}
		return this;
	}

	public DeleteDialog setRightBtnText(String str) {
		if(!TextUtils.isEmpty(str)) {
			mRightBtn.setText(str);
		}
		return this;
	}

	/**
	 * Either method is called only after the dialog has been dismissed by the matching button.
	 */
	public interface OnDialogListener {
		void OnLeftClick();
		void OnRightClick();
	}
}
