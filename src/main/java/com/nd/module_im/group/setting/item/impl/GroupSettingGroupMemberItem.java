/*
 * Renders a settings row with the group's member count and a strip of at most seven member
 * avatars, and opens the full member list when tapped. initData registers a member-change
 * observer, seeds the count from the group detail map and starts getMembers. getMembers reads the
 * first eight members once right away and again after a network refresh. The observer keeps
 * mPartialGroupMembers and mCurrentMemberCount in step with add, remove and quit events and
 * redraws the strip through setMembers; removal of the current user finishes the activity. destroy
 * unregisters the observer and cancels the pending load.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.support.annotation.Keep;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.android.sdp.common.photopicker.widget.SquareImageView;
import com.nd.app.preschool.training.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.group.activity.GroupMemberShowActivity;
import com.nd.module_im.group.setting.item.GroupSettingBaseItem;
import com.nd.module_im.group.util.GroupUtil;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.GroupMemberChangedObserverAdapter;
import nd.sdp.android.im.sdk.group.IGroupMemberChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

@Keep
public class GroupSettingGroupMemberItem extends GroupSettingBaseItem {

    /**
     * Number of members getMembers asks for. setMembers draws at most one fewer avatar and shows
     * mIvViewMembers once the list reaches this size.
     */
    private static final int MEMBER_SIZE_TOPLIMIT = 8;

    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * Visible while getMembers is loading; it is hidden on error or on completion.
     */
    private ProgressBar mPbGroupMember;

    private TextView mTvMemberCount;
    private LinearLayout mLlMembers;
    /**
     * Visible only when the loaded list holds eight or more members.
     */
    private SquareImageView mIvViewMembers;

    /**
     * Kept locally and adjusted on member events instead of being re-read from the server.
     */
    private int mCurrentMemberCount;

    /**
     * Only the first few members, used for the avatar strip. It stays null until getMembers
     * delivers or an add or quit event sets it.
     */
    private List<GroupMember> mPartialGroupMembers;

    /**
     * Every handler ignores events whose gid differs from mGroupId. Init and role-change events
     * change nothing on this row.
     */
    private IGroupMemberChangedObserver mGroupMemberChangedObserver = new GroupMemberChangedObserverAdapter() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onGroupMemberInit(long gid, List<GroupMember> gmlist) {
            if (gid == mGroupId) {

            }
        }

        @Override
        public void onAddGroupMember(long gid, final List<GroupMember> gmlist) {
            if (gid == mGroupId) {
                // Only members not already in the list pass the filter, so a repeated add event
                // neither duplicates an avatar nor bumps the count. Each new member is appended,
                // the strip is redrawn, and the count rises by one; for example, 8 cached members
                // plus 2 new ones gives a list of 10 and count + 2, while the strip still shows 7
                // avatars.
                Observable.from(gmlist).filter(new Func1<GroupMember, Boolean>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public Boolean call(GroupMember groupMember) {
                        return mPartialGroupMembers == null || !mPartialGroupMembers.contains(groupMember);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<GroupMember>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(GroupMember groupMember) {
                        // The list may still be null if the add event arrives before getMembers
                        // has delivered.
                        if (mPartialGroupMembers == null) {
                            mPartialGroupMembers = new ArrayList<GroupMember>();
                        }
                        mPartialGroupMembers.add(groupMember);
                        setMembers(mPartialGroupMembers);
                        mCurrentMemberCount++;
                        setGroupMemberCount(mCurrentMemberCount);
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
            }
        }

        @Override
        public void onRemoveGroupMember(long gid, List<String> gmlist) {
            if (gid == mGroupId) {
                // Removal of the signed-in user closes the settings screen, but the rest of the
                // handler still runs.
                if (gmlist.contains(MessageUtils.getCurrentUri())) {
                    mActivity.finish();
                }
                // Before the first load this whole branch is skipped, so mCurrentMemberCount is
                // not decremented for removals received that early.
                if (mPartialGroupMembers != null) {
                    final List<String> uris = gmlist;
                    // The filtered copy is built on the IO scheduler and applied on the main
                    // thread. It keeps the members whose URI is not among the removed ones.
                    Observable.from(mPartialGroupMembers)
                              .filter(new Func1<GroupMember, Boolean>() {
                                  {
                                      if (Boolean.FALSE) {
                                          System.out.println(Hack.class);
                                      }
                                  }

                                  @Override
                                  public Boolean call(GroupMember groupMember) {
                                      return !uris.contains(groupMember.getUri());
                                  }
                              })
                              .toList()
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                              .subscribe(new Action1<List<GroupMember>>() {
                                  {
                                      if (Boolean.FALSE) {
                                          System.out.println(Hack.class);
                                      }
                                  }

                                  @Override
                                  public void call(List<GroupMember> groupMembers) {
                                      // The filtered list replaces the shared field, so later
                                      // events work against the trimmed list.
                                      mPartialGroupMembers = groupMembers;
                                      setMembers(groupMembers);
                                      // Decremented by the number of removed URIs, even when none
                                      // of them were in the partial list.
                                      mCurrentMemberCount -= uris.size();
                                      setGroupMemberCount(mCurrentMemberCount);
                                  }
                              }, new Action1<Throwable>() {
                                  {
                                      if (Boolean.FALSE) {
                                          System.out.println(Hack.class);
                                      }
                                  }

                                  @Override
                                  public void call(Throwable throwable) {
                                      throwable.printStackTrace();
                                  }
                              });
                }
            }
        }

        @Override
        public void onGroupMemberQuit(long gid, final String uri) {
            if (gid == mGroupId) {
                // A null list is swapped for an empty one, so the event still reaches the
                // subscriber. toList then emits an empty list and the count is still decremented;
                // for example, count 5 becomes 4 even before any members have loaded.
                Observable.from(mPartialGroupMembers != null ? mPartialGroupMembers : new ArrayList<GroupMember>())
                          .filter(new Func1<GroupMember, Boolean>() {
                              {
                                  if (Boolean.FALSE) {
                                      System.out.println(Hack.class);
                                  }
                              }

                              @Override
                              public Boolean call(GroupMember groupMember) {
                                  // Members are matched by URI string equality with the quitting
                                  // user's URI.
                                  return !groupMember.getUri().equals(uri);
                              }
                          }).map(new Func1<GroupMember, GroupMember>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(Hack.class);
                                }
                            }

                            @Override
                            public GroupMember call(GroupMember groupMember) {
                                return groupMember;
                            }
                        }).toList()
                          .subscribeOn(AndroidSchedulers.mainThread())
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribe(new Action1<List<GroupMember>>() {
                              {
                                  if (Boolean.FALSE) {
                                      System.out.println(Hack.class);
                                  }
                              }

                              @Override
                              public void call(List<GroupMember> groupMembers) {
                                  setMembers(groupMembers);
                                  mPartialGroupMembers = groupMembers;
                                  // Decremented once per quit event, whether or not that URI was
                                  // among the loaded members.
                                  mCurrentMemberCount--;
                                  setGroupMemberCount(mCurrentMemberCount);
                              }
                          }, new Action1<Throwable>() {
                              {
                                  if (Boolean.FALSE) {
                                      System.out.println(Hack.class);
                                  }
                              }

                              @Override
                              public void call(Throwable throwable) {
                                  throwable.printStackTrace();
                              }
                          });

            }
        }

        @Override
        public void onGroupMemberRoleChange(long gid, List<String> uris, RoleInfo roleInfo) {

        }
    };

    public GroupSettingGroupMemberItem(Activity activity) {
        super(activity);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_chat_group_setting_item_group_member;
    }

    @Override
    protected void initView() {
        // The views are looked up in the inflated row, which initData and the handlers rely on
        // being already bound.
        mPbGroupMember = (ProgressBar)mItemView.findViewById(R.id.pbGroupMember);
        mTvMemberCount = (TextView)mItemView.findViewById(R.id.tvMemberCount);
        mLlMembers = (LinearLayout)mItemView.findViewById(R.id.llMembers);
        mIvViewMembers = (SquareImageView)mItemView.findViewById(R.id.ivViewMembers);
    }

    @Override
    protected void initData() {
        MyGroups myGroups = _IMManager.instance.getMyGroups();
        // Registered here and removed again in destroy; events for any group reach the observer,
        // which filters by mGroupId.
        myGroups.addGroupMemberChangedObserver(mGroupMemberChangedObserver);

        // member_num is read from the detail map and unboxed from an Integer; later events adjust
        // this local copy.
        mCurrentMemberCount = (Integer)mDetail.get("member_num");
        setGroupMemberCount(mCurrentMemberCount);

        getMembers();
    }

    @Override
    public void onClick(View view) {
        EventAspect.triggerEvent("IM_group_set_1","群成员");
        // Opens the full member list for this group.
        GroupMemberShowActivity.startActivity(mActivity, mGroupId);
    }

    private void setGroupMemberCount(int count) {
        // The count is placed into the im_chat_member_count format string.
        mTvMemberCount.setText(mContext.getString(R.string.im_chat_member_count, count));
    }

    private void getMembers() {
        showLoading();

        // merge emits true once immediately and once more after the network refresh, so flatMap
        // reads the members twice: first whatever is stored locally, then the updated data. Both
        // reads and the refresh run on the network scheduler.
        Subscription subscription = Observable.merge(Observable.just(true), Observable.create(new Observable.OnSubscribe<Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {

                // 更新群成员详细接口
                if (NetWorkUtils.isNetworkAvaiable(mContext)) {
                    try {
                        MyGroups myGroups = _IMManager.instance.getMyGroups();
                        myGroups.updateGroupMember(mGroupId);
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                }

                // 我们发送一个事件告诉订阅者，可以去获取群成员了
                subscriber.onNext(true);
                subscriber.onCompleted();

            }
        })).flatMap(new Func1<Boolean, Observable<List<GroupMember>>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public Observable<List<GroupMember>> call(Boolean aBoolean) {
                return Observable.create(new Observable.OnSubscribe<List<GroupMember>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(Subscriber<? super List<GroupMember>> subscriber) {
                        // GroupUtil returns at most MEMBER_SIZE_TOPLIMIT members of this group; a
                        // failure is sent to onError.
                        try {
                            // 如果群大于8人，则只取得前8个成员
                            List<GroupMember> groupMembers = GroupUtil.getGroupMemberBySize(mGroupId, MEMBER_SIZE_TOPLIMIT);
                            subscriber.onNext(groupMembers);
                        } catch (Exception e) {
                            e.printStackTrace();
                            subscriber.onError(e);
                        }
                        subscriber.onCompleted();
                    }
                });
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<GroupMember>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(List<GroupMember> groupMembers) {
                        // The list is kept so that member events can update it without another
                        // fetch.
                        mPartialGroupMembers = groupMembers;
                        setMembers(groupMembers);
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        // An error only hides the spinner, leaving whatever strip was drawn
                        // before.
                        hideLoading();
                    }
                }, new Action0() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call() {
                        // Completion comes after both reads have delivered, so the spinner stays
                        // up through the network refresh.
                        hideLoading();
                    }
                });
        // Tracked so destroy can cancel a load that is still running.
        mCompositeSubscription.add(subscription);
    }

    private void showLoading() {
        mPbGroupMember.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        mPbGroupMember.setVisibility(View.INVISIBLE);
    }

    private void setMembers(List<GroupMember> members) {
        // A null list leaves the current strip unchanged.
        if (members == null) {
            return;
        }
        // Removes every child except the last one, which stays as the trailing element of the
        // strip and is never redrawn here.
        mLlMembers.removeViews(0, mLlMembers.getChildCount() - 1);
        int size = members.size();
        // For example, 8 members show mIvViewMembers and 7 avatars, 7 members show 7 avatars
        // without it, and 3 members show 3.
        mIvViewMembers.setVisibility(size >= MEMBER_SIZE_TOPLIMIT ? View.VISIBLE : View.GONE);
        for (int i = 0; i < (size >= MEMBER_SIZE_TOPLIMIT - 1 ? MEMBER_SIZE_TOPLIMIT - 1 : size); i++) {
            addMemberToView(members.get(i));
        }
    }

    private void addMemberToView(final GroupMember member) {
        // The avatar is inflated without attaching it and then inserted just before the trailing
        // child, so avatars keep their list order ahead of it.
        ImageView imageView = (ImageView)mInflater.inflate(R.layout.im_chat_item_memberavatar, mLlMembers, false);
        mLlMembers.addView(imageView, mLlMembers.getChildCount() - 1);
        AvatarManger.instance.displayAvatar(MessageEntity.PERSON, member.getUri(), imageView, true);
        imageView.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View view) {
                // Each avatar passes its member's URI to AvatarManger's click handling.
                AvatarManger.instance.clickAvatar(MessageEntity.PERSON, member.getUri(), mContext);
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        // Unregistering stops member events from reaching this row after the screen is torn down,
        // and clearing cancels a member load still in flight.
        _IMManager.instance.getMyGroups().removeGroupMemberChangedObserver(mGroupMemberChangedObserver);
        mCompositeSubscription.clear();
    }
}
