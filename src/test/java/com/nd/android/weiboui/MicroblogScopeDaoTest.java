/*
 * Checks offline storage of microblog scopes and visibility groups. MicroblogScopeDao keeps a
 * scope list per user id, and refreshScopeList replaces that user's whole list. queryScope looks
 * up one entry by user, scope type and scope id. MicroblogVisibilityStore keeps saved groups apart
 * by the boolean kind, so each kind is loaded on its own.
 */
package com.nd.android.weiboui;

import com.nd.android.weibo.bean.user.MicroblogScope;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MicroblogScopeDaoTest {

    /**
     * Builds a circle-type scope whose id and scopeId are the same string, so queryScope can find
     * it by that id.
     */
    private static MicroblogScope circle(String id, String name) {
        MicroblogScope scope = new MicroblogScope();
        scope.id = id;
        scope.scopeType = MicroblogScope.TYPE_CIRCLE;
        scope.scopeId = id;
        scope.scopeName = name;
        return scope;
    }

    /** A user's circles are cached offline and replaced as a whole when they are loaded again. */
    @Test
    public void circlesAreCachedPerUserAndReplaced() {
        RuntimeEnvironment.getApplication();
        MicroblogScopeDao dao = new MicroblogScopeDao();
        dao.refreshScopeList(7L, new ArrayList<>(Arrays.asList(circle("c1", "Teachers"), circle("c2", "Parents"))));
        // User 8 also has a c1, under a different name, which shows that equal scope ids under two
        // users do not clash.
        dao.refreshScopeList(8L, new ArrayList<>(Arrays.asList(circle("c1", "Other"))));
        assertEquals(2, dao.queryScopeList(7L).size());
        assertEquals("Teachers", dao.queryScope(7L, MicroblogScope.TYPE_CIRCLE, "c1").scopeName);

        // Refreshing user 7 with only c3 takes its count from 2 to 1 and removes c1, while user 8
        // keeps its single circle.
        dao.refreshScopeList(7L, new ArrayList<>(Arrays.asList(circle("c3", "Staff"))));
        List<MicroblogScope> circles = dao.queryScopeList(7L);
        assertEquals(1, circles.size());
        assertNull(dao.queryScope(7L, MicroblogScope.TYPE_CIRCLE, "c1"));
        assertEquals(1, dao.queryScopeList(8L).size());
    }

    /** Visibility groups are kept per kind (allowed or forbidden). */
    @Test
    public void visibilityGroupsAreKeptPerKind() {
        RuntimeEnvironment.getApplication();
        MicroblogVisibilityStore store = new MicroblogVisibilityStore();
        List<List<Long>> groups = new ArrayList<>();
        groups.add(Arrays.asList(1L, 2L));
        store.saveVisibilityGroups(groups, true);
        assertEquals(groups, store.loadVisibilityGroups(true));
        // The false kind was never saved, so loading it gives null rather than an empty list.
        assertNull(store.loadVisibilityGroups(false));
    }
}
