/*
 * Serializable base for parameters handed over from the previous page, holding one action id
 * resource that subclasses can read, or reassign through the protected field.
 */
package com.nd.sdp.uc.nduc.view.base;

import android.support.annotation.IdRes;

import java.io.Serializable;

/**
 * Description: 上个页面传递过来的参数
 */
public abstract class NdUcBaseParamsBean implements Serializable {

    /**序列号*/
    private static final long serialVersionUID = -7060210544600464481L;

    /**主文件{@link com.nd.sdp.uc.nduc.R.id}中的设置的actionId*/
    @IdRes
    protected int mActionId;

    /**构造方法*/
    public NdUcBaseParamsBean(@IdRes int actionId) {
        mActionId = actionId;
    }

    /** 获取mActionId */
    public int getActionId() {
        return mActionId;
    }

}
