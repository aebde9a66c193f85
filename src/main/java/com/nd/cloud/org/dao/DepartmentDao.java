/*
 * Empty LockDao implementation; its constructor body never runs.
 */
package com.nd.cloud.org.dao;

import com.nd.sdp.imapp.fix.Hack;

public class DepartmentDao implements LockDao {

    public DepartmentDao() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

}
