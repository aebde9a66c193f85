// Stand-in for the common UI library's avatar address maker: the address of a user's avatar.
package com.nd.sdp.android.common.ui.avatar.urlfactory;

public interface UrlFactory {
    String getUrl(long uid, int size);
}
