package com.nd.module_im.group.invitation;

import com.nd.sdp.im.editwidget.filetransmit.data.CSSession;

import rx.Observable;

/**
 * The screen that edits a group's invitation, as its tiles see it: it gives the content-server
 * session their files are uploaded under.
 */
public interface InvitationEditView {
    Observable<CSSession> getSessionObservable();
}
