package com.nd.android.weiboui.bean;

import com.nd.android.weiboui.bean.multipicture.LayoutBean;
import com.nd.android.weiboui.bean.multipicture.MultiPicBeanList;

import java.util.ArrayList;

/**
 * The compose screen's state that a draft keeps: the text, the scope, the attached pictures (and
 * their multi-picture layout), video and voice clip.
 */
public class MicroblogState {
    public String mContent;
    public String mScopeType;
    public String mScopeId;
    public ArrayList<AttachInfo> mPicList;
    public MultiPicBeanList mMultiPicBeanList;
    public LayoutBean mMultiPicLayoutBean;
    public AttachInfo mVideoAttach;
    public AttachInfo mAudioAttach;

    /** Drops the references the state holds once it was saved. */
    public void recycleUnchecked() {
        mPicList = null;
        mMultiPicBeanList = null;
        mMultiPicLayoutBean = null;
        mVideoAttach = null;
        mAudioAttach = null;
    }
}
