// Stand-in for the live common resources' top bar of the entertainment play screen: the anchor (his id
// until the org service gives his name), the viewer count, the coins received and the follow button (its
// tag holds the follow status), in light text over the video.
package com.nd.live.commonres.yule;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.social3.org.Org;
import com.nd.social3.org.UserInfo;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EntertainmentInfoBar extends LinearLayout {
    private final TextView anchor;
    private final TextView member;
    private final TextView coin;
    private final TextView follow;
    private long followTag;
    private EntertainmentInfoBarCB callback;

    public EntertainmentInfoBar(Context context) {
        this(context, null);
    }

    public EntertainmentInfoBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        anchor = new TextView(context);
        member = new TextView(context);
        coin = new TextView(context);
        follow = new TextView(context);
        for (TextView text : new TextView[]{anchor, member, coin, follow}) {
            // light text with a shadow, so it reads over the video
            text.setTextColor(Color.WHITE);
            text.setShadowLayer(2, 1, 1, Color.BLACK);
            text.setPadding(8, 4, 8, 4);
            addView(text);
        }
        follow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    follow.setEnabled(false);
                    callback.onClickFollowStatusCallBack();
                }
            }
        });
    }

    public void setAnchor(final String userId) {
        anchor.setText(userId);
        Observable.fromCallable(new Callable<UserInfo>() {
            @Override
            public UserInfo call() throws Exception {
                return Org.getIOrgManager().getUserInfo(Long.parseLong(userId));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UserInfo>() {
            @Override
            public void call(UserInfo user) {
                String name = user == null ? null : TextUtils.isEmpty(user.getNickName()) ? user.getRealName() : user.getNickName();
                if (!TextUtils.isEmpty(name) && userId.contentEquals(anchor.getText())) {
                    anchor.setText(name);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // no name known: the id stays
            }
        });
    }

    public CharSequence getAnchorText() {
        return anchor.getText();
    }

    public void setMember(String text) {
        member.setText(text);
    }

    public CharSequence getMemberText() {
        return member.getText();
    }

    public void setMemberVisibility(int visibility) {
        member.setVisibility(visibility);
    }

    public void setCoinSum(int sum) {
        coin.setText(String.valueOf(sum));
    }

    public CharSequence getCoinText() {
        return coin.getText();
    }

    public void setLayoutCoinVisibility(int visibility) {
        coin.setVisibility(visibility);
    }

    public void setEntertainmentInfoBarCB(EntertainmentInfoBarCB callback) {
        this.callback = callback;
    }

    public void setFollowTag(long followTag) {
        this.followTag = followTag;
    }

    public int getFollowTag() {
        return (int) followTag;
    }

    public void setFollow(boolean followed) {
        follow.setText(followed ? "\u2713" : "+");
        follow.setSelected(followed);
    }

    public boolean isFollow() {
        return follow.isSelected();
    }

    public void setFollowEnabled(boolean enabled) {
        follow.setEnabled(enabled);
    }

    public void setFollowVisibility(int visibility) {
        follow.setVisibility(visibility);
    }

    public View getFollowView() {
        return follow;
    }
}
