/*
 * Builds a clickable, focusable button that centres an icon image and a text label, both created
 * in initControl and changed afterwards through the setters. The attribute constructor reads the
 * icon and shadow values before building the children, so the label gets that shadow when it is
 * created; the one-argument constructor keeps the field defaults.
 */
package nd.erp.android.control;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;

public class NDButton extends LinearLayout {
	// 图标
	private ImageView icon;
	// 文本
	private TextView txt;
	// 文字与图片之间的间隔
	private float gap = 0;
	// 图标
	private int iconResID = -1;
	// 文本颜色
	private int textColor = 0xffffffff;
	// 文本大小
	private int textSize = 15;
	// 文本内容
	private String text = "";

	private int shadowColor = 0xffffffff;
	private float shadowDx = 0;
	private float shadowDy = 0;
	private float shadowRadius = 0;

	// 构造方法
	public NDButton(Context context) {
		super(context);

		initControl();
	}

	// 构造方法
	public NDButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Values are read by position in R.styleable.NDButton, so each index must match that
		// styleable's attribute order; the array must not be used after recycle.
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.NDButton);
		iconResID = ta.getResourceId(1, -1);
		shadowColor = ta.getColor(5, 0xffffffff);
		shadowDx = ta.getDimension(6, 0);
		shadowDy = ta.getDimension(7, 0);
		shadowRadius = ta.getDimension(8, 0);
		ta.recycle();

		// Must run after the shadow fields are read, because it applies them, and before the icon
		// is set, because it creates the icon view.
		initControl();
		// -1 is the default passed to getResourceId, so the icon stays empty when that attribute
		// is absent.
		if (iconResID != -1) {
			icon.setImageResource(iconResID);
		}
	}

	// 初始化控件
	private void initControl() {
		this.setClickable(true);
		this.setFocusable(true);
		this.setGravity(Gravity.CENTER);

		LinearLayout.LayoutParams iconParam = new LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		icon = new ImageView(getContext());
		icon.setLayoutParams(iconParam);
		this.addView(icon);

		LinearLayout.LayoutParams txtParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		txt = new TextView(getContext());
		txt.setLayoutParams(txtParam);
		// Uses the current shadow fields: radius 0 with no offset from the one-argument
		// constructor, or the styled values.
		txt.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
		this.addView(txt);
	}

	public void setIconLayoutParams(LinearLayout.LayoutParams param) {
		icon.setLayoutParams(param);
	}

	public void setTextLayoutParams(LinearLayout.LayoutParams param) {
		txt.setLayoutParams(param);
	}

	public void setTextShadowLayer(float shadowRadius, float shadowDx,
			float shadowDy, int shadowColor) {
		txt.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
	}

	public void setTextColor(int color) {
		txt.setTextColor(color);
	}

	public void setTextColor(ColorStateList csl) {
		txt.setTextColor(csl);
	}
	
	public void setTextSize(float size) {
		txt.setTextSize(size);
	}
	
	/**
	 * Stores the id as well as showing it, so iconResID matches the displayed image.
	 */
	public void setIconResID(int iconResID) {
		this.iconResID = iconResID;
		icon.setImageResource(iconResID);
	}
	
	public void setText(String text) {
		txt.setText(text);
	}
	
	/**
	 * Applies gap as the label's left padding in whole pixels, truncated (8.7 becomes 8), and sets
	 * the other three paddings to 0.
	 */
	public void setGap(float gap) {	
		txt.setPadding((int) gap, 0, 0, 0);
	}
}
