/*
 * Binds one row of a contact-picking list to a user id by loading the avatar into the image view,
 * showing the cached display name and setting the checkbox to the given selection state. The
 * holder keeps at most one live name-lookup subscription. Each bind cancels the previous one, and
 * release() cancels the last.
 */
package com.nd.sdp.android.todoui.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.sdp.android.common.ui.avatar.loader.impl.NDAvatarDisplay;

import rx.Subscriber;
import rx.Subscription;

public class ContactItemHolder extends SelectBaseHolder {
    private ImageView avatar;
    private TextView nameView;
    private CheckBox checkBox;

    /**
     * Name-lookup subscription from the latest bind, or null before the first bind.
     */
    private Subscription subscription;

    public ContactItemHolder(View itemView) {
        super(itemView);
        avatar = (ImageView) itemView.findViewById(R.id.head_image);
        nameView = (TextView) itemView.findViewById(R.id.name);
        checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
        // The checkbox is shown in this holder because its rows are selectable.
        checkBox.setVisibility(View.VISIBLE);
    }
    public void bindContact(String uid, boolean checked){

        Context context = itemView.getContext();
        NDAvatarDisplay.with(context).placeHolder(context.getResources()
                .getDrawable(R.drawable.contentservice_ic_circle_default))
                .uid(uid).into(avatar);
        // A recycled holder cancels the previous contact's lookup so a late result cannot
        // overwrite the new contact's name.
        if (null != subscription) { subscription.unsubscribe(); }
        subscription = ContactCacheManager.getInstance().getDisplayName(ContactCacheType.USER, uid).subscribe(new Subscriber<CharSequence>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed name lookup is printed and clears the name view, so a previous
                // contact's name is not left showing.
                e.printStackTrace();
                setName("");
            }

            @Override
            public void onNext(CharSequence charSequence) {
                setName(charSequence);
            }

            private void setName(CharSequence displayName){
                nameView.setText(displayName);
            }
        });

        // The state is set on every bind because a recycled view keeps its old checked state.
        if (checked) {
            this.checkBox.setChecked(true);
        } else {
            this.checkBox.setChecked(false);
        }
    }

    /**
     * Cancels any pending name lookup once the row is no longer bound.
     */
    public void release(){
        if (null != subscription) { subscription.unsubscribe(); }
    }

}
