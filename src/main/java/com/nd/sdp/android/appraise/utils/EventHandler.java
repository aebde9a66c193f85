/*
 * Answers named events that carry a MapScriptable of parameters. One event builds a nested
 * appraisal container fragment for a business and object id and places it in a caller-given layout
 * through a caller-given FragmentManager. Another queries the gateway repository for the current
 * user's appraisals and reports whether any exist. Event ids are compared ignoring case, and the
 * nested event and unknown ids return null.
 */
package com.nd.sdp.android.appraise.utils;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.nd.sdp.android.appraise.di.AppComponentFactory;
import com.nd.sdp.android.appraise.fragment.AppraisalContainerFragment;
import com.nd.sdp.android.appraise.model.AppraiseGatewayRepository;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalList;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class EventHandler {

    /**
     * Package-private so the injector in this package can set it; null until receiveEvent injects
     * for the commented-check event.
     */
    @Inject
    AppraiseGatewayRepository mAppraiseGatewayRepository;

    public EventHandler() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public MapScriptable receiveEvent(Context context, String eventId, MapScriptable param) {
        if ("APPRAISE_EVENT_NESTED_WJT".equalsIgnoreCase(eventId)) {
            final String bizId = (String) param.get("biz_id");
            final String objectId = (String) param.get("object_id");
            // param must hold a FragmentManager under FRAGMENT_MANAGER and an Integer view id
            // under FRAME_LAYOUT_ID, or the casts and unboxing throw.
            final FragmentManager fragmentManager = (FragmentManager) param.get("FRAGMENT_MANAGER");
            int id = (Integer) (param.get("FRAME_LAYOUT_ID"));
            AppraisalContainerFragment appraisalContainerFragment = AppraisalContainerFragment.newInstance(
                    new AppraisalContainerFragment.Config.Builder()
                            .setBizId(bizId)
                            .setObjectId(objectId)
                            .setContainerType(3)
                            .setNested(true)
                            .build()
            );

            appraisalContainerFragment.setContext(context);

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // replace removes whatever fragment the container already holds before adding this
            // one.
            transaction.replace(id, appraisalContainerFragment);
            transaction.commitAllowingStateLoss();
        } else if ("APPRAISE_PRO_EVENT_HAVE_BEEN_COMMENTED".equalsIgnoreCase(eventId)) {
            final String bizId = (String) param.get("biz_id");
            final String objectId = (String) param.get("object_id");
            final String userId = UCManager.getInstance().getCurrentUserId() + "";
            final MapScriptable scriptable = new MapScriptable();

            // Must precede the repository call below, which would otherwise use a null field.
            AppComponentFactory.getAppComponent(context).inject(this);

            // The map is returned right after subscribing and holds have_been_commented only once
            // the success consumer has run; on failure the key stays absent.
            mAppraiseGatewayRepository.getAppraisalList(bizId, objectId, userId, 0, 0, 1, 20)
                    .subscribe(new Consumer<AppraisalList>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void accept(AppraisalList appraisalList) throws Exception {
                            if (isAppraisalListEmpty(appraisalList)) {
                                scriptable.put("have_been_commented", false);
                            } else {
                                scriptable.put("have_been_commented", true);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });
            return scriptable;
        }

        return null;
    }

    /**
     * Treats null, a total of zero or less, or a null or empty item list as no appraisal; total 3
     * with an empty item list still counts as empty.
     */
    private boolean isAppraisalListEmpty(AppraisalList appraisalList) {
        if (appraisalList == null) {
            return true;
        }
        if (appraisalList.getTotal() <= 0 ||
                (appraisalList.getItems() == null || appraisalList.getItems().isEmpty())) {
            return true;
        }
        return false;
    }
}
