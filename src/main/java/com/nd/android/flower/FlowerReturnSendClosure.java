/*
 * Holds the arguments of an intercepted call and, when AspectJ's around advice proceeds, replays
 * them through FlowerComponent.getFlowerReturnSend_aroundBody6.
 */
package com.nd.android.flower;

import android.content.Context;

import com.nd.sdp.imapp.fix.Hack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FlowerReturnSendClosure extends AroundClosure {
    public FlowerReturnSendClosure(Object[] args) {
        super(args);

        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        // The state array must keep the constructor's argument order: 0 is the component, 1 the
        // context, 2 and 4 boxed ints, 3 a boxed long and 5 the join point; Conversions unboxes
        // the numbers.
        return FlowerComponent.getFlowerReturnSend_aroundBody6(
                (FlowerComponent) state[0],
                (Context) state[1],
                Conversions.intValue(state[2]),
                Conversions.longValue(state[3]),
                Conversions.intValue(state[4]),
                (JoinPoint) state[5]);
    }
}
