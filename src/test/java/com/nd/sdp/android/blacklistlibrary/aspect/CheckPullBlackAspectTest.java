/*
 * Calls CheckPullBlackAspect's around advice directly with a join point built by hand for the
 * annotated praise method, so the advice runs without woven code. praiseCall assembles the static
 * part, the join point and a closure whose run calls praise back; the test checks that praise ran
 * once for uid 8, who is on no blacklist, and that the advice returns null instead of praise's 1.
 */
package com.nd.sdp.android.blacklistlibrary.aspect;

import org.junit.BeforeClass;
import standin.RestServer;
import android.content.Context;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class CheckPullBlackAspectTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }


    /**
     * Records each uid that praise actually ran for, so the test can tell whether the advice
     * proceeded.
     */
    private final List<Long> praised = new ArrayList<>();

    @PullBlackCheckAsyn
    int praise(@PullBlackUid long uid, @PullBlackActivity Context context) {
        praised.add(uid);
        return 1;
    }

    /** The join point woven code hands the aspect for a call of praise(uid, context). */
    private ProceedingJoinPoint praiseCall(final long uid, Context context) {
        // The method signature passed here spells praise's name, parameter types and names and
        // return type, matching the method above.
        Factory factory = new Factory("CheckPullBlackAspectTest.java", CheckPullBlackAspectTest.class);
        org.aspectj.lang.JoinPoint.StaticPart part = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "praise", CheckPullBlackAspectTest.class.getName(),
                        "long:android.content.Context", "uid:context", "", "int"), 1);
        // The state array holds the arguments followed by the join point; run reads the context
        // back from index 1 and takes uid from the captured variable.
        Object[] state = {uid, context, Factory.makeJP(part, this, this, new Object[]{uid, context})};
        AroundClosure closure = new AroundClosure(state) {
            @Override
            public Object run(Object[] state) {
                return praise(uid, (Context) state[1]);
            }
        };
        return closure.linkClosureAndJoinPoint(0x11010);
    }

    @Test
    public void aUserOnNoBlacklistIsPraisedButTheAnswerIsDropped() throws Throwable {
        // Serving no blacklist entries for uid 8 lets the advice proceed to praise, yet the value
        // it returns is null.
        Object answer = CheckPullBlackAspect.aspectOf().checkBlackAsyn(praiseCall(8L, RuntimeEnvironment.getApplication()));
        assertEquals(1, praised.size());
        assertEquals(Long.valueOf(8L), praised.get(0));
        assertNull(answer);
    }
}
