/*
 * Broadcasts the outcome of loading cloud user info to any number of Rx subscribers through a
 * lazily created singleton. register gives each caller its own subject: if a result is already
 * known, from post or from the stored exit flag, the subject replays it; otherwise it waits for
 * post. post records the result and pushes it to every pending subject. It drops them only on
 * success, so subjects that saw a failure still hear a later success.
 */
package com.erp.service.userapi;

import android.util.Log;

import com.nd.sdp.imapp.fix.Hack;

import java.util.Vector;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.ReplaySubject;
import rx.subjects.Subject;

public class CloudUserEvent {

    /**
     * Double-checked locking: volatile makes the reference built inside the lock visible to
     * threads that read it without locking.
     */
    private static volatile CloudUserEvent instance;

    private Vector<Subject> mSubjects = new Vector<Subject>();

    private boolean mIsPusblish, mResult;

    private CloudUserEvent() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static CloudUserEvent getInstance() {
        CloudUserEvent inst = instance;
        if (inst == null) {
            synchronized (CloudUserEvent.class) {
                inst = instance;
                if (inst == null) {
                    inst = new CloudUserEvent();
                    instance = inst;
                }
            }
        }
        return inst;
    }

    /**
     * 判断 UserEvent 是否获取用户信息成功
     *
     * @return 已发布的结果为成功或已保存的用户信息状态为成功时返回 true，否则返回 false
     */
    public boolean isSucces() {
        return mResult || BrameTraUserManager.getExit();
    }

    public Observable<Boolean> register() {
        synchronized (mSubjects) {
            Subject<Boolean, Boolean> subject = null;
            boolean exit = BrameTraUserManager.getExit();
            // A known result goes out through a ReplaySubject, so a subscriber that attaches after
            // register returns still receives it. After a failure the subject stays in the list so
            // a later successful post reaches it too.
            if (mIsPusblish || exit) {
                boolean result = mResult || exit;
                subject = ReplaySubject.create();
                subject.onNext(result);
                if (!result) {
                    mSubjects.add(subject);
                }
            } else {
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
            if (result) {
                mSubjects.clear();
            }
        }
    }

    public void clear() {
        // Dropping the instance makes the next getInstance build a fresh object; callers still
        // holding this one keep its emptied list and reset flags.
        instance = null;
        mSubjects.clear();
        mIsPusblish = false;
        mResult = false;
        Log.i("BrameTraUserInit", "----清除CloudEvent数据");
    }
}
