/*
 * Shows one VIP barrage chat row: the sender's avatar and a text line that is built off the
 * calling thread. setData cancels any chain still running from an earlier bind, loads the avatar
 * by sender uid, then runs an Rx chain. The chain translates the message, then prepends a level
 * badge, then a VIP icon, then an owner icon, and finally sets the text and the list text color on
 * the TextView. Because each stage puts its icon before the text it receives, the finished line
 * reads owner icon, VIP icon, level badge, message. destroy cancels the held subscription when the
 * row is discarded.
 */
package com.torsavio.chatroom.impl.im.widget.adapterView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsavio.chatroom.VLC_Config;
import com.torsavio.chatroom.core.im.bean.ChatFragmentAttr;
import com.torsavio.chatroom.core.im.bean.LiveVipBarrageMsg;
import com.torsavio.chatroom.core.im.msgtype.CustomMessageFactory;
import com.torsavio.chatroom.impl.base.CenterAlignImageSpan;
import com.torsavio.chatroom.impl.im.interfac.IGetAnchorId;
import com.torsavio.smartbaseutils.utils.JackJsonParser;
import com.nd.app.preschool.training.R;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.commons.util.language.JsonUtils;

import java.util.Arrays;
import java.util.Map;

import nd.sdp.android.im.sdk.im.message.ICustomMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import com.nd.module_im.common.utils.DisplayUtil;

/**
 * ChatRoom-Room View
 */
public class SmartLiveVipBarrageItemView extends LinearLayout {
    /**
     * Holds the latest text-building chain so that a later setData or destroy can cancel it before
     * it writes text for an old message into a reused row.
     */
    private Subscription mSetTextSub;
    /**
     * May be null, or may return an empty id; in both cases no owner icon is ever added.
     */
    private IGetAnchorId iGetAnchorId;

    public SmartLiveVipBarrageItemView(Context context, IGetAnchorId iGetAnchorId) {
        super(context);
        this.iGetAnchorId = iGetAnchorId;
        initView();
    }


    private ImageView mIv_userHead;
    private TextView mTv_message;


    private void initView() {

        // Uses attachToRoot true so the layout's children become children of this view, which the
        // findViewById calls below rely on.
        LayoutInflater.from(getContext()).inflate(R.layout.smart_chat_layout_chat_room_item_vip_barrage, this, true);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);


        setLayoutParams(layoutParams);
        setOrientation(LinearLayout.HORIZONTAL);

        mIv_userHead = (ImageView) findViewById(R.id.iv_userhead);
        mTv_message = (TextView) findViewById(R.id.tv_message);
        // Without a movement method, clickable spans inside the translated text would not react to
        // taps.
        mTv_message.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Only the avatar is set right away; the text appears later, when the chain emits. Each stage
     * catches its own parsing failures and drops only its badge.
     */
    public void setData(final ISDPMessage message, final ChatFragmentAttr chatFragmentAttr, final CustomMessageFactory customMessageFactory) {

        // Cancels the earlier chain first, so a slow earlier bind can't overwrite the text for
        // this message.
        if (RxJavaUtils.isSubscribed(mSetTextSub)) {
            mSetTextSub.unsubscribe();
        }

        // For any other message type nothing is updated, so the row keeps whatever it showed
        // before.
        if (message instanceof ICustomMessage) {
            final String uid = customMessageFactory.getVipBarrageSender(message);
            //加载头像
            NDAvatarLoader.with(getContext()).uid(uid).into(mIv_userHead);

            //加载等级
            mSetTextSub = Observable.create(new Observable.OnSubscribe<CharSequence>() {
                @Override
                public void call(Subscriber<? super CharSequence> subscriber) {

                    // Emits exactly one value and never calls onCompleted, so each later stage
                    // runs once per bind.
                    CharSequence sequence = customMessageFactory.translate(getContext(), message, 0, false);
                    subscriber.onNext(sequence);
                }
            }).subscribeOn(Schedulers.io()).map(new Func1<CharSequence, CharSequence>() {
                @Override
                public CharSequence call(CharSequence userName) {

                    SpannableStringBuilder builder = new SpannableStringBuilder();

                    try {

                        // The cache key is the uid wrapped in a one-element JSON list, for example
                        // uid 123 gives a key like ["123"].
                        String key = JsonUtils.list2jsonStr(Arrays.asList(new String[] {uid}));

                        String json = VLC_Config.providerLevel.getString(key);

                        // With no cached level JSON, no badge is built and only the translated
                        // text passes on.
                        if (!TextUtils.isEmpty(json)) {

                            Map map = JsonUtils.json2map(json);

                            // The cached map is keyed by uid; a missing entry leaves levelInfo
                            // null and uses the minimum level.
                            Map levelInfo = (Map) map.get(uid);


                            String level;
                            // "" + null yields "null", which is not empty, so a missing level
                            // value is checked separately and falls back to
                            // MIN_EXP_LEVEL.
                            if (null != levelInfo && null != levelInfo.get("level") && !TextUtils.isEmpty("" + levelInfo.get("level"))) {
                                level = String.valueOf(levelInfo.get("level"));
                            } else {
                                level = "" + VLC_Config.MIN_EXP_LEVEL;
                            }

                            // For example a level of 7 gives the badge text "Lv7", drawn by
                            // IconTextSpan.
                            SpannableString lv_ = new SpannableString("Lv" + level);

                            IconTextSpan iconTextSpan = new IconTextSpan(getContext(), R.color.color6, R.color.color7, lv_.toString(), 16, 12);
                            lv_.setSpan(iconTextSpan, 0, lv_.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            // The level is looked up even when the grade flag is off, but the
                            // badge is only appended when the flag equals 1.
                            if (VLC_Config.IF_SHOW_GRADE == 1) {
                                builder.append(lv_);
                            }
                        }

                    } catch (Exception e) {
                        // Any failure leaves the builder without a badge, and the message text is
                        // still appended below.
                        e.printStackTrace();
                    }

                    builder.append(userName);
                    return builder;
                }
            }).subscribeOn(Schedulers.io()).map(new Func1<CharSequence, CharSequence>() {
                @Override
                public CharSequence call(CharSequence userName) {

                    SpannableStringBuilder builder = new SpannableStringBuilder();

                    // Stays 0 if the raw message can't be parsed, which falls to the default case
                    // and adds no icon.
                    long vip = 0;
                    try {
                        LiveVipBarrageMsg liveVipBarrageMsg = new JackJsonParser().parseObject(message.getRawMessage(), LiveVipBarrageMsg.class);
                        vip = liveVipBarrageMsg.getMessage().getVip_level();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    Drawable drawable = null;

                    // Only levels 1 to 5 map to an icon; any other value, 0 included, adds none.
                    switch ((int) vip) {

                        case 1:
                            drawable = getResources().getDrawable(R.drawable.live_icon_tag_vip1);
                            break;
                        case 2:
                            drawable = getResources().getDrawable(R.drawable.live_icon_tag_vip2);
                            break;
                        case 3:
                            drawable = getResources().getDrawable(R.drawable.live_icon_tag_vip3);
                            break;
                        case 4:
                            drawable = getResources().getDrawable(R.drawable.live_icon_tag_vip4);
                            break;
                        case 5:
                            drawable = getResources().getDrawable(R.drawable.live_icon_tag_vip5);
                            break;
                        default:
                            break;
                    }

                    if (drawable != null) {
                        // An image span draws the drawable at its bounds, so they must be set; VIP
                        // icons are 32 by 16 dp.
                        drawable.setBounds(0, 0, DisplayUtil.dip2px(getContext(), 32), DisplayUtil.dip2px(getContext(), 16));
                        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
                        // The placeholder characters stay in the text, but the span draws the icon
                        // in their place.
                        SpannableString vip_ = new SpannableString("[vip]");
                        vip_.setSpan(imageSpan, 0, vip_.length(), 1);

                        // As with the grade badge, the icon is built either way but only shown
                        // when the VIP flag equals 1.
                        if (VLC_Config.IF_SHOW_VIP == 1) {
                            builder.append(vip_);
                            builder.append(" ");
                        }


                    }

                    builder.append(userName);

                    return builder;
                }
            }).map(new Func1<CharSequence, CharSequence>() {
                @Override
                public CharSequence call(CharSequence userName) {

                    SpannableStringBuilder builder = new SpannableStringBuilder();

                    Drawable drawable = null;
                    // The owner icon is shown only when the sender uid equals the non-empty anchor
                    // id.
                    if (iGetAnchorId != null && !TextUtils.isEmpty(iGetAnchorId.getAnchorId())) {
                        if (iGetAnchorId.getAnchorId().equals(uid)) {
                            drawable = getResources().getDrawable(R.drawable.live_icon_tag_owner);
                        }
                    }

                    if (drawable != null) {
                        // The owner icon is square, 16 by 16 dp, unlike the wider VIP icon.
                        drawable.setBounds(0, 0, DisplayUtil.dip2px(getContext(), 16), DisplayUtil.dip2px(getContext(), 16));
                        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
                        SpannableString spannableString = new SpannableString("[A]");
                        spannableString.setSpan(imageSpan, 0, spannableString.length(), 1);
                        builder.append(spannableString);
                        builder.append(" ");
                    }
                    builder.append(userName);

                    return builder;
                }
            }).subscribeOn(Schedulers.io()).compose(RxJavaUtils.<CharSequence>applyDefaultSchedulers()).subscribe(new Subscriber<CharSequence>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(CharSequence charSequence) {

                    if (mTv_message != null) {
                        mTv_message.setText(charSequence);


                        //设置消息体的颜色
                        int textColor = chatFragmentAttr.getListMsgTextColorRes(getContext());

                        /**************列表字体颜色******************/
                        mTv_message.setTextColor(textColor);

                    }

                }
            });


        }
    }


    /**
     * Unlike setData, this does not check whether the chain is still subscribed before cancelling.
     */
    public void destroy() {
        if (mSetTextSub != null) {
            mSetTextSub.unsubscribe();
        }
    }

}
