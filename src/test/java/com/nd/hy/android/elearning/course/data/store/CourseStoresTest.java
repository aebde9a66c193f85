/*
 * Checks the course stores against responses that RestServer serves for course c1. CourseInfoStore
 * and CourseActionRuleStore fetch through network(), write the result into a cache keyed by course
 * and user, read it back through query(), and push each write to any subscriber of bind().
 * CourseAccessStore only sends a visit record. The responses are registered once for the whole
 * class, and tests that read a cache use a user id that no other test writes to through that same
 * store.
 */
package com.nd.hy.android.elearning.course.data.store;

import com.nd.hy.android.elearning.course.data.model.CourseActionRule;
import com.nd.hy.android.elearning.course.data.model.CourseInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CourseStoresTest {

    @BeforeClass
    public static void rest() {
        RestServer.start();
        // The body carries a nested list (modul_settings) and a map (biz_view_config), so the test
        // can check that both survive the write to the cache and the read back.
        RestServer.put("/v1/courses/c1", "{\"id\":\"c1\",\"title\":\"Algebra\",\"sequential\":true,\"video_count\":3,"
                + "\"modul_settings\":[{\"code\":\"classmate\",\"enabled\":true}],\"biz_view_config\":{\"evaluate\":1}}");
        RestServer.put("/v1/courses/c1/action_rules", "{\"action\":\"course_access\",\"allow\":false,\"message\":\"Not enrolled\"}");
    }

    @Test
    public void fetchedIntroIsCachedPerUserAndWakesTheBoundScreen() {
        final List<CourseInfo> shown = new ArrayList<>();
        // bind() delivers the current cached value as soon as it is subscribed, then again after
        // every write by the store. Here it first delivers null, because nothing has been fetched
        // for c1 and u1.
        Subscription bound = CourseInfoStore.get("c1", "u1").bind().subscribe(new Action1<CourseInfo>() {
            @Override
            public void call(CourseInfo info) {
                shown.add(info);
            }
        });
        // Index 0 exists only because bind() delivered at once, on the test thread, during
        // subscribe().
        assertNull(shown.get(0));

        CourseInfo fetched = CourseInfoStore.get("c1", "u1").network().toBlocking().single();
        assertEquals("Algebra", fetched.getTitle());

        // There are exactly two deliveries: the initial null and the row that network() wrote. A
        // third would mean the store wrote more than once for one fetch.
        assertEquals(2, shown.size());
        CourseInfo cached = shown.get(1);
        assertEquals("Algebra", cached.getTitle());
        assertTrue(cached.getSequential());
        assertEquals(3, cached.getVideoCount());
        assertEquals("classmate", cached.getModulSettings().get(0).getCode());
        assertEquals(1, cached.getBizViewConfig().get("evaluate"));
        // Same course, other user: the row written for u1 must not be visible to u2, which shows
        // the cache is keyed per user.
        assertNull(CourseInfoStore.get("c1", "u2").query().toBlocking().single());
        // Unsubscribing stops the store from pushing into this list after the test ends.
        bound.unsubscribe();
    }

    @Test
    public void introNotKeptWhenAskedNotToSave() {
        // The last argument false makes network() return the course without writing it, so query()
        // for u3 finds nothing. The third argument is not checked here.
        CourseInfoStore.get("c1", "u3", true, false).network().toBlocking().single();
        assertNull(CourseInfoStore.get("c1", "u3").query().toBlocking().single());
    }

    @Test
    public void accessRuleIsFetchedAndCached() {
        // The fetch writes the rule (allow false, "Not enrolled") and the following query() reads
        // that cached copy.
        CourseActionRuleStore.get("c1", "u1").network().toBlocking().single();
        CourseActionRule rule = CourseActionRuleStore.get("c1", "u1").query().toBlocking().single();
        assertFalse(rule.getAllow());
        assertEquals("Not enrolled", rule.getMessage());
    }

    @Test
    public void fetchedAccessRuleWakesTheBoundScreen() {
        final List<CourseActionRule> shown = new ArrayList<>();
        Subscription bound = CourseActionRuleStore.get("c1", "u4").bind().subscribe(new Action1<CourseActionRule>() {
            @Override
            public void call(CourseActionRule rule) {
                shown.add(rule);
            }
        });
        assertNull(shown.get(0));

        CourseActionRuleStore.get("c1", "u4").network().toBlocking().single();

        assertEquals(2, shown.size());
        assertEquals("Not enrolled", shown.get(1).getMessage());
        bound.unsubscribe();
    }

    @Test
    public void courseAccessIsRecorded() {
        // No response is registered for c2, so the only check is that a request reached the
        // accesses path and RestServer recorded it.
        CourseAccessStore.get("c2").network().toBlocking().single();
        assertTrue(RestServer.get("/v1/courses/c2/accesses") != null);
    }
}
