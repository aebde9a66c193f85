package com.nd.sdp.crashmonitor.bean;

import com.nd.apm.cs.bean.Dentry;
import com.nd.apm.cs.bean.GetTokenEntity;

/**
 * The uploaded zips of an issue: for each, the content-service file and the token it went up with.
 */
public class CsPairEntity {
    public Body extendsBody = new Body();
    public Body nativeBody = new Body();

    /** One uploaded zip. */
    public static class Body {
        public Dentry dentry;
        public GetTokenEntity token;

        public boolean isEmpty() {
            return dentry == null || token == null;
        }
    }
}
