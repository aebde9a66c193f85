/*
 * Broadcasts the outcome of UcUserInfoManager.syncUserInfo to any number of Rx subscribers through
 * a lazily created singleton. register hands a late caller the known result through a
 * ReplaySubject, or a PublishSubject that waits for post. post stores the result, sends it to
 * every pending subject and clears them only on success.
 */
package com.erp.service.userapi;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Vector;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.ReplaySubject;
import rx.subjects.Subject;

public class UcUserEvent {

    private static volatile UcUserEvent instance;

    private Vector<Subject> mSubjects = new Vector<Subject>();

    private boolean mIsPusblish, mResult;

    private UcUserEvent() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static UcUserEvent getInstance() {
        UcUserEvent inst = instance;
        if (inst == null) {
            synchronized (UcUserEvent.class) {
                inst = instance;
                if (inst == null) {
                    inst = new UcUserEvent();
                    instance = inst;
                }
            }
        }
        return inst;
    }

    public Observable<Boolean> register() {
        synchronized (mSubjects) {
            Subject<Boolean, Boolean> subject = null;
            boolean exit = BrameTraUserManager.getExit();
            // This checks the BrameTraUserManager exit flag, not the one UcUserInfoManager
            // stores.
            if (mIsPusblish || exit) {
                boolean result = mResult || exit;
                subject = ReplaySubject.create();
                subject.onNext(result);
                if (!result) {
                    mSubjects.add(subject);
                }
            } else {
                // No result yet: a PublishSubject emits nothing until post, and it is kept in the
                // list so post can reach it.
                subject = PublishSubject.create();
                mSubjects.add(subject);
            }
            return subject;
        }
    }

    public void post(boolean result) {
        synchronized (mSubjects) {
            mResult = result;
            mIsPusblish = true;

            for (Subject subjec : mSubjects) {
                subjec.onNext(result);
            }

            // Example: post(false) and then post(true) sends false and then true to every subject,
            // and the list is emptied only after the true.
            if (result) {
                mSubjects.clear();
            }
        }
    }

    /**
     * Unlike CloudUserEvent.clear, this keeps the singleton, so existing holders see the reset
     * state.
     */
    public void clear() {
        mSubjects.clear();
        mIsPusblish = false;
        mResult = false;
        Logger.i("BrameTraUserInit", "----清除UCEvent数据");
    }
}
