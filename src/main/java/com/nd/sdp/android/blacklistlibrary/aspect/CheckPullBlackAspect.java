/*
 * AspectJ around-advice that intercepts every method annotated with PullBlackCheckAsyn and runs it
 * only after an asynchronous blacklist check. It reads the method's parameter annotations to
 * collect a user id, a Context and an optional message, then lets PullBlackManager run the check.
 * The method itself is resumed from the manager's continueMethod callback. The advice always
 * returns null.
 */
package com.nd.sdp.android.blacklistlibrary.aspect;

import android.content.Context;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.blacklistlibrary.PullBlackManager;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.logger.Logger;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class CheckPullBlackAspect {

    private static final CheckPullBlackAspect ajc$perSingletonInstance = new CheckPullBlackAspect();

    /** The aspect instance that woven code calls (added by the AspectJ compiler in a woven build). */
    public static CheckPullBlackAspect aspectOf() {
        return ajc$perSingletonInstance;
    }

    public CheckPullBlackAspect() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Matches execution of any method carrying PullBlackCheckAsyn, whatever its return type, name
     * or parameters.
     */
    @Pointcut("execution(@com.nd.sdp.android.blacklistlibrary.aspect.PullBlackCheckAsyn * *(..))")
    public void checkMethod() {
    }


    @Around("checkMethod()")
    public Object checkBlackAsyn(final ProceedingJoinPoint joinPoint) throws Throwable {
        // Both the user id and the Context must come from annotated parameters. If either one is
        // missing, the method proceeds at once with no check.
        Map paramMap = getMethodParameterNamesByAnnotation(joinPoint);
        if (!paramMap.containsKey("BLACK_CHECK_UID")
                || !paramMap.containsKey("BLACK_CHECK_ACTIVITY")) {
            joinPointProceed(joinPoint);
        } else {
            // The map always stores a boxed long under this key, so the cast holds. An id argument
            // that is neither a Long nor a String arrives here as 0.
            long uid = (Long) paramMap.get("BLACK_CHECK_UID");
            Context toastActivity = (Context) paramMap.get("BLACK_CHECK_ACTIVITY");
            String toastMessage = toastActivity.getResources().getString(R.string.black_list_error_toast);
            if (paramMap.containsKey("BLACK_CHECK_TOAST_RES")) {
                toastMessage = (String) paramMap.get("BLACK_CHECK_TOAST_RES");
            }
            // The intercepted method runs later, if the manager calls continueMethod, rather than
            // inside this advice.
            PullBlackManager.INSTANCE.checkSinglePersonPullBlackResultAsyn(uid, toastMessage, toastActivity, new PullBlackManager.CheckPullBlackResultListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void continueMethod() {
                    joinPointProceed(joinPoint);
                }
            });
        }
        // The intercepted method's own return value never reaches its caller.
        return null;
    }

    /**
     * Any Throwable from the intercepted method is logged and swallowed, so callers never see it.
     */
    private void joinPointProceed(ProceedingJoinPoint joinPoint) {
        try {
            joinPoint.proceed();
        } catch (Throwable throwable) {
            Logger.e(PullBlackManager.class, throwable.getMessage());
        }
    }

    /**
     * Pairs each parameter's annotations with the argument at the same index. Parameters without a
     * recognized annotation, or whose value has the wrong type, add nothing.
     */
    private static Map<String, Object> getMethodParameterNamesByAnnotation(ProceedingJoinPoint joinPoint) {
        // 参数值
        Object[] args = joinPoint.getArgs();
        Signature signature = joinPoint.getSignature();
        MethodSignature methodSignature = (MethodSignature)signature;
        Method method = methodSignature.getMethod();
        Map<String, Object> param = new HashMap<>();
        Annotation[][] annotations = method.getParameterAnnotations();
        if (annotations == null || annotations.length == 0) {
            return param;
        }
        for (int i = 0; i < annotations.length; i++) {
            Annotation[] rowA = annotations[i];
            for (Annotation a : rowA) {
                if (a instanceof PullBlackUid) {
                    long uid = 0;
                    if (args[i] instanceof Long) {
                        uid = (Long) args[i];
                    } else if (args[i] instanceof String) {
                        // A String that is not a valid long makes Long.valueOf throw
                        // NumberFormatException, which escapes the advice before the method runs.
                        uid = Long.valueOf((String) args[i]);
                    }
                    param.put("BLACK_CHECK_UID", uid);
                } else if (a instanceof PullBlackMessage) {
                    if(args[i] instanceof String) {
                        param.put("BLACK_CHECK_TOAST_RES", args[i]);
                    }
                } else if (a instanceof PullBlackActivity) {
                    if(args[i] instanceof Context) {
                        param.put("BLACK_CHECK_ACTIVITY", args[i]);
                    }
                }
            }
        }
        return param;
    }

}
