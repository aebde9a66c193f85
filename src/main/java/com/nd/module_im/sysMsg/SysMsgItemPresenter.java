package com.nd.module_im.sysMsg;

/**
 * Drives the chat row of a system notification that the user can act on.
 */
public interface SysMsgItemPresenter {
    void onClick();
}
