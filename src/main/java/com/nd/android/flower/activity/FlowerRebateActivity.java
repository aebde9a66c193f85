/*
 * Shows a screen for sending flowers back to groups of people and sends those flowers in batches.
 * Rebate limits load off the main thread. Then the views, three tab fragments and the item type
 * are set up, and the flower balance is fetched. Either button reads the current tab's fragment. A
 * send builds post data, checks everyone against the block list, and then issues one request per
 * group. People found on the block list are named in a toast and left out of the requests. All Rx
 * work is held in one CompositeSubscription, which is torn down in onDestroy.
 */
package com.nd.android.flower.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.android.backpacksystem.sdk.bean.SendFlowerPostData;
import com.nd.android.backpacksystem.sdk.util.ConstDefine;
import com.nd.android.flower.adapter.FlowerRebatePagerAdapter;
import com.nd.android.flower.service.FlowerRebateApi;
import com.nd.android.flower.fragment.FlowerRebateFragment;
import com.nd.android.flower.utils.FlowerRebateRegistry;
import com.nd.android.flower.utils.NetworkUtil2;
import com.nd.android.flower.utils.ToastUtil2;
import com.nd.android.flower.utils.UserNameUtil;
import com.nd.app.preschool.training.R;
import com.nd.commonResource.activity.SocialBaseCompatActivity;
import com.nd.sdp.android.blacklistlibrary.PullBlackManager;
import com.nd.sdp.android.support.TabLayoutCompat;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FlowerRebateActivity extends SocialBaseCompatActivity {
	private ViewPager viewPager;
	private TabLayout tabLayout;
	private String[] tabTitles;

	/**
	 * Read from local storage once the rebate data arrives; it goes with every balance fetch and
	 * every send request.
	 */
	private int itemType;
	/**
	 * Filled from the first entry of the loaded rebate array and passed to each fragment and to
	 * the multi-send screen.
	 */
	private int dayPerReceiveCountBirth;
	/**
	 * Filled from the second entry of the loaded rebate array.
	 */
	private int dayPerReceiveCount;

	/**
	 * Holds the pages in tab order, so a ViewPager position is also an index into this list; it
	 * stays empty until the rebate data loads.
	 */
	private final List<Fragment> fragments = new ArrayList<>();

	/**
	 * Caps how many names a block-list toast lists before it switches to a count.
	 */
	private int maxNameCount = 5;

	/**
	 * Collects the block-list checks, the name lookups, the send requests and the failure caching
	 * so that onDestroy can cancel them all.
	 */
	private CompositeSubscription subscriptions = new CompositeSubscription();

	public FlowerRebateActivity() {
		// The condition is always false, so nothing prints; the body only refers to the Hack
		// class.
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getText(R.string.flower_rebate_flower));
		setContentView(R.layout.flower_rebate_activity);

		// The views, tabs and button listeners are only wired once this load delivers its data, so
		// the buttons do nothing before that.
		loadRebateData(this);
	}

	/**
	 * Static and holding only a weak reference, so the pending load does not keep a closed
	 * activity alive; the IO thread fetches and the main thread applies.
	 */
	private static void loadRebateData(final FlowerRebateActivity context){
		final WeakReference<FlowerRebateActivity> weakReference = new WeakReference<>(context);
		Single.create(new Single.OnSubscribe<int[]>() {
            @Override
            public void call(SingleSubscriber<? super int []> singleSubscriber) {
                // If the activity has already been collected, the load fails instead of fetching;
                // onError ignores it, so the screen simply stays unset.
                if (null != weakReference.get()) {
                    singleSubscriber.onSuccess(FlowerRebateApi.getRebateData(weakReference.get()));
                } else {
                    singleSubscriber.onError(new Throwable());
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<int[]>() {
            @Override
            public void onSuccess(int []val) {
                // Skips applying when the activity is gone or finishing, because views and
                // fragments must not be set up on a dying screen.
                if(weakReference.get() != null && !weakReference.get().isFinishing()){
                    weakReference.get().applyRebateData(val);
                }
            }

            @Override
            public void onError(Throwable error) {
            }
        });

	}

	/**
	 * Expects at least two entries in val. Views must be found here before the adapter and tabs
	 * are used, and the tabs must be bound to the pager before their titles can be set.
	 */
	private void applyRebateData (int []val) {

		dayPerReceiveCountBirth = val[0];
		dayPerReceiveCount = val[1];

		initViews();

		FlowerRebateRegistry.getInstance().register(this);

		tabTitles = getResources().getStringArray(R.array.flower_rebate_flower_tab_title);

		fragments.add(FlowerRebateFragment.newInstance(0, false, dayPerReceiveCountBirth, dayPerReceiveCount));
		fragments.add(FlowerRebateFragment.newInstance(1, false, dayPerReceiveCountBirth, dayPerReceiveCount));
		// Only the third page gets true as its second argument; all three share the same per-day
		// limits.
		fragments.add(FlowerRebateFragment.newInstance(2, true, dayPerReceiveCountBirth, dayPerReceiveCount));

		FlowerRebatePagerAdapter pagerAdapter = new FlowerRebatePagerAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);

		tabLayout.setupWithViewPager(viewPager);

		setTabTitles();

		// Must be set before fetchFlowerAmount, which passes itemType to the balance query.
		itemType = ConstDefine.getFlowerItemTypeFromLocal(FlowerRebateActivity.this);

		fetchFlowerAmount(false);
	}

	private void initViews() {
		viewPager = (ViewPager) findViewById(R.id.vp_flower_rebate);
		// With three pages, a limit of 2 keeps every fragment alive, so the people a user picks on
		// one tab survive a switch to another.
		viewPager.setOffscreenPageLimit(2);

		TextView tvSendToThem = (TextView) findViewById(R.id.tv_send_to_them);
		tvSendToThem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlowerRebateFragment currentFragment = getCurrentFragment();
                if (currentFragment != null) {
                    final int peopleAmount = currentFragment.getPeopleAmount();
                    if (peopleAmount == 0) {
                        return;
                    }
                    // Taken together, this opens the multi-send screen only when the cached
                    // balance is positive and at least peopleAmount; for example, a balance of 3
                    // with 5 people shows the not-enough toast.
                    if (FlowerRebateApi.getFlowerCount(FlowerRebateActivity.this) > 0
                            && (FlowerRebateApi.getFlowerCount(FlowerRebateActivity.this) <= 0
                            || FlowerRebateApi.getFlowerCount(FlowerRebateActivity.this) >= peopleAmount)) {
                        Intent intent = new Intent(FlowerRebateActivity.this, MulFlowerSendActivity.class);
                        intent.putExtra("people_amount", peopleAmount);
                        intent.putExtra("flower_count", FlowerRebateApi.getFlowerCount(FlowerRebateActivity.this));
                        intent.putExtra("item_type", itemType);
                        intent.putExtra("day_per_receive_count_birth", dayPerReceiveCountBirth);
                        intent.putExtra("day_per_receive_count", dayPerReceiveCount);
                        // Request code 1001 is matched in onActivityResult, which sends the amount
                        // the other screen returns.
                        startActivityForResult(intent, 1001);
                    } else {
                        ToastUtil2.showToast(FlowerRebateActivity.this, R.string.flower_not_enough_flower);
                    }
                }
            }
        });

		TextView tvEquivalentRebate = (TextView) findViewById(R.id.tv_equivalent_rebate);
		tvEquivalentRebate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkAndRebate();
			}
		});

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(R.string.flower_rebate_flower);

		tabLayout = (TabLayout) findViewById(R.id.tabs);
		tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.flower_rebate_tab_text_color),
				ContextCompat.getColor(this, R.color.flower_rebate_tab_select_text_color));
		tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.flower_rebate_tab_indicator_color));
		tabLayout.setSelectedTabIndicatorHeight(getResources().getDimensionPixelOffset(R.dimen.flower_rebate_tab_indicator_height));
		tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
		tabLayout.setTabMode(TabLayout.MODE_FIXED);
		TabLayoutCompat.Companion.addOnTabSelectedListener(tabLayout, new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// Switches the page without a smooth scroll.
				viewPager.setCurrentItem(tab.getPosition(), false);
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});
	}

	@Override
	public boolean onSupportNavigateUp() {
		finish();
		return true;
	}

	/**
	 * Returns null before the fragments are added; otherwise it casts by the pager's position, so
	 * every page must be a FlowerRebateFragment.
	 */
	private FlowerRebateFragment getCurrentFragment() {
		if (fragments.isEmpty()) {
			return null;
		}
		int position = viewPager.getCurrentItem();
		return (FlowerRebateFragment) fragments.get(position);
	}

	/**
	 * Needs tabTitles to have at least as many entries as there are tabs, three here.
	 */
	private void setTabTitles() {
		for (int i = 0; i < tabLayout.getTabCount(); i++) {
			TabLayout.Tab tab = tabLayout.getTabAt(i);
			if (tab != null) {
				tab.setText(tabTitles[i]);
			}
		}
	}

	/**
	 * A result of -1 is treated as a failed fetch and leaves the stored balance alone; any other
	 * result is saved, and when isNeedEquivalentRebate is true the check runs again on the fresh
	 * value.
	 */
	private void fetchFlowerAmount(final boolean isNeedEquivalentRebate) {
		FlowerRebateApi.fetchFlowerCount(this, itemType,  new FlowerRebateApi.RebateAmountListener() {
			@Override
			public void onResult(int result, DaoException exception) {
				if (-1 != result) {
					FlowerRebateApi.saveFlowerCount(FlowerRebateActivity.this, result);
					if (isNeedEquivalentRebate) {
						checkAndRebate();
					}
				}
			}
		});
	}

	/**
	 * A negative cached balance makes it fetch first and retry through fetchFlowerAmount(true). If
	 * that fetch returns -1, no retry happens, so this cannot loop.
	 */
	private void checkAndRebate() {
		FlowerRebateFragment fragment = getCurrentFragment();
		if (fragment == null) {
			return;
		}
		final int peopleAmount = fragment.getPeopleAmount();
		if (peopleAmount == 0) {
			return;
		}

		if (FlowerRebateApi.getFlowerCount(FlowerRebateActivity.this) >= 0) {
			int rebateAmount = fragment.getRequiredAmount();
			// Example: balance 10 with a required amount of 12 shows the not-enough toast; a
			// balance of 12 goes on to send.
			if (FlowerRebateApi.getFlowerCount(FlowerRebateActivity.this) >= rebateAmount){
				rebateWithBalance();
			}else {
				ToastUtil2.showToast(FlowerRebateActivity.this, R.string.flower_not_enough_flower);
			}
		}else {
			fetchFlowerAmount(true);
		}
	}

	private void rebateWithBalance() {
		if(FlowerRebateApi.getFlowerCount(FlowerRebateActivity.this) > 0) {
			// Zero is passed as the amount, so the fragment chooses what each group gets in
			// buildPostDataList.
			sendRebateFlowers(0);
		}
	}

	/**
	 * pFlowerAmount is 0 for a send from the balance, or the valid amount returned by the
	 * multi-send screen. A null or empty post list sends nothing.
	 */
	private void sendRebateFlowers(int pFlowerAmount) {
		if (!NetworkUtil2.isNetworkConnected(FlowerRebateActivity.this)) {
			ToastUtil2.showToast(FlowerRebateActivity.this, R.string.flower_network_error);
			return;
		}

		final FlowerRebateFragment fragment = getCurrentFragment();
		if (fragment == null) {
			return;
		}
		final List<SendFlowerPostData> sendFlowerPostDataList = fragment.buildPostDataList(pFlowerAmount);

		if (sendFlowerPostDataList != null && !sendFlowerPostDataList.isEmpty()) {
			final List<Long> sendFlowerQueriedBlackList = new ArrayList<>();
			int rebateFlowerAmount = 0;
			int sendFlowerPostDataListSize = sendFlowerPostDataList.size();
			for (int i = 0; i < sendFlowerPostDataListSize; i++) {
				// The total is summed before any block-list filtering, and it is the number the
				// success toast reports.
				rebateFlowerAmount += sendFlowerPostDataList.get(i).getRebateFlowerAmount();
			}
			for (int i = 0; i < sendFlowerPostDataListSize; i++) {
				SendFlowerPostData sendFlowerPostData = sendFlowerPostDataList.get(i);
				for (SendFlowerPostData.SendFlowerPostDataItem sendFlowerPostDataItem : sendFlowerPostData.getItems()) {
					// Every recipient of every group goes into one block-list query; a person in
					// several groups appears more than once.
					sendFlowerQueriedBlackList.add(sendFlowerPostDataItem.getUid());
				}
			}

			final int finalRebateFlowerAmount = rebateFlowerAmount;
			subscriptions.add(
					PullBlackManager.INSTANCE.checkMultiPersonPullBlackResultAsyn(sendFlowerQueriedBlackList)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<Object>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // If the block-list check fails, everyone gets flowers, and a
                                    // null uid list also brings the success toast.
                                    sendRebateRequests(fragment, sendFlowerPostDataList,
                                            sendFlowerPostDataListSize, finalRebateFlowerAmount, null);
                                }

                                @Override
                                public void onNext(Object item) {
                                    Map<String, List<Long>> mapScriptable = (Map<String, List<Long>>) item;
                                    // If neither block-list key is in the result, nobody is
                                    // blocked, and the send goes to everyone.
                                    if (!mapScriptable.containsKey("blacklist_event_list_me_map_key") && !mapScriptable.containsKey("blacklist_black_list_map_key")) {
                                        sendRebateRequests(fragment, sendFlowerPostDataList,
                                                sendFlowerPostDataListSize, finalRebateFlowerAmount, null);
                                        return;
                                    }
                                    confirmBlackListAndNotify(mapScriptable, new BlackListCheckListener() {
                                        @Override
                                        public void onCheckComplete(List<Long> uidList) {
                                            sendRebateRequests(fragment, sendFlowerPostDataList,
                                                    sendFlowerPostDataListSize, finalRebateFlowerAmount, uidList);
                                        }
                                    });
                                }
                            }));
		}
	}

	private interface BlackListCheckListener {
		void onCheckComplete(List<Long> uidList);
	}

    /**
     * Calls the listener with the combined list of people who blocked the user and people the user
     * blocked, after showing a toast that names them. If the name lookup fails, it calls the
     * listener with null instead, which sends to everyone.
     */
    private void confirmBlackListAndNotify(Map<String, List<Long>> mapScriptable,
                                           BlackListCheckListener sendFlowerAfterCheckBlackListAndToastListener) {
        final List<Long> pullBlackMeList = getListOrEmpty(mapScriptable,
                "blacklist_event_list_me_map_key");
        final List<Long> myPullBlackList = getListOrEmpty(mapScriptable,
				"blacklist_black_list_map_key");
        // Copied, so adding the user's own blocks does not change pullBlackMeList, which the
        // message below still reads.
        final List<Long> pullBlackInteractionList = new ArrayList<>(pullBlackMeList);
		pullBlackInteractionList.addAll(myPullBlackList);

		// Zip waits for both name lookups and builds one message from the two name lists, with the
		// fail text added at the end.
		subscriptions.add(
				Observable.zip(UserNameUtil.getUserNames(pullBlackMeList),
						UserNameUtil.getUserNames(myPullBlackList), new Func2<List<String>,
								List<String>, Object>() {

							@Override
							public Object call(List<String> pullBlackMeNames, List<String> myPullBlackNames) {
								return buildNameMessage(pullBlackMeNames, myPullBlackNames);
							}

                            private String buildNameMessage(List<String> nameList,
                                                            List<String> nameList2) {
                                StringBuilder stringBuilder = buildBlackListMessage(nameList, pullBlackMeList, true);
                                stringBuilder = stringBuilder.append(buildBlackListMessage(nameList2, myPullBlackList, false));
                                stringBuilder.append(getString(R.string.flower_multi_send_flower_check_black_result_fail));
                                return stringBuilder.toString();
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Object>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                sendFlowerAfterCheckBlackListAndToastListener.onCheckComplete(null);
                            }

                            @Override
                            public void onNext(Object item) {
                                showResultToast((String) item);
                            }

                            private void showResultToast(String resultToast) {
								Toast.makeText(FlowerRebateActivity.this,resultToast, Toast.LENGTH_SHORT).show();
								sendFlowerAfterCheckBlackListAndToastListener.onCheckComplete(pullBlackInteractionList);
							}
                        }));
	}

    /**
     * Expects userInfos to line up with uids index by index. Empty uids give an empty builder, so
     * a missing group adds nothing. Example: 7 uids list 5 names, then the count suffix formatted
     * with 7, then the who-blocked-whom text.
     */
    private StringBuilder buildBlackListMessage(List<String> userInfos,
                                                List<Long> uids, boolean whoPullMeString) {
        StringBuilder toastSb = new StringBuilder();
        if (!uids.isEmpty()) {
            for (int dex = 0; dex < uids.size() && dex != maxNameCount; dex ++) {
                toastSb.append(userInfos.get(dex)).append(",");
            }
            // Drops the trailing comma left by the loop.
            toastSb = new StringBuilder(toastSb.substring(0, toastSb.length() - 1));
            if (uids.size() > maxNameCount) {
                toastSb.append(String
                        .format(
                                getString(R.string.flower_multi_send_flower_check_black_result_person_sub_append),
                                uids.size()));
            }
            toastSb.append(getString(whoPullMeString ? R.string.flower_multi_send_flower_check_pull_black_your
                    : R.string.flower_multi_send_flower_check_pull_black_by_your));
        }
        return toastSb;
    }


	/**
	 * Gives a fresh empty list when the key is absent, so the callers never meet null.
	 */
	private List<Long> getListOrEmpty(Map<String, List<Long>> mapScriptable, String key) {
        return mapScriptable.containsKey(key)
                ? mapScriptable.get(key) : new ArrayList<Long>();
	}

    /**
     * Issues one request per group without waiting for any of them. A non-null uidList removes
     * those recipients, through a copy, first; a failed group is cached by FlowerRebateApi.
     */
    private void sendRebateRequests(final FlowerRebateFragment fragment,
                                    final List<SendFlowerPostData> sendFlowerPostDataList,
                                    final int size,
                                    final int rebateFlowerAmount, List<Long> uidList) {
        for (int i = 0; i < size; i++) {
            SendFlowerPostData sendFlowerPostData = sendFlowerPostDataList.get(i);
            if (sendFlowerPostData == null) {
                continue;
            }
            if (uidList != null) {
                List<SendFlowerPostData.SendFlowerPostDataItem> sendFlowerPostDataItemList =
                        new ArrayList<>();
                for (SendFlowerPostData.SendFlowerPostDataItem item : sendFlowerPostData.getItems()) {
                    if (!uidList.contains(item.getUid())) {
                        sendFlowerPostDataItemList.add(item);
                    }
                }
                // Replaced with a copy so that the fragment's own post data is not changed. The
                // copy keeps the group's original rebate amount even when items were removed.
                sendFlowerPostData =
                        copyPostDataWithItems(sendFlowerPostData, sendFlowerPostDataItemList);
            }
            final int finalI = i;
            final SendFlowerPostData finalSendFlowerPostData = sendFlowerPostData;
            subscriptions.add(
					FlowerRebateApi.sendRebate(this, itemType, sendFlowerPostData,
									new FlowerRebateApi.RebateSendListener() {
						@Override
						public void onSuccess(String pResult) {
							Logger.d("FlowerRebateActivity",
									"总共" + size + "组，第" + (finalI + 1) + "组回赠成功");
						}

						@Override
						public void onError(Throwable e) {
							subscriptions.add(
									FlowerRebateApi
											.cacheFailedPostData(finalSendFlowerPostData));
							Logger.e("FlowerRebateActivity",
									"总共" + size + "组，第" + (finalI + 1) + "组回赠失败:" + e.getMessage());
						}
					}));
        }
        // Runs right after the requests are issued, not when they finish.
        fragment.refreshAfterSend();
        // The success toast only shows when no one was filtered out; when someone was, the
        // block-list toast has already been shown.
        if (null == uidList) {
            ToastUtil2.showToast(FlowerRebateActivity.this,
                    String.format(getString(R.string.flower_send_flower_success), rebateFlowerAmount));
        }
    }

    /**
     * Builds a new object with the same addition, language, platform and rebate amount but the
     * given items, leaving the source unchanged.
     */
    private SendFlowerPostData copyPostDataWithItems(SendFlowerPostData sendFlowerPostData,
                                                     List<SendFlowerPostData.SendFlowerPostDataItem> sendFlowerPostDataItemList) {
        SendFlowerPostData newSendFlowerPostData = new SendFlowerPostData();
        newSendFlowerPostData.setAddition(sendFlowerPostData.getAddition());
        newSendFlowerPostData.setLanguage(sendFlowerPostData.getLanguage());
        newSendFlowerPostData.setPlatFrom(sendFlowerPostData.getPlatFrom());
        newSendFlowerPostData.setRebateFlowerAmount(
                sendFlowerPostData.getRebateFlowerAmount());
        newSendFlowerPostData.setItems(
                sendFlowerPostDataItemList);
        return newSendFlowerPostData;
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Acts only on an OK result for request 1001. A missing extra or a value of -1 means
		// nothing is sent.
		if (RESULT_OK == resultCode && 1001 == requestCode) {
			if (data.hasExtra("valid_send_flower")) {
				int validFlowerAmount = data.getIntExtra("valid_send_flower", -1);
				if (-1 != validFlowerAmount) {
					sendRebateFlowers(validFlowerAmount);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
	    // clear cancels the running work; unsubscribe then makes any subscription added later by a
	    // late callback cancel right away.
	    subscriptions.clear();
		subscriptions.unsubscribe();
		super.onDestroy();
	}
}
