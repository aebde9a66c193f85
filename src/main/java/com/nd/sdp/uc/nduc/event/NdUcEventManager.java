/*
 * Keeps one handler per user-centre event name, registers each name with the app factory for this
 * component, and routes an arriving event to the handler with that name. The single instance
 * builds its table once, when the class loads. registerEvent subscribes every name in the table,
 * and doEvent looks up the handler for an arriving id and returns its answer.
 */
package com.nd.sdp.uc.nduc.event;

import android.content.Context;

import com.nd.sdp.uc.nduc.NdUcComponent;
import com.nd.sdp.uc.nduc.event.impl.NdUcCancelLoginEvent;
import com.nd.sdp.uc.nduc.event.impl.NdUcExchangeThirdpartyTokenDoneEvent;
import com.nd.sdp.uc.nduc.event.impl.NdUcKeyLoginEvent;
import com.nd.sdp.uc.nduc.event.impl.NdUcLoginOutEvent;
import com.nd.sdp.uc.nduc.event.impl.NdUcRefreshOrgAccountInfoEvent;
import com.nd.sdp.uc.nduc.event.impl.NdUcRefreshPersonAccountInfoEvent;
import com.nd.sdp.uc.nduc.event.impl.NdUcRegisterSuccessPageCloseEvent;
import com.nd.sdp.uc.nduc.event.impl.NdUcSelectOrgEvent;
import com.nd.sdp.uc.nduc.event.impl.NdUcSendOpenTabActivityEvent;
import com.nd.sdp.uc.nduc.event.impl.NdUcSetCurrentUserEvent;
import com.nd.sdp.uc.nduc.event.impl.NdUcStartPageLoginEvent;
import com.nd.sdp.uc.nduc.event.impl.NdUcThirdpartyLoginFinishEvent;
import com.nd.sdp.uc.nduc.event.impl.NdUcTokenLoginEvent;
import com.nd.sdp.uc.nduc.event.impl.NdUcTokenLoginWithValidTokenEvent;
import com.nd.sdp.uc.nduc.event.impl.NdUcUnbindOrgAccountEvent;
import com.nd.sdp.uc.nduc.event.impl.NdUcUserProtocolAlertEvent;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Registers the user centre's events with the app factory, and hands each event that arrives to its
 * NdUcEvent.
 */
public final class NdUcEventManager {
    private static final String TAG = NdUcEventManager.class.getSimpleName();
    /**
     * Built eagerly, so the handler table exists before the first getInstance returns.
     */
    private static final NdUcEventManager INSTANCE = new NdUcEventManager();

    /**
     * LinkedHashMap keeps the array's order, so registration runs in that order; a second handler
     * with the same name would replace the first one in the first one's position.
     */
    private final Map<String, NdUcEvent> mEvents = new LinkedHashMap<>();

    private NdUcEventManager() {
        NdUcEvent[] events = {new NdUcCancelLoginEvent(), new NdUcExchangeThirdpartyTokenDoneEvent(),
                new NdUcKeyLoginEvent(), new NdUcLoginOutEvent(), new NdUcRefreshOrgAccountInfoEvent(),
                new NdUcRefreshPersonAccountInfoEvent(), new NdUcRegisterSuccessPageCloseEvent(),
                new NdUcSelectOrgEvent(), new NdUcSendOpenTabActivityEvent(), new NdUcSetCurrentUserEvent(),
                new NdUcStartPageLoginEvent(), new NdUcThirdpartyLoginFinishEvent(), new NdUcTokenLoginEvent(),
                new NdUcTokenLoginWithValidTokenEvent(), new NdUcUnbindOrgAccountEvent(),
                new NdUcUserProtocolAlertEvent()};
        for (NdUcEvent event : events) {
            // Keyed by the name each handler reports, which is the same string that is registered
            // and later looked up.
            mEvents.put(event.event(), event);
        }
    }

    public static NdUcEventManager getInstance() {
        return INSTANCE;
    }

    /** Subscribes the component to each event, under the event's own name. */
    public void registerEvent(Context context) {
        for (String event : mEvents.keySet()) {
            // The event name fills both the event argument and the later name argument, alongside
            // the component id.
            AppFactory.instance().getIApfEvent().registerEvent(context, event, NdUcComponent.NDUC_COMPONENT_ID,
                    event, false);
        }
    }

    public MapScriptable doEvent(Context context, String eventId, MapScriptable data) {
        NdUcEvent event = mEvents.get(eventId);
        // An id with no handler is logged and answered with null rather than an error.
        if (event == null) {
            Logger.w(TAG, "unknown event " + eventId);
            return null;
        }
        // The event id is handed on as the handler's bizId argument.
        return event.doEvent(context, eventId, data);
    }
}
