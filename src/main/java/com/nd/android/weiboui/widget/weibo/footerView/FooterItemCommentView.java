/*
 * Supplies the comment entry of a microblog footer: the comment icon, a localized label and the
 * comment count from the post's object counter. A click either opens the comment editor or the
 * post's detail page. setMicroblog swaps in a forbid icon when commenting is switched off.
 */
package com.nd.android.weiboui.widget.weibo.footerView;

import android.content.Context;
import android.support.annotation.Keep;

import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils;
import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;

@Keep
public final class FooterItemCommentView extends FooterItemBase {
	@Override
    int getIconResId() {
        return R.drawable.social_weibo_icon_comments;
    }

    @Override
    String getHintText() {
        return mContext.getString(R.string.weibo_comment);
    }

    @Override
    long getNum() {
        // A post without an object counter shows zero comments.
        return mMicroblogInfo.getObjectCount() != null ? mMicroblogInfo.getObjectCount().getComment() : 0;
    }

    @Override
    void onFooterItemClick() {
        int replyNum = mMicroblogInfo.getObjectCount().getComment();
        // With no comments and commenting switched off, there is nothing to show or add, so the
        // click does nothing.
        if (replyNum == 0 && !mMicroblogInfo.getObjectCount().isCommentSwitch()) {
            return;
        }

        // Example: zero comments with commenting on opens the editor directly, while a count of 3
        // opens the detail page.
        if (replyNum == 0) {
        	//省掉一个页面，直接进入评论编辑页
        	WeiboActivityUtils.toEditCommentActivityWithBizId(mContext, mMicroblogInfo, null, null, mViewConfig.bizContextId);
        }else{
            WeiboActivityUtils.toMicroblogDetailWithConfig(mContext, mMicroblogInfo, true, false, mViewConfig);
        }
    }

    public FooterItemCommentView(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void setMicroblog(MicroblogInfoExt microblog) {
        super.setMicroblog(microblog);
        CmtIrtObjectCounter counter = microblog.getObjectCount();
        // The forbid icon follows the counter's comment switch alone, whatever the count.
        mIconIv.setImageResource(counter.isCommentSwitch() ? R.drawable.social_weibo_icon_comments : R.drawable.social_weibo_list_icon_comments_forbid);
    }
}
