/*
 * Settings row that shows the group's level as text and opens a level web page on click. initData
 * sets the label, then subscribes to GroupLevelHelper's Observable of the level text and writes
 * each emitted value into mTvText. That subscription is kept in a CompositeSubscription, which
 * destroy clears. A click builds the page address from GroupFactory's base URL plus the group id
 * and hands it to AppFactory to open.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.group.level.GroupLevelHelper;
import com.nd.module_im.group.setting.item.GroupSettingTextItem;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;

import nd.sdp.android.im.contact.group.GroupFactory;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class GroupSettingGroupLevelItem extends GroupSettingTextItem {
    /**
     * Holds the level-text subscription so destroy can cancel it if the text is still loading.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public GroupSettingGroupLevelItem(Activity activity) {
        super(activity);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_group_level);
        setGroupLevelText();
    }

    private void setGroupLevelText() {
        // The text view's current size is passed as a float rounded to a whole number: 42.6f
        // becomes 43. No scheduler is set here, so values arrive on whatever thread the helper's
        // Observable uses.
        Subscription subscription = GroupLevelHelper.getInstance().getLevelText(mContext,
                                                                               String.valueOf(mGroupId),
                                                                               0,
                                                                               Math.round(mTvText.getTextSize()),
                                                                               true)
                                                   .subscribe(new Subscriber<CharSequence>() {
                                                       {
                                                           if (Boolean.FALSE) {
                                                               System.out.println(Hack.class);
                                                           }
                                                       }

                                                       @Override
                                                       public void onCompleted() {

                                                       }

                                                       @Override
                                                       public void onError(Throwable e) {
                                                           // A failure is only logged, and the text view keeps
                                                           // whatever it showed before.
                                                           e.printStackTrace();
                                                       }

                                                       @Override
                                                       public void onNext(CharSequence charSequence) {
                                                           // Each emitted value replaces the text, so a later
                                                           // emission overwrites an earlier one.
                                                           mTvText.setText(charSequence);
                                                       }
                                                   });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void onClick(View view) {
        EventAspect.triggerEvent("IM_group_set_1", "群等级");
        String baseUrl = GroupFactory.getLevelH5BaseUrl();
        // With a base of B and group 100, the opened address is B/?gid=100#/grade.
        baseUrl += ("/?gid=" + mGroupId + "#/grade");
        AppFactory.instance().goPage(mContext, baseUrl);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Unsubscribes a level-text request that is still running, so it no longer writes into
        // mTvText.
        mCompositeSubscription.clear();
    }
}
