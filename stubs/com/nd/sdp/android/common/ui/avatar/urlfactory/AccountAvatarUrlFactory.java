// Stand-in for the common UI library's avatar address maker of person accounts: from the sign-in service's avatar host.
package com.nd.sdp.android.common.ui.avatar.urlfactory;

import com.nd.smartcan.accountclient.UCManager;

public class AccountAvatarUrlFactory implements UrlFactory {
    @Override
    public String getUrl(long uid, int size) {
        return UCManager.getInstance().getAvatarWithUid(uid, "person", size);
    }
}
