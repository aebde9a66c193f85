package com.nd.sdp.android.appraise.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.app.preschool.training.R;
import com.nd.sdp.android.appraise.base.CustomLemonMvpDiActivity;
import com.nd.sdp.android.appraise.base.CustomLemonView;
import com.nd.sdp.android.appraise.di.AppComponent;
import com.nd.sdp.android.appraise.presenter.EmptyPresenter;
import com.nd.sdp.android.appraise.utils.IntentUtils;
import com.nd.sdp.android.appraise.view.widget.AutoLineLayout;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;

public class TestActivity extends CustomLemonMvpDiActivity<CustomLemonView, EmptyPresenter> implements View.OnClickListener {
	/**
	 * 测试用：biz_id
	 */
	private static String DEBUG_BIZ_ID;
	/**
	 * 测试用：object_id
	 */
	private static final String DEBUG_OBJECT_ID;

	static {
		//测试用，按环境选择 biz_id
		String strEnv = AppFactory.instance().getEnvironment("env");
		// Switching on a String needs a non-null value. Any env other than "1", "2", "5" or "8"
		// leaves DEBUG_BIZ_ID null, so the biz id field starts with no preset id.
		switch (strEnv) {
			case "1":
				DEBUG_BIZ_ID = "eeee8303-3101-4b8b-af6d-c2b22d000481";
				break;
			case "2":
				DEBUG_BIZ_ID = "b736c060-a40c-4021-aedf-8ca460b9fc8b";
				break;
			case "5":
				DEBUG_BIZ_ID = "558aba56-558d-4b52-98bf-7a322b4fc23b";
				break;
			case "8":
				DEBUG_BIZ_ID = "eeee8303-3101-4b8b-af6d-c2b22d000481";
				break;
			default:
				DEBUG_BIZ_ID = null;
				break;
		}
		// The object id default is the same in every environment; only the biz id depends on env.
		DEBUG_OBJECT_ID = "809ea9f0-6ee8-11e8-a494-9b633c607730";

	}

	private EditText mEtBizId;
	private EditText mEtObjectId;
	/**
	 * Refreshed from the trimmed field text at the start of each onClick, before any URL is built.
	 */
	private String mBizId;
	private String mObjectId;

	private AutoLineLayout mAutoLineLayout;

	public TestActivity() {
		// Boolean.FALSE unboxes to false, so this body never runs; it only places a reference to
		// Hack in the constructor.
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apc_activity_test);

		mEtBizId = (EditText) findViewById(R.id.et_biz_id);
		mEtBizId.setText(DEBUG_BIZ_ID);
		mEtObjectId = (EditText) findViewById(R.id.et_object_id);
		mEtObjectId.setText(DEBUG_OBJECT_ID);

		mAutoLineLayout = (AutoLineLayout) findViewById(R.id.al_layout);
		findViewById(R.id.tv_comment).setOnClickListener(this);
		findViewById(R.id.tv_check_mine).setOnClickListener(this);
		findViewById(R.id.tv_check_others).setOnClickListener(this);
		findViewById(R.id.tv_check_others_can_comment).setOnClickListener(this);
		findViewById(R.id.tv_check_others2me).setOnClickListener(this);
		findViewById(R.id.tv_picture_browser).setOnClickListener(this);
		findViewById(R.id.tv_nested).setOnClickListener(this);
		findViewById(R.id.tv_wjt).setOnClickListener(this);

		// Registration and the icon fill come after setContentView and the view lookups, because
		// showRichText needs mAutoLineLayout to be set.
		registerSdpEvent();
		showRichText();
	}

	@Override
	public void inject(AppComponent appComponent) {
		appComponent.inject(this);
	}

	/**
	 * Adds ten identical icons, each labelled "122" and loaded from the same URL, so the layout
	 * has enough items to wrap across lines.
	 */
	private void showRichText() {
		String url = "http://gateway.example/static/img/zan.png";

		mAutoLineLayout.addView(getIconView("122", url));
		mAutoLineLayout.addView(getIconView("122", url));
		mAutoLineLayout.addView(getIconView("122", url));
		mAutoLineLayout.addView(getIconView("122", url));
		mAutoLineLayout.addView(getIconView("122", url));
		mAutoLineLayout.addView(getIconView("122", url));
		mAutoLineLayout.addView(getIconView("122", url));
		mAutoLineLayout.addView(getIconView("122", url));
		mAutoLineLayout.addView(getIconView("122", url));
		mAutoLineLayout.addView(getIconView("122", url));
	}

	private View getIconView(String iconName, String iconUrl) {
		// Inflating with a null parent means layout_* attributes on the inflated root are not
		// applied; the view gets its parameters when it is added to the layout.
		View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.apc_view_appraisal_icon, null);

		TextView tvName = (TextView) view.findViewById(R.id.tv_name);
		ImageView imageView = (ImageView) view.findViewById(R.id.iv_icon);

		tvName.setText(iconName);

		// Glide loads the image asynchronously, and the ImageView is filled after this method has
		// returned.
		Glide.with(getBaseContext()).load(iconUrl).into(imageView);

		return view;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		mBizId = mEtBizId.getText().toString().trim();
		mObjectId = mEtObjectId.getText().toString().trim();
		if (R.id.tv_comment == id) {
			// Built by concatenation, not format, and the values are not URL-encoded. For example,
			// biz "x" and object "y" give ...comment?biz_id=x&object_id=y&object_name=a.
			String url = "cmp://com.nd.sdp.component.elearning-appraise-pro/comment?biz_id=" + mBizId + "&object_id=" + mObjectId + "&object_name=a";
			AppFactory.instance().getIApfPage().goPage(this, url);
		} else if (R.id.tv_check_others == id) {
			String url = "cmp://com.nd.sdp.component.elearning-appraise-pro/others?biz_id=%s&object_id=%s";
			AppFactory.instance().getIApfPage().goPage(this, String.format(url, mBizId, mObjectId));
		} else if (R.id.tv_check_others_can_comment == id) {
			// Same page as tv_check_others, plus show_appraise_entrance=true and object_name=a.
			String url = "cmp://com.nd.sdp.component.elearning-appraise-pro/others?biz_id=%s&object_id=%s&show_appraise_entrance=true&object_name=a";
			AppFactory.instance().getIApfPage().goPage(this, String.format(url, mBizId, mObjectId));
		} else if (R.id.tv_check_mine == id) {
			String url = "cmp://com.nd.sdp.component.elearning-appraise-pro/mine?biz_id=%s&object_id=%s";
			AppFactory.instance().getIApfPage().goPage(this, String.format(url, mBizId, mObjectId));
		} else if (R.id.tv_check_others2me == id) {
			String url = "cmp://com.nd.sdp.component.elearning-appraise-pro/forme?biz_id=%s&object_id=%s";
			AppFactory.instance().getIApfPage().goPage(this, String.format(url, mBizId, mObjectId));
		} else if (R.id.tv_picture_browser == id) {
			ArrayList<String> imageUrls = new ArrayList<>();
			imageUrls.add("http://i2.bvimg.com/6764/558664c8e22401e9.jpg");
			imageUrls.add("http://i4.bvimg.com/6764/46beb8e67baa1056.jpg");
			imageUrls.add("http://i2.bvimg.com/6764/68855f79e79579b8.gif");
			imageUrls.add("http://i4.bvimg.com/6764/35060681923bfc6b.jpg");
			imageUrls.add("http://i4.bvimg.com/6764/acd735fc1046ad6f.gif");

			// Opens the browser on these five sample images, starting at index 0, the first one.
			IntentUtils.startPictureExplorerActivity(this, imageUrls, 0);
		} else if (R.id.tv_nested == id) {
			// The object id is passed before the biz id here, which is the reverse of the URL
			// parameters.
			NestedModeActivity.start(this, mObjectId, mBizId);
		} else if (R.id.tv_wjt == id) {
			String url = "cmp://com.nd.sdp.component.elearning-appraise-pro/others_wjt?biz_id=%s&object_id=%s";
			AppFactory.instance().getIApfPage().goPage(this, String.format(url, mBizId, mObjectId));
		}
	}

	private void registerSdpEvent() {
		// 注册评价事件
		AppFactory.instance().getIApfEvent().registerEvent(getBaseContext(), "ELE_APPRAISE_PRO_FEEDBACK", "com.nd.sdp.component.elearning-appraise-pro", "ELE_APPRAISE_PRO_FEEDBACK", false);
	}
}
