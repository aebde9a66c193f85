// Stand-in for the RBAC SDK's aspect: a method annotated @RbacCheck runs only when the RBAC service
// (RBAC_URL of com.nd.sdp.component.rbaccmp) grants the current user the code: the document
// <RBAC_URL>/resources/<code> exists with "enabled": true. Otherwise it shows a toast and returns null.
package com.nd.social.rbac.aspect;

import android.content.Context;
import android.widget.Toast;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.social.rbac.aspect.annotation.RbacCheck;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

import java.util.Map;

public class RbacAspect {
    public static final String RBAC_COMPONENT_ID = "com.nd.sdp.component.rbaccmp";
    private static final RbacAspect INSTANCE = new RbacAspect();

    public static RbacAspect aspectOf() {
        return INSTANCE;
    }

    public Object checkRbac(ProceedingJoinPoint joinPoint) throws Throwable {
        RbacCheck check = ((MethodSignature) joinPoint.getSignature()).getMethod().getAnnotation(RbacCheck.class);
        if (check == null || isGranted(check.code())) {
            return joinPoint.proceed();
        }
        Context context = AppFactory.instance().getApplicationContext();
        Toast.makeText(context, "No permission: " + check.code(), Toast.LENGTH_SHORT).show();
        return null;
    }

    /** Whether the RBAC service grants the current user a resource code. */
    @SuppressWarnings("unchecked")
    public static boolean isGranted(String code) {
        IConfigBean config = AppFactory.instance().getConfigManager().getServiceBean(RBAC_COMPONENT_ID);
        String base = config == null ? null : config.getProperty("RBAC_URL", null);
        if (base == null) {
            return false;
        }
        try {
            Map<String, Object> resource = new ClientResource(base + "/resources/" + code).get(Map.class);
            return resource != null && Boolean.TRUE.equals(resource.get("enabled"));
        } catch (ResourceException e) {
            return false;
        }
    }
}
