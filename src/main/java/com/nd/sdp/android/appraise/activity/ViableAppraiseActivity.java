/*
 * A screen that shows only a centered empty state with a no-data icon and a "disabled" message,
 * plus a cancel icon that closes it. start launches it from any Context. onCreate sets the layout,
 * looks up the cancel icon, attaches its close listener, and then builds and shows the empty
 * state.
 */
package com.nd.sdp.android.appraise.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.appraise.base.CustomLemonMvpDiActivity;
import com.nd.sdp.android.appraise.base.CustomLemonView;
import com.nd.sdp.android.appraise.di.AppComponent;
import com.nd.sdp.android.appraise.presenter.EmptyPresenter;
import com.nd.sdp.android.appraise.utils.IntentUtils;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.imapp.fix.Hack;

public class ViableAppraiseActivity extends CustomLemonMvpDiActivity<CustomLemonView, EmptyPresenter> implements View.OnClickListener {
	private ImageView mIvCancel;

	public ViableAppraiseActivity() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, ViableAppraiseActivity.class);
		// FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the context is not an Activity,
		// such as an application context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (IntentUtils.getActivity(context) == null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}

		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apc_activity_viable);
		// findViews must run before bindListener; otherwise mIvCancel is still null when the
		// listener is set.
		findViews();
		bindListener();
		initStateView();
	}

	private void initStateView() {
		// showEmpty is called straight after build, so the rl_viable area always shows the empty
		// state; the third argument is an empty string.
		StateViewManager.with(findViewById(R.id.rl_viable))
				.empty(getResources().getDrawable(R.drawable.apc_icon_no_data), getString(R.string.apc_disable), "")
				.showModel(StateViewManager.SHOW_MODE_CENTER)
				.build().showEmpty();
	}

	private void findViews() {
		mIvCancel = (ImageView) findViewById(R.id.iv_cancel);
	}

	private void bindListener() {
		mIvCancel.setOnClickListener(new View.OnClickListener() {
			{
				// Boolean.FALSE is never true, so this instance-initializer body never runs.
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void onClick(View v) {
				// Closing uses the outer activity's finish, because this is an anonymous listener.
				ViableAppraiseActivity.this.finish();
			}
		});

	}

	@Override
	public void inject(AppComponent appComponent) {
		appComponent.inject(this);
	}

	@Override
	public void onClick(View v) {

	}
}
