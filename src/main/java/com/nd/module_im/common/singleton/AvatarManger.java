package com.nd.module_im.common.singleton;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.nd.app.preschool.training.R;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

/**
 * Where the avatars of IM entities are and how they are shown: a group's avatar is its file on the
 * group avatar service, a person's is the user's avatar (the person's uri is the user id); a dropped
 * avatar is read anew the next time.
 */
public enum AvatarManger {
    instance;

    private final Map<String, Long> mVersions = new ConcurrentHashMap<>();

    public String getDisplayUri(EntityGroupType type, String id) {
        return type == EntityGroupType.GROUP ? GroupFactory.getGroupAvatarPath(id) : "";
    }

    /** Shows the group's avatar in imageView; a placeholder until it is read. */
    public void displayAvatar(EntityGroupType type, String id, ImageView imageView, boolean circle) {
        show(getDisplayUri(type, id), type + "/" + id, imageView);
    }

    /** Shows the avatar of a person or a group in imageView. */
    public void displayAvatar(MessageEntity entity, String id, ImageView imageView, boolean circle) {
        show(entity == MessageEntity.GROUP ? getDisplayUri(EntityGroupType.GROUP, id)
                        : entity == MessageEntity.PERSON ? UCManager.getInstance().getAvatarWithUid(Long.parseLong(id), null, 80) : "",
                (entity == MessageEntity.GROUP ? EntityGroupType.GROUP.toString() : entity.toString()) + "/" + id,
                imageView);
    }

    /** Forgets the avatar shown for this entity, so it is read again. */
    public void removeCache(EntityGroupType type, String id) {
        mVersions.put(type + "/" + id, System.currentTimeMillis());
        if (type == EntityGroupType.GROUP) {
            GroupFactory.removeGroupIconCache(id);
        }
    }

    /** Opens the card of the person or group whose avatar was tapped. */
    public void clickAvatar(MessageEntity entity, String id, Context context) {
        if (entity == MessageEntity.PERSON) {
            AppFactory.instance().goPage(context,
                    "cmp://com.nd.sdp.component.userinfo-view-single-app/userinfo?uid=" + id);
        }
    }

    private void show(String url, String key, ImageView imageView) {
        imageView.setImageResource(R.drawable.im_chat_default_avatar);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Long version = mVersions.get(key);
        Glide.with(imageView.getContext()).load(url)
                .signature(new StringSignature(String.valueOf(version == null ? 0 : version)))
                .placeholder(R.drawable.im_chat_default_avatar)
                .into(imageView);
    }
}
