/*
 * Runs the screen for creating or editing a group invitation: a text message with image and video
 * tiles, a valid-days count from 1 to 7 or permanent (0), and a join policy. onCreate reads the
 * group, invitation, days and policy from the intent or from saved state, then builds the views,
 * creates the presenter and binds listeners, in that order. The presenter reads the form and
 * reports progress, success, errors, group deletion and role changes through the callback field.
 * The days and policy fields are shared by the controls, the change checks and the callback. The
 * emotionPending flag is shared by the emotion panel methods and the keyboard layout listener. The
 * confirm menu submits through the presenter, and back checks for unsaved changes before leaving.
 */
package com.nd.module_im.group.invitation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.MediaType;
import com.nd.android.sdp.common.photopicker.entity.PhotoIncludeVideoResult;
import com.nd.android.sdp.common.photopicker.utils.PickerDataUtils;
import com.nd.android.sdp.im.common.emotion.library.IEmotionEventV2;
import com.nd.android.sdp.im.common.emotion.library.view.EmotionView;
import com.nd.android.social.mediaRecorder.bean.VideoInfo;
import com.nd.android.social.mediaRecorder.internal.RecorderOption;
import com.nd.app.preschool.training.R;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.ImMaterialDialogUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.invitation.platter.ImageTile;
import com.nd.module_im.group.invitation.platter.TileType;
import com.nd.module_im.group.invitation.platter.VideoTile;
import com.nd.module_im.group.widget.ChatGroupInvitationCommonView;
import com.nd.module_im.im.util.ExceptionUtils;
import com.nd.module_im.im.util.FileUtils;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.editwidget.filetransmit.data.CSSession;
import com.nd.sdp.im.editwidget.pickerbar.bar.DefaultPickerBar;
import com.nd.sdp.im.editwidget.pickerbar.picker.DefaultEmotionPicker;
import com.nd.sdp.im.editwidget.pickerbar.picker.DefaultImagePicker;
import com.nd.sdp.im.editwidget.pickerbar.picker.DefaultVideoRecordPicker;
import com.nd.sdp.im.editwidget.pickerbar.picker.ImagePicker;
import com.nd.sdp.im.editwidget.pickerbar.picker.VideoRecordPicker;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.enumConst.GroupInvitationPolicy;
import nd.sdp.android.im.sdk.group.invitation.CsSession;
import nd.sdp.android.im.sdk.group.invitation.Invitation;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * The picker bar calls back into this activity through the emotion, image and video picker
 * interfaces once initPresenter registers the pickers. Through these calls it asks for request
 * codes, configs and pre-checks, and it hands over results.
 */
public class GroupInvitationEditActivity extends BaseIMCompatActivity implements InvitationEditView,
		DefaultEmotionPicker.EmotionEventProvider, ImagePicker.ImageInfoProvider,
		VideoRecordPicker.IVideoRecordInfoProvider {

	/**
	 * A value of 0 or less takes the branch in onCreate that reads only a group name and skips the
	 * invitation, group and role lookups.
	 */
	private long groupId;
	private long groupNum;

	private ChatGroupInvitationCommonView invitationView;

	private LinearLayout bottomLayout = null;
	private EmotionView emotionView;
	private DefaultPickerBar pickerBar = null;

	private SwitchCompat permanentSwitch;
	private TextView daysText;
	private ImageButton plusButton;
	private ImageButton minusButton;
	private RadioButton withConditionRadio;
	private RadioButton unlimitedRadio;

	private InvitationPresenter presenter;
	private MaterialDialog progressDialog;

	private String groupName;

	private Invitation invitation;

	/**
	 * Holds 0 for a permanent invitation; setDays clamps the number shown to 1..7 but stores the
	 * raw value.
	 */
	private int days = 1;
	/**
	 * These defaults are what isDaysChanged and isPolicyChanged compare against when there is no
	 * invitation to edit.
	 */
	private GroupInvitationPolicy policy = GroupInvitationPolicy.BY_REQUEST;

	/**
	 * Stays true while the emotion panel is shown or about to be shown, so the layout listener
	 * keeps the bottom bar visible even though no keyboard is up.
	 */
	private boolean emotionPending = false;

	private Group group;

	private RoleInfo role;

	/**
	 * Opens the editor for a result only when the group is cached locally; otherwise it shows a
	 * toast. Only the role's id goes into the intent, and a null info throws before the activity
	 * starts.
	 */
	public static void start(Activity activity, int requestCode, long gid, long num,
			RoleInfo info, Invitation invitation){
        Group group = _IMManager.instance.getMyGroups().getLocalGroupByGid(gid);
        if (group != null) {
		    Intent intent = new Intent(activity, GroupInvitationEditActivity.class);
		    intent.putExtra("group_id", gid);
		    intent.putExtra("invitation", invitation);
		    intent.putExtra("group_num", num);
		    intent.putExtra("group_role", info.getId());
		    activity.startActivityForResult(intent, requestCode);
        } else
            ToastUtils.display(activity, R.string.im_chat_not_found_group_detail);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the presenter that initPresenter created and started.
		presenter.destroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A fresh start reads from the intent, and a recreation reads from the saved bundle.
		// Policy and days are restored only in the second case; a fresh edit starts from the
		// invitation's days and policy, or from the defaults BY_REQUEST and 1 day for a new invitation.
		if (savedInstanceState == null) {
			Intent intent = getIntent();
			groupId = intent.getLongExtra("group_id", 0);
			// Without a positive group id, only the group name is read; invitation, days and
			// policy keep their defaults.
			if (groupId <= 0) {
				groupName = intent.getStringExtra("group_name");
			} else {
				invitation = (Invitation) intent.getSerializableExtra("invitation");
				if (invitation != null) {
					days = invitation.getDays();
					policy = invitation.getPolicy();
				}
				groupNum = intent.getLongExtra("group_num", 0);
				group = _IMManager.instance.getMyGroups().getLocalGroupByGid(groupId);
				loadRole();
			}
		} else {
			groupId = savedInstanceState.getLong("group_id", 0);
			if (groupId <= 0) {
				groupName = savedInstanceState.getString("group_name");
			} else {
				invitation = (Invitation) savedInstanceState.getSerializable("invitation");
				groupNum = savedInstanceState.getLong("group_num", 0);
				group = _IMManager.instance.getMyGroups().getLocalGroupByGid(groupId);
				loadRole();

				// Restores the values the user had set rather than the invitation's own, so
				// unsaved edits survive recreation; missing keys fall back to BY_REQUEST and 1
				// day.
				policy = GroupInvitationPolicy.getByValue(savedInstanceState.getString
						("policy", GroupInvitationPolicy.BY_REQUEST.getValue()));
				days = savedInstanceState.getInt("days", 1);
			}
		}

		// initViews must run before initPresenter, which uses the found views. initPresenter sets
		// the switch before bindListeners attaches its listener, so that initial setChecked does
		// not trigger the listener.
		this.setContentView(R.layout.im_chat_activity_group_invitation_edit);

		initViews();
		initPresenter();
		bindListeners();
	}

	/**
	 * Depends on the group being found by groupId; the result is replaced later if onRoleUpdated
	 * delivers a new role for the current user.
	 */
	private void loadRole() {
		role = _IMManager.instance.getMyGroups().getLocalGroupByGid(groupId).getMyRoleInfo();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saves the current edit state, so the saved-bundle branch of onCreate can rebuild the
		// same form.
		outState.putLong("group_id", groupId);
		outState.putLong("group_num", groupNum);

		outState.putInt("group_role", role.getId());
		outState.putSerializable("invitation", invitation);

		outState.putString("policy", policy.getValue());
		outState.putInt("days", days);
		super.onSaveInstanceState(outState);
	}

	private void initViews() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		if (toolbar != null) {
			toolbar.setTitle(R.string.im_chat_group_invitation);
		}

		setSupportActionBar(toolbar);

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		invitationView = (ChatGroupInvitationCommonView) findViewById(R.id.invitation_common_view);
		
		// Goes through invitationView, so it must follow the findViewById above it.
		callback.getPlatter().setEditable(true);

		emotionView = (EmotionView) findViewById(R.id.ev_emotion);
		// Ties the emotion panel to the invitation's edit text; its send callback does nothing
		// here.
		emotionView.init(4, new IEmotionEventV2() {
			@Override
			public void onEmotionSend(String emotionCode, int emotionId, int emotionSize, long emotionType) {
			}
		}, invitationView.getEditText());

		bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
		pickerBar = (DefaultPickerBar) findViewById(R.id.picker_bar);

		permanentSwitch = (SwitchCompat) findViewById(R.id.sc_is_permanent);

		daysText = (TextView) findViewById(R.id.tv_days);
		minusButton = (ImageButton) findViewById(R.id.ib_minus);
		plusButton = (ImageButton) findViewById(R.id.ib_plus);

		withConditionRadio = (RadioButton) findViewById(R.id.rb_with_condition);
		unlimitedRadio = (RadioButton) findViewById(R.id.rb_unlimited);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// Hands every result to the picker bar without filtering by request code here.
		pickerBar.onActivityResult(requestCode, resultCode, data);
	}

	private void initPresenter() {
		// Builds and starts the presenter only once, with the callback as its link back to this
		// screen.
		if (presenter == null) {
			presenter = new InvitationPresenterImpl(callback, groupId);
			presenter.start();
		}

		// The invitation view is filled first, and its tiles are backed up right after, before the
		// user can add or remove any.
		invitationView.init(invitation, this, groupId, groupNum, true);
		callback.getPlatter().backUpTiles();

		// The image and video pickers depend on feature flags, while the emotion picker is always
		// added.
		if (FeatureSupport.isImagePickerEnabled()) {
			DefaultImagePicker imagePicker = new DefaultImagePicker(this, this);
			pickerBar.addPicker(imagePicker);
		}

		DefaultEmotionPicker emotionPicker = new DefaultEmotionPicker(this, this);
		pickerBar.addPicker(emotionPicker);

		if (FeatureSupport.isVideoRecordEnabled()) {
			DefaultVideoRecordPicker videoPicker = new DefaultVideoRecordPicker(this, this);
			pickerBar.addPicker(videoPicker);
		}

		// Starts from the current days and policy (an existing invitation's, read in onCreate, or
		// the restored values).
		setDays(days);
		setPolicy(policy);

		// A days value of 0 opens the screen with the permanent switch on.
		updatePermanentSwitch();
	}

	private void updatePermanentSwitch() {
		if (days == 0) {
			permanentSwitch.setChecked(true);
		} else {
			permanentSwitch.setChecked(false);
		}
	}

	/**
	 * 设置有效天数
	 */
	private void setDays(int days) {
		this.days = days;
		int validDay = (this.days < 1) ? 1 : this.days;
		validDay = (validDay > 7) ? 7 : validDay;

		this.daysText.setText(String.valueOf(validDay));
		if (this.days == 0) {
			this.minusButton.setEnabled(false);
			this.plusButton.setEnabled(false);
		} else {
			this.minusButton.setEnabled(validDay > 1);
			this.plusButton.setEnabled(validDay < 7);
		}
	}

	/**
	 * Keeps both radios in step with the field; any other policy value leaves both unchecked.
	 */
	private void setPolicy(GroupInvitationPolicy policy) {
		this.policy = policy;
		withConditionRadio.setChecked(policy == GroupInvitationPolicy.BY_REQUEST);
		unlimitedRadio.setChecked(policy == GroupInvitationPolicy.ALLOW_ALL_INVITEE);
	}

	private void bindListeners() {
		View v = findViewById(R.id.sl_content);
		if (v != null) {
			v.setOnTouchListener(touchListener);
		}

		// The edit text shares the content's touch listener, so tapping it also goes through the
		// tap test.
		invitationView.getEditText().setOnTouchListener(touchListener);

		minusButton.setOnClickListener(clickListener);
		plusButton.setOnClickListener(clickListener);
		// Turning the switch on sets days to 0 and locks both buttons but leaves the shown number
		// as it was. Turning it off from 0 falls back to 1, which shows 1, disables minus and
		// enables plus.
		permanentSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					days = 0;
					minusButton.setEnabled(false);
					plusButton.setEnabled(false);
				} else {
					if (days == 0) {
						days = 1;
					}
					setDays(days);
				}
			}
		});
		withConditionRadio.setOnClickListener(clickListener);
		unlimitedRadio.setOnClickListener(clickListener);

		setupKeyboardListener();
	}

	/**
	 * On each layout pass, estimates the keyboard height as root height minus visible frame height
	 * minus the navigation and status bar heights. For example, 1920 − 1000 − 120 − 60 = 740,
	 * which is above 0, so the bottom bar is shown.
	 */
	private void setupKeyboardListener() {
		final View rootView = findViewById(R.id.rrl_rootview);
		if (rootView != null) {
			rootView.getViewTreeObserver().addOnGlobalLayoutListener(
					new ViewTreeObserver.OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout() {
							Rect r = new Rect();
							rootView.getWindowVisibleDisplayFrame(r);

							int screenHeight = rootView.getRootView().getHeight();
							int visibleHeight = r.bottom - r.top;
							int keyboardHeight = screenHeight - visibleHeight - CommonUtils.getNavigationBarHeight(GroupInvitationEditActivity.this)
									- CommonUtils.getStatusBarHeight(GroupInvitationEditActivity.this);

							if (keyboardHeight > 0 || emotionPending) {
								bottomLayout.setVisibility(View.VISIBLE);
							} else {
								bottomLayout.setVisibility(View.GONE);
							}
						}
					}
			);
		}
	}

	/**
	 * Treats a touch as a tap when it lasts at most 500 ms and moves less than 5 px on each axis.
	 * A tap opens the keyboard; a longer press, a drag or a cancel hides both the keyboard and the
	 * emotion panel. For example, 300 ms with a 3 px move is a tap, but 600 ms is not. It returns
	 * false so the touched view still handles the event itself.
	 */
	private View.OnTouchListener touchListener = new View.OnTouchListener() {
		private float downX, downY;
		private long downTime = 0L;
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					downTime = System.currentTimeMillis();
					downX = event.getX();
					downY = event.getY();
					break;
				}
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP: {
					long upTime = System.currentTimeMillis();
					int x = (int) Math.abs(event.getX() - downX);
					int y = (int) Math.abs(event.getY() - downY);
					if (upTime - downTime > 500 || x >= 5 || y >= 5) {
						hideEmotionPanel();
						hideSoftInput();
					} else {
						showInputMethod();
					}
				}
			}

			return false;
		}
	};

	/**
	 * Steps days by one within 1..7, so minus at 1 stays at 1 and plus at 7 stays at 7. The
	 * clicked radio sets the policy.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v == null) {
				return;
			}

			if (v.equals(minusButton)) {
				int d = days - 1;
				d = (d < 1) ? 1 : d;
				setDays(d);
			} else if (v.equals(plusButton)) {
				int d = days + 1;
				d = (d > 7) ? 7 : d;
				setDays(d);
			} else if (v.equals(withConditionRadio)) {
				setPolicy(GroupInvitationPolicy.BY_REQUEST);
			} else if (v.equals(unlimitedRadio)) {
				setPolicy(GroupInvitationPolicy.ALLOW_ALL_INVITEE);
			}
		}
	};

	/**
	 * Closes the emotion panel before the keyboard is asked to appear, so the two are not shown
	 * together.
	 */
	private void showInputMethod() {
		hideEmotionPanel();
		showSoftInputDelayed();
		if (invitationView.getEditText() != null) {
			invitationView.getEditText().requestFocus();
		}
	}

	/**
	 * Waits 100 ms, then forces the keyboard onto the edit text on the main thread. The timer is
	 * composed with the activity lifecycle binding, and errors are only printed.
	 */
	private void showSoftInputDelayed(){
		Observable.timer(100, TimeUnit.MILLISECONDS)
				.compose(this.<Long>getActivityLifecycleProvider()
                .<Long>bindToLifecycle())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Long>() {
					@Override
					public void call(Long aLong) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.showSoftInput(invitationView.getEditText(),
                                InputMethodManager.SHOW_FORCED);
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						throwable.printStackTrace();
					}
				});
	}

	/**
	 * Uses the edit text's window token, so it does nothing until initViews has set
	 * invitationView.
	 */
	private void hideSoftInput() {
		if (invitationView != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(invitationView.getEditText().getWindowToken(), 0);
		}
	}

	@Override
	public int getImagePickerRequestCode() {
		return 0x1001;
	}

    @Override
    public PickerConfig getImagePickerConfig() {
        return presenter.buildPickerConfig(9,
                1);
    }

    @Override
	public void onPickImageOrVideoResult(PhotoIncludeVideoResult photoIncludeVideoResult) {
		if (photoIncludeVideoResult != null) {
            presenter.clearPicked();

			List<BaseTile> imageTiles = callback.getPlatter().getExistedTiles(TileType.Image.getTileClass());
			List<BaseTile> videoTiles = callback.getPlatter().getExistedTiles(TileType.Video.getTileClass());

			// The existing tiles were saved into lists above, so clearing here loses nothing
			// before they are re-added in order.
			callback.getPlatter().clearAllTiles();

			if (imageTiles != null && !imageTiles.isEmpty()) {
				for (BaseTile tile : imageTiles) {
					callback.getPlatter().addTile(tile);
				}
			}

			List<IPickerData> iPickerDatas = PickerDataUtils.selectPickerDataList(photoIncludeVideoResult.getPickerDataList(), MediaType.IMAGE);
			if (iPickerDatas != null && !iPickerDatas.isEmpty()) {
				for (IPickerData data : iPickerDatas) {
					if (FileUtils.isFileExist(data.getPath())) {
						ImageTile imageTile = presenter.createImageTile(this, data.getPath(),
								this);
						callback.getPlatter().addTile(imageTile);
					}
				}
			}

			if (videoTiles != null && !videoTiles.isEmpty()) {
				for (BaseTile tile : videoTiles) {
					callback.getPlatter().addTile(tile);
				}
			}

			iPickerDatas = PickerDataUtils.selectPickerDataList(photoIncludeVideoResult.getPickerDataList(), MediaType.VIDEO);
			if (iPickerDatas != null && !iPickerDatas.isEmpty()) {
				for (IPickerData data : iPickerDatas) {
					if (FileUtils.isFileExist(data.getPath())) {
						VideoTile videoTile = presenter.createVideoTile(this, data.getPath(), this);
						if (videoTile != null) {
							callback.getPlatter().addTile(videoTile);
						}
					}
				}
			}
		}
	}

	@Override
	public int getVideoRecordReqeustCode() {
		return 0x1004;
	}

	@Override
	public int getVideoRecordPermissionRequestCode() {
		return 0;
	}

	@Override
	public boolean preRecordCheck() {
		if (!prePickImageCheck()) {
			return false;
		}

		List<BaseTile> videoTiles = callback.getPlatter().getExistedTiles(
				TileType.Video.getTileClass());
		if (videoTiles != null && videoTiles.size() > 0) {
			ToastUtils.display(this, getString(R.string.im_max_select_video_limit, 1));
			return false;
		}

		return true;
	}

	@Override
	public void doStuffBeforeRecordVideo() {
		hideSoftInput();
	}

	@Override
	public boolean prePickImageCheck() {
		if (callback.getPlatter().getAllTiles() == null || callback.getPlatter()
				.getAllTiles().isEmpty()) {
			return true;
		}

        int maxSelectNum = 9;
        if (callback.getPlatter().getAllTiles().size() >= maxSelectNum) {
            ToastUtils.display(this, getString(R.string.im_max_select_conact_limit, maxSelectNum));
            return false;
        }
		return true;
	}

	@Override
	public void doStuffBeforePickImage() {
		hideSoftInput();
	}

	@Override
	public RecorderOption getVideoRecordConfig() {
		return presenter.buildRecorderOption();
	}

	@Override
	public void onVideoRecorded(VideoInfo videoInfo) {
		if (videoInfo != null) {
			VideoTile videoTile = presenter.createVideoTile(this, videoInfo, this);
			if (videoTile != null) {
				callback.getPlatter().addTile(videoTile);
			}
		}
	}

	@Override
	public void onClickOnEmotionPicker(View emotionButton) {
		if (emotionView.getVisibility() != View.VISIBLE) {
			emotionPending = true;
			hideSoftInput();
			Observable.timer(100, TimeUnit.MILLISECONDS)
					.compose(this.<Long>getActivityLifecycleProvider()
							.<Long>bindToLifecycle())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Action1<Long>() {
						@Override
						public void call(Long aLong) {
							showEmotionPanel();
						}
					}, new Action1<Throwable>() {
						@Override
						public void call(Throwable throwable) {
							throwable.printStackTrace();
						}
					});
		} else {
			showSoftInputDelayed();
			hideEmotionPanel();
		}
	}

	/**
	 * Marks the panel pending even when it is already visible, but returns true only when it
	 * actually changed the visibility.
	 */
	private boolean showEmotionPanel() {
		emotionPending = true;
		if (emotionView != null && emotionView.getVisibility() != View.VISIBLE) {
			emotionView.setVisibility(View.VISIBLE);
			return true;
		}
		return false;
	}

	/**
	 * Returns true only when it actually hid the panel; onBackPressed relies on this to spend one
	 * back press on closing it.
	 */
	private boolean hideEmotionPanel() {
		emotionPending = false;
		if (emotionView != null && emotionView.getVisibility() != View.GONE) {
			emotionView.setVisibility(View.GONE);
			return true;
		}
		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.im_chat_group_invitation_edit, menu);
		// Swaps the confirm item's icon for the skin's drawable after inflating.
		menu.findItem(R.id.chat_menu_confirm).setIcon(
				CommonSkinUtils.getDrawable(this, R.drawable.general_top_icon_confirm));
		return true;
	}

	private boolean paused = false;

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
		// The platter is paused and the keyboard hidden whenever the screen loses the foreground.
		callback.getPlatter().onPause();
		hideSoftInput();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		} else if (item.getItemId() == R.id.chat_menu_confirm) {
			// Without a network connection, confirm only shows a toast and nothing is submitted.
			if (!NetWorkUtils.isNetworkAvaiable(this)) {
				ToastUtils.display(this, R.string.im_chat_network_invalid);
			} else {
				hideSoftInput();
				// A new invitation, or an existing one with no edits, is submitted at once. Only
				// changes to an existing invitation ask for confirmation first.
				if (invitation != null && hasChanges()) {
					new MaterialDialog.Builder(this)
							.title(R.string.im_chat_prompt)
							.content(R.string.im_chat_group_invitation_modify_tip)
							.positiveText(R.string.im_chat_confirm)
							.negativeText(R.string.im_chat_cancel)
							.onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.cancel();
                                    // send modify request
                                    presenter.submit();
                                }
                            }).onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.cancel();
                                }
                            }).show();
				} else {
					presenter.submit();
				}
			}
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * The presenter reads the form through these getters and reports back through the other
	 * methods. The getters read the current fields, so they return what is on screen at the moment
	 * of the call.
	 */
	private InvitationPresenter.PresenterCallback callback = new InvitationPresenter.PresenterCallback() {
		@Override
		public void showProgress() {
			// Hides any dialog already showing before creating a new one, so repeated calls leave
			// only one progress dialog on screen.
			hideProgress();
			progressDialog = ImMaterialDialogUtil.createMaterialProgressDialog(GroupInvitationEditActivity.this, null, getString(R.string.im_chat_group_invitation_requesting));
			if (!progressDialog.isShowing()) {
				progressDialog.show();
			}
		}

		@Override
		public void hideProgress() {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.cancel();
			}
		}

		@Override
		public void onError(Throwable e) {
			ToastUtils.display(GroupInvitationEditActivity.this, ExceptionUtils.getDisplayMessage(GroupInvitationEditActivity.this, e));
		}

		@Override
		public void onSuccess(Invitation invitation) {
			ToastUtils.display(GroupInvitationEditActivity.this, R.string.im_chat_group_invitation_edit_success);
			Intent data = new Intent();
            data.putExtra("invitation", invitation);
            setResult(RESULT_OK, data);
			finish();
		}

		@Override
		public String getMessage() {
			// Falls back to an empty string before the view exists, so the change checks never see
			// null here.
			return invitationView == null ? "" : invitationView.getInvitationMsg().toString();
		}

		@Override
		public String getPolicyValue() {
			return policy.getValue();
		}

		@Override
		public IPlatter getPlatter() {
			return invitationView.getPlatter();
		}

		@Override
		public Context getContext() {
			return GroupInvitationEditActivity.this;
		}

		@Override
		public int getDays() {
			// A checked switch wins, so this reports 0 whatever days holds.
			return permanentSwitch.isChecked() ? 0 : days;
		}

		@Override
		public void onGroupDeleted(long gid) {
			if (gid == groupId) {
				ToastUtils.display(getApplicationContext(), R.string.im_chat_group_has_been_deleted);
				finish();
			}
		}

		@Override
		public void onRoleUpdated(long gid, List<String> unis, RoleInfo update) {
			if (groupId == gid && update != null) {
				String currentUri = IMGlobalVariable.getCurrentUri();
				for (String uri : unis) {
					if (uri.equals(currentUri)) {
						role = update;
						if (!role.isAllowEditInvitation()) {
							ToastUtils.display(getApplicationContext(), R.string.im_chat_group_member_role_degrade);
							finish();
						}
					}
				}
			}
		}

		@Override
		public void onGroupUpdated(Group group, Map<String, Object> map) {
			// Refreshes the header only for an update to this group with a non-null change map.
			if (group != null && map != null && group.getGid() == groupId && invitationView != null) {
				invitationView.refreshGroupInfo(groupId, groupNum);
			}
		}
	};

	@Override
	public void onBackPressed() {
		if (!hideEmotionPanel()) {
			if (hasChanges()) {
				new MaterialDialog.Builder(this)
						.title(R.string.im_chat_prompt)
						.content(R.string.im_chat_group_invitation_exit_tip)
						.positiveText(R.string.im_chat_confirm)
						.negativeText(R.string.im_chat_cancel)
						.onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.cancel();
                                finish();
                            }
                        }).onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.cancel();
                            }
                        }).show();
			} else {
				super.onBackPressed();
			}
		}
	}

	/**
	 * Short-circuits in order, so later checks are skipped once the message differs.
	 */
	private boolean hasChanges() {
		return isMessageChanged() || isTilesChanged() || isDaysChanged() || isPolicyChanged();
	}

	private boolean isMessageChanged() {
		if (invitation == null) {
			return !TextUtils.isEmpty(callback.getMessage());
		}

		// Compares the on-screen text with the invitation's stored text, so any edit, even
		// whitespace, counts as a change.
		return !callback.getMessage().equals(invitation.getText());
	}

	private boolean isTilesChanged() {
		return callback.getPlatter() != null && callback.getPlatter().isChanged();
	}

	/**
	 * Reads the days field rather than the switch. With no invitation, any value but 1 counts as a
	 * change; turning permanent on sets 0 and therefore counts.
	 */
	private boolean isDaysChanged() {
		if (invitation == null) {
			return !(days == 1);
		}

		return !(days == invitation.getDays());
	}

	private boolean isPolicyChanged() {
		// With no invitation, any policy but BY_REQUEST counts as a change.
		if (invitation == null) {
			return !(policy == GroupInvitationPolicy.BY_REQUEST);
		}

		return !(policy == invitation.getPolicy());
	}

	@Override
	public Observable<CSSession> getSessionObservable() {
		return group.getInvitationSessionObservable()
                 .map(new Func1<CsSession, CSSession>() {
					 @Override
					 public CSSession call(CsSession csSession) {
						 return toCSSession(csSession);
					 }

					 private CSSession toCSSession(CsSession csSession) {
						 CSSession cssession = new CSSession();
						 cssession.setExpireAt(csSession.getExpireAt());
						 cssession.setPath(csSession.getPath());
						 cssession.setSession(csSession.getSession());
						 return cssession;
					 }
				 })
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler());
	}

}
