// Stand-in for the smart-can frame's command callback: the result or failure of a background command.
package com.nd.smartcan.frame.command;

public interface CommandCallback<T> {
    void onSuccess(T result);

    void onFail(Exception e);
}
