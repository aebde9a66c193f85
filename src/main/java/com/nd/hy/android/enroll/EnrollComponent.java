/*
 * Connects the enroll feature to the app framework. It opens the voucher page by name and answers
 * three events that other pages send. Two events return a new fragment built from the unit id, the
 * sender's hash code and a cadet flag. The third returns nothing and posts a sticky bus event that
 * enroll buttons pick up to refresh. afterInit must register the events before any of them can
 * arrive.
 */
package com.nd.hy.android.enroll;

import android.content.Context;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.enroll.activity.EnrollVoucherRouteActivity;
import com.nd.hy.android.enroll.fragment.EnrollInfoFragment;
import com.nd.hy.android.enroll.fragment.EnrollSimpleBtnFragment;
import com.nd.hy.android.enroll.model.EnrollTargetDate;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * The enroll component: its page "voucher" (params unit_id, user_id) shows an enrollment's voucher.
 * Other pages ask it by sync event (unit id and their own hash code) for a unit's enroll button
 * (ELENROLL_ADD_ENROLL_WHOLE) and enroll info (ELENROLL_ADD_ENROLL_INFO), answered as the fragment
 * under KEY_ELENROLL_FRAGMENT, and tell it to refresh the button they showed (ELENROLL_ENROLL_REFRESH).
 */
public class EnrollComponent extends ComponentBase {
    private static final String PAGE_VOUCHER = "voucher";
    private static final String ELENROLL_ADD_ENROLL_WHOLE = "ELENROLL_ADD_ENROLL_WHOLE";
    private static final String ELENROLL_ADD_ENROLL_INFO = "ELENROLL_ADD_ENROLL_INFO";
    private static final String ELENROLL_ENROLL_REFRESH = "ELENROLL_ENROLL_REFRESH";

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Only the "voucher" page name is served; any other name yields null.
        return PAGE_VOUCHER.equals(pageUri.getPageName())
                ? new PageWrapper(EnrollVoucherRouteActivity.class.getName()) : null;
    }

    @Override
    public void afterInit() {
        super.afterInit();
        for (String event : new String[]{ELENROLL_ADD_ENROLL_WHOLE, ELENROLL_ADD_ENROLL_INFO, ELENROLL_ENROLL_REFRESH}) {
            // Each of the three events is registered with this component's id, and receiveEvent
            // switches on the name.
            AppFactory.instance().registerEvent(getContext(), event, getId(), event, true);
        }
    }

    @Override
    protected MapScriptable receiveEvent(SmcContext smcContext, String eventName, MapScriptable param) {
        // only the three events registered in afterInit come here
        String unitId = (String) param.get("KEY_ELENROLL_UNIT_ID");
        // The cast unboxes. If the key is missing, this throws before the switch, so a sender must
        // pass the hash code with every event, including ELENROLL_ADD_ENROLL_INFO, which does not
        // use it.
        int targetHashCode = (int) param.get("KEY_ELENROLL_TARGET_HASHCODE");
        // Only Boolean.TRUE counts; a missing key, null or a string such as "true" gives false.
        boolean isCadet = Boolean.TRUE.equals(param.get("KEY_ELENROLL_IS_CADET"));
        MapScriptable<String, Object> result = new MapScriptable<>();
        switch (eventName) {
            case ELENROLL_ADD_ENROLL_WHOLE:
                EnrollSimpleBtnFragment button = new EnrollSimpleBtnFragment();
                button.setUnitId(unitId);
                button.setTargetHashCode(targetHashCode);
                button.setIsCadet(isCadet);
                // The button keeps the sender's hash code so that it can match later refresh
                // events to the page that asked for it.
                result.put("KEY_ELENROLL_FRAGMENT", button);
                return result;
            case ELENROLL_ADD_ENROLL_INFO:
                EnrollInfoFragment info = new EnrollInfoFragment();
                info.setUnitId(unitId);
                result.put("KEY_ELENROLL_FRAGMENT", info);
                return result;
            case ELENROLL_ENROLL_REFRESH:
                // The event is sticky, so a button that registers on the bus after the post still
                // receives it. Type 0 marks this as not an appointment.
                EventBus.postEventSticky("EVENT_NAME_REFRESH_TARGET_VIEW",
                        new EnrollTargetDate(unitId, targetHashCode, 0, isCadet));
                // A refresh has no answer for the sender.
                return null;
            default:
                return super.receiveEvent(smcContext, eventName, param);
        }
    }
}
