/*
 * Renders one chat-room text message as a single line: a sender-name prefix followed by the
 * message body, which a CustomMessageFactory translates into styled text. setData cancels any
 * pending render, then takes the name from a JSON sender header carried by the message, or looks
 * it up in NameCache by sender URI if that fails. Both paths build the same spannable, whose name
 * prefix gets a list-specific color and a click handler that reports the sender URI to
 * SmartLiveChatRoomEngine. onNext applies the result to the TextView, and destroy cancels a render
 * that is still pending.
 */
package com.torsavio.chatroom.impl.im.widget.adapterView;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsavio.chatroom.SmartLiveChatRoomEngine;
import com.torsavio.chatroom.core.im.bean.ChatFragmentAttr;
import com.torsavio.chatroom.core.im.msgheader.LiveSenderMessageHeader;
import com.torsavio.chatroom.core.im.msgtype.CustomMessageFactory;
import com.torsavio.smartbaseutils.uc.NameCache;
import com.nd.app.preschool.training.R;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.commons.util.language.JsonUtils;

import java.util.Map;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;

/**
 * ChatRoom-Room View
 */
public class SmartLiveTextItemView extends LinearLayout{
    /**
     * The render currently in flight; setData replaces it and destroy cancels it, so a reused row
     * never receives an older message's result.
     */
    private Subscription mSetTextSub;

    public SmartLiveTextItemView(Context context) {
        super(context);

        // initView must run here because setData reads mTv_message and its text size.
        initView();
    }


    /**
     * The only text target; both name paths write into it and read its text size to size the
     * factory's content.
     */
    private TextView mTv_message;


    private void initView() {

        // Inflating with attachToRoot true makes the layout's children children of this
        // LinearLayout, which is what lets findViewById below find tv_message.
        LayoutInflater.from(getContext()).inflate(R.layout.smart_chat_layout_chat_room_item_text,this,true);

        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);


        setLayoutParams(layoutParams);
        setOrientation(LinearLayout.HORIZONTAL);

        mTv_message = (TextView) findViewById(R.id.tv_message);
        // Without LinkMovementMethod, the ClickableSpan placed over the name would draw but never
        // receive taps.
        mTv_message.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setData(final ISDPMessage message, final ChatFragmentAttr chatFragmentAttr, final CustomMessageFactory customMessageFactory) {

        // Cancelling first drops the previous message's pending result on a recycled row; for a
        // non-text message nothing new is set afterwards, so the row keeps its old text.
        if (RxJavaUtils.isSubscribed(mSetTextSub)) {
            mSetTextSub.unsubscribe();
        }

        if (message instanceof ITextMessage){
            final String uri = message.getSender();

            // A sender header lets the name be shown without a NameCache lookup.
            LiveSenderMessageHeader liveSenderMessageHeader = message.getHeader(LiveSenderMessageHeader.class);
            if (null != liveSenderMessageHeader){
                String senderStr = liveSenderMessageHeader.getHeaderString();
                if (!TextUtils.isEmpty(senderStr)){
                    try {
                        Map senderMap= JsonUtils.json2map(senderStr);

                        // nick_name wins when non-empty, then real_name, else user_id; e.g.
                        // {"user_id":"1001","nick_name":"","real_name":"Ann"} gives "Ann". If any
                        // of the three keys is absent, toString throws, and the catch below sends
                        // control to the NameCache path.
                        String resultSender=senderMap.get("user_id").toString();
                        if (!TextUtils.isEmpty(senderMap.get("nick_name").toString())){
                            resultSender=senderMap.get("nick_name").toString();
                        }else if (!TextUtils.isEmpty(senderMap.get("real_name").toString())){
                            resultSender=senderMap.get("real_name").toString();
                        }

                        if (!TextUtils.isEmpty(resultSender)){
                            // The name is already known here, so just() emits it at once instead
                            // of waiting on a lookup.
                            mSetTextSub= Observable.just(resultSender).map(new Func1<String, CharSequence>() {
                                @Override
                                public CharSequence call(String userName) {

                                    // The spans below use the length of this formatted string, so
                                    // color and click cover the whole formatted prefix, not only
                                    // the raw name.
                                    userName = String.format(getContext().getString(R.string.smart_chat_room_item_message), userName);

                                    // Passing the TextView's text size lets the factory's content
                                    // match the size of the surrounding text.
                                    CharSequence spannableMsg = customMessageFactory.translate(getContext(),message, (int) mTv_message.getTextSize(), true);

                                    SpannableStringBuilder builder = new SpannableStringBuilder();
                                    builder.append(userName).append(spannableMsg);

                                    //设置当前姓名的颜色
                                    int listNameTextColorRes = chatFragmentAttr.getListNameTextColorRes(getContext());
                                    ForegroundColorSpan nameColorSpan = new ForegroundColorSpan(listNameTextColorRes);
                                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps the name color from spreading
                                    // to text inserted at either edge of the prefix.
                                    builder.setSpan(nameColorSpan, 0, userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                    builder.setSpan(new ClickableSpan() {
                                        @Override
                                        public void onClick(View widget) {
                                            SmartLiveChatRoomEngine.notifyClickPersonName(getContext(), uri);
                                        }

                                        @Override
                                        public void updateDrawState(TextPaint ds) {
                                            // Overriding without calling super skips
                                            // ClickableSpan's default link color and underline, so
                                            // the name keeps the ForegroundColorSpan color and
                                            // shows no underline.
                                            ds.setUnderlineText(false);
                                        }
                                    }, 0, userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    return builder;
                                }
                            }).compose(RxJavaUtils.<CharSequence>applyDefaultSchedulers()).subscribe(new Subscriber<CharSequence>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(CharSequence charSequence) {

                                    if (mTv_message !=null){
                                        // The view text color set next applies to the message
                                        // body; the name keeps its own color because a
                                        // ForegroundColorSpan overrides the view color for its
                                        // range.
                                        mTv_message.setText(charSequence);


                                        //设置消息体的颜色
                                        int textColor = chatFragmentAttr.getListMsgTextColorRes(getContext());

                                        /**************列表字体颜色******************/
                                        mTv_message.setTextColor(textColor);

                                    }

                                }
                            });

                            // Skips the NameCache path; this is reached only when the header gave
                            // a non-empty name and nothing threw.
                            return;
                        }
                    }catch (Exception e){
                        // A parse or key failure lands here and falls through to the NameCache
                        // path below.
                        e.printStackTrace();
                    }
                }
            }

            // Fallback path: resolves the display name for the sender URI through NameCache, then
            // builds the same name-plus-body spannable as the header path.
            mSetTextSub = NameCache.instance.getUserNameObservable(uri).map(new Func1<String, CharSequence>() {
                @Override
                public CharSequence call(String userName) {

                    userName = String.format(getContext().getString(R.string.smart_chat_room_item_message), userName);

                    CharSequence spannableMsg = customMessageFactory.translate(getContext(),message, (int) mTv_message.getTextSize(), true);

                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(userName).append(spannableMsg);

                    //设置当前姓名的颜色
                    int listNameTextColorRes = chatFragmentAttr.getListNameTextColorRes(getContext());
                    ForegroundColorSpan nameColorSpan = new ForegroundColorSpan(listNameTextColorRes);
                    builder.setSpan(nameColorSpan, 0, userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            SmartLiveChatRoomEngine.notifyClickPersonName(getContext(), uri);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    }, 0, userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    return builder;
                }
            }).compose(RxJavaUtils.<CharSequence>applyDefaultSchedulers()).subscribe(new Subscriber<CharSequence>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(CharSequence charSequence) {

                    if (mTv_message !=null){
                        // Same handling as the header path: text first, then the list message
                        // color for the body.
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
     * Cancels the pending render so a late name lookup or translation does not write into a
     * discarded view.
     */
    public void destroy(){
        if (mSetTextSub != null) {
            mSetTextSub.unsubscribe();
        }
    }
}
