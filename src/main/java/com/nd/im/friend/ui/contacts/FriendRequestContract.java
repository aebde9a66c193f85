/*
 * Declares the friend-request presenter contract: callers page, delete, accept or add, and each
 * success or failure returns through its own FriendRequestListener method.
 */
package com.nd.im.friend.ui.contacts;

import com.nd.im.friend.sdk.friend.model.FriendRequest;

import java.util.List;

public interface FriendRequestContract {
    interface FriendRequestListener {
        /**
         * page and size echo the arguments that were passed to loadPage.
         */
        void showRequests(List<FriendRequest> requests, int page, int size);

        void showLoadError(Exception ex);

        void onRequestDeleted(FriendRequest request);

        void showDeleteError(Throwable e);

        void onRequestAccepted(FriendRequest request);

        void showAcceptError(Throwable e);

        void onFriendAdded(String uri);

        void showAddFriendError(Throwable throwable);
    }

    void loadPage(int page, int size);

    void cancelRequests();

    void deleteRequest(FriendRequest request);

    void acceptRequest(FriendRequest request);

    void addFriend2(String uid);
}
