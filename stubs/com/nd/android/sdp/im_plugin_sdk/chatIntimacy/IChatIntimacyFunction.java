// Stand-in for the IM plug-in SDK's chat-intimacy function (a plug-in the app doesn't have).
package com.nd.android.sdp.im_plugin_sdk.chatIntimacy;

public interface IChatIntimacyFunction {
}
