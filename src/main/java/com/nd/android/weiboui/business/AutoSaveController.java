/*
 * Keeps a microblog draft saved while it is being edited, getting the state to save from a
 * StateProvider and writing it through AutoSaveRepository only when its content has changed. A
 * timer object is built with a 10 second interval, and its onTick calls saveDraft. start() starts
 * it and saves once at once, stop() halts it, and release() drops the provider so later saves
 * return early. Each save builds and writes the info on an io thread, then records the result in
 * autoSaveInfo on the main thread, and shouldSave compares against that value. A null state
 * deletes the stored draft for id.
 */
package com.nd.android.weiboui.business;

import android.text.TextUtils;

import com.nd.android.weiboui.bean.MicroblogAutoSaveInfo;
import com.nd.android.weiboui.bean.MicroblogState;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.logger.Logger;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AutoSaveController{

    /**
     * Last info that was written and reported back on the main thread. It is null before the first
     * save, and is reset to null when the state turns null and the stored draft is deleted.
     */
    private MicroblogAutoSaveInfo autoSaveInfo;
    /**
     * Only read by start(), so changing it has no effect on a timer that is already running.
     */
    private boolean autoSave;
    private GroupSelectAction saveTimer;
    private final String id;
    private StateProvider stateProvider;
    /**
     * 10 * 1000 = 10,000 ms between ticks.
     */
    private final long saveIntervalMs = 10 * 1000;

    public AutoSaveController(boolean isAutoSave, String id, StateProvider listener) {
        this.id = id;
        autoSave = isAutoSave;
        stateProvider = listener;
        saveTimer = new GroupSelectAction(saveIntervalMs){
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onTick() {
                // Each tick goes through saveDraft, which does nothing once release() has cleared
                // the provider.
                saveDraft();
            }
        };
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void setAutoSave(boolean autoSave) {
        this.autoSave = autoSave;
    }

    /**
     * The timer starts, with an immediate save, only when autoSave is on.
     */
    public void start(){
        if (autoSave){
            saveTimer.start();
            saveDraft();
        }
    }

    /**
     * The timer is always stopped, also when autoSave was turned off after start().
     */
    public void stop(){
        saveTimer.stop();
    }

    /**
     * Does not stop the timer; it only makes every later saveDraft return at its first check, so
     * stop() is still needed to end the ticks.
     */
    public void release() {
        stateProvider = null;
    }


    private void saveDraft(){
        if (stateProvider == null) {
            return;
        }

        // A null state means there is nothing left to keep, so any draft saved earlier for this id
        // is removed.
        final MicroblogState state = stateProvider.getState();
        if (state == null) {
            if (autoSaveInfo != null) {
                AutoSaveRepository.getInstance().deleteInfo(id);
                autoSaveInfo = null;
            }
            return;
        }

        // Building and writing run on Schedulers.io(). The result comes back on the main thread,
        // which is the only place autoSaveInfo is assigned a saved value.
        Single.create(new Single.OnSubscribe() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Object o) {
                saveIfChanged((SingleSubscriber<? super MicroblogAutoSaveInfo>)o);
            }

            public void saveIfChanged(SingleSubscriber<? super MicroblogAutoSaveInfo> singleSubscriber) {
                MicroblogAutoSaveInfo currentInfo = AutoSaveRepository.getInstance().buildAutoSaveInfo(id, state);
                // Called straight after buildAutoSaveInfo; state is not read again after this
                // point.
                state.recycleUnchecked();
                // autoSaveInfo is read here on the io thread but assigned in onAutoSaved on the
                // main thread.
                if (shouldSave(currentInfo, autoSaveInfo)) {
                    AutoSaveRepository.getInstance().saveInfo(currentInfo);
                    Logger.d(AutoSaveRepository.class, "doSaveMicroblogInfo: " + currentInfo.getContent());
                    singleSubscriber.onSuccess(currentInfo);
                } else {
                    // A null result tells onAutoSaved that nothing was written, so the previous
                    // autoSaveInfo is kept.
                    singleSubscriber.onSuccess(null);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        onAutoSaved((MicroblogAutoSaveInfo)o);
                    }

                    public void onAutoSaved(MicroblogAutoSaveInfo value) {
                        if (value != null) {
                            autoSaveInfo = value;
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // The error is only logged; autoSaveInfo stays as it was, so the next tick
                        // compares against the last successful save.
                        Logger.e(AutoSaveController.class, error.getMessage());
                    }
                });
    }

    /**
     * Saves when the new content is non-empty and differs from the last saved content, or when
     * nothing was saved yet. For example, with last "hi", new "hi" gives false, new "" gives
     * false, and new "hello" gives true.
     */
    private boolean shouldSave(MicroblogAutoSaveInfo currentInfo, MicroblogAutoSaveInfo lastInfo) {
        return currentInfo == null ||
                (!TextUtils.isEmpty(currentInfo.getContent()) &&
                //Content not changed means there is no need to save again.
                (lastInfo == null ||
                        !currentInfo.getContent().equals(lastInfo.getContent())));
    }

    /**
     * Called on every save; returning null makes the controller delete the stored draft.
     */
    public interface StateProvider {

        MicroblogState getState();
    }
}
