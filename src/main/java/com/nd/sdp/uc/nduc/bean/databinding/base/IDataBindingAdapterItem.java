/*
 * Contract for list entries: each reports the layout resource that renders it and, by extending
 * Serializable, must be serializable.
 */
package com.nd.sdp.uc.nduc.bean.databinding.base;

import java.io.Serializable;

/**
 * Desc: 列表中数据实体必须实现的接口
 */
public interface IDataBindingAdapterItem extends Serializable{

    int getItemLayoutId();
}
