/*
 * Checks how NetSubject dispatches one response to its registered observers when one of them
 * unregisters itself in the middle of dispatch.
 */
package com.nd.brametra.common.sdk.net.plugin;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class NetSubjectTest {

    /** An observer that unregisters itself while notified does not keep the others from hearing. */
    @Test
    public void anObserverLeavingDuringDispatchLetsTheOthersHear() {
        final NetSubject subject = new NetSubject();
        final List<String> heard = new ArrayList<>();
        subject.registerObserver(new NetObserver() {
            @Override
            public void sendRestResponse(String uri, int responseCode, String responseContent) {
                heard.add("first");
                // The first observer removes itself while it is being notified.
                subject.unregisterObserver(this);
            }
        });
        subject.registerObserver(new NetObserver() {
            @Override
            public void sendRestResponse(String uri, int responseCode, String responseContent) {
                heard.add("second");
            }
        });
        subject.registerObserver(new NetObserver() {
            @Override
            public void sendRestResponse(String uri, int responseCode, String responseContent) {
                heard.add("third");
            }
        });

        subject.notifyObservers("/a", 200, "{}");
        // All three hear the first round in order of registration, so the removal during dispatch
        // does not skip the next observer.
        assertEquals("[first, second, third]", heard.toString());

        heard.clear();
        subject.notifyObservers("/a", 200, "{}");
        // On the second round the first observer is gone, and the other two still hear it in
        // order.
        assertEquals("[second, third]", heard.toString());
    }
}
