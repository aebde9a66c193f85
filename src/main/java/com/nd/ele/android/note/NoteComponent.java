/*
 * Plugs the note module into the AppFactory component framework. onInit registers a ready
 * observable under the component id, and that observable runs init on an IO thread the first time
 * it is subscribed, emitting true on the main thread. goPage and goPageForResult first fetch
 * configuration through ConfigCenterHelper and only open note pages through NoteHelper when notes
 * are enabled, otherwise they start ViableNoteActivity. getPage and receiveEvent hand their work
 * to NoteHelper, with receiveEvent falling back to the base class when NoteHelper returns null,
 * and afterInit subscribes the component to two named events.
 */
package com.nd.ele.android.note;

import android.content.Context;
import android.util.Log;

import com.nd.ele.android.note.pages.config.ConfigCenterHelper;
import com.nd.ele.android.note.pages.config.ViableNoteActivity;
import com.nd.ele.android.note.util.AppFacCfgUtil;
import com.nd.ele.android.view.base.lazy.LazyInitManager;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class NoteComponent extends ComponentBase {

    public NoteComponent() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public final void onInit() {
        ElearningConfigs.init(this);
        // The observable is stored, not subscribed here, so init runs only when LazyInitManager or
        // another caller subscribes.
        LazyInitManager.putReadyObservable("com.nd.sdp.component.ele-note", ready());
    }

    @Override
    public void onDestroy() {

    }

    /**
     * defer runs init again for each subscription; subscribeOn keeps that work off the main thread
     * and observeOn delivers the true value back on it.
     */
    public static Observable<Boolean> ready() {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public Observable<Boolean> call() {
                init();
                return Observable.just(true);
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * synchronized on the class, so concurrent subscriptions run init one at a time.
     */
    public synchronized static void init() {
        Log.i("NoteComponent", "note version : [8.9.9]");
        //初始化启用配置
        AppFacCfgUtil.getInstance();
    }

    @Override
    public final void goPage(final Context context, final PageUri pageUri) {

        // Navigation happens only inside the callback, so nothing opens until the configuration
        // result arrives; the user note limit flag is not used here.
        ConfigCenterHelper.INSTANCE().getConfig(new ConfigCenterHelper.Callback() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onNoteViableAndUserNoteLimit(boolean isNoteViable, boolean isUserNoteLimit) {

                if (isNoteViable){
                    NoteHelper.goPage(context, pageUri, NoteComponent.this);
                }else{
                    ViableNoteActivity.start(context);
                }

            }
        });

    }

    @Override
    public void afterInit() {
        super.afterInit();
        // Each event is registered with the same string as its handler name, so
        // NoteHelper.receiveEvent sees the original event name.
        AppFactory.instance().registerEvent(getContext(), "event_request_new_note_class", getId(),
                "event_request_new_note_class", true);

        AppFactory.instance().registerEvent(getContext(), "event_note_homepage_gotocourse_clickandload", getId(),
                "event_note_homepage_gotocourse_clickandload", true);
    }

    @Override
    public final PageWrapper getPage(Context context, PageUri pageUri) {

        // AppContextUtil is initialised before building the page, since NoteHelper.getPage may
        // depend on it.
        AppContextUtil.init(context);
        return NoteHelper.getPage(context, pageUri, this);
    }

    @Override
    public void goPageForResult(final PageUri page, final ICallBackListener callBackListener) {
        ConfigCenterHelper.INSTANCE().getConfig(new ConfigCenterHelper.Callback() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onNoteViableAndUserNoteLimit(boolean isNoteViable, boolean isUserNoteLimit) {
                if (isNoteViable){
                    NoteHelper.goPageForResult(page, callBackListener,NoteComponent.this);
                }else{
                    // The fallback screen is started from the listener's activity context, since
                    // no Context is passed to this method.
                    ViableNoteActivity.start(callBackListener.getActivityContext());

                }

            }
        });

    }

    @Override
    protected MapScriptable receiveEvent(Context context, String eventName, MapScriptable eventData) {
        MapScriptable mapScriptable = NoteHelper.receiveEvent(context, eventName, eventData);
        // A null result means NoteHelper did not handle the event, so the base component gets the
        // chance to handle it.
        if (mapScriptable == null) {
            mapScriptable =  super.receiveEvent(context, eventName, eventData);
        }

        return mapScriptable;
    }
}
