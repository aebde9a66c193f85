package com.nd.android.weiboui.utils.weibo;

import android.text.TextUtils;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.app.preschool.training.R;

/**
 * Checks a post before it is forwarded.
 */
public class MicroblogComposeChecker {
    /** The message why a post cannot be forwarded, or 0 when it can. */
    public static int getForwardErrorMsg(MicroblogInfoExt microblog) {
        if (MicroblogUtils.isMicroblogDisabled(microblog)) {
            return R.string.weibo_forward_deleted;
        }
        if (microblog.getPublishType() != 0 || !TextUtils.isEmpty(microblog.getMicroBlogCipher())) {
            return R.string.weibo_privacy_forbid_forward;
        }
        return 0;
    }
}
