package com.nd.sdp.android.appraise.constract;

/**
 * 基类，可用于标记
 */

public interface ViewInterface {
}
