package com.nd.sdp.android.module.mutual.view.study;

/**
 * A home tab that shows the project's floating icon.
 */
public interface IFloatIconInfo {

    void requestFloatIconInfo();
}
