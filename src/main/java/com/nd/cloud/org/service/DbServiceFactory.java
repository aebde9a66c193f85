/*
 * Hands out the department and people database services through a shared instance.
 */
package com.nd.cloud.org.service;

import com.nd.cloud.org.service.impl.DepartmentDbServiceImpl;
import com.nd.cloud.org.service.impl.PerpeoDbServiceImpl;

public class DbServiceFactory {
    private IDepartmentDbService mDepartmentDbService;
    private IPerpeoDbService mPerpeoDbService;
    private static DbServiceFactory ourInstance = new DbServiceFactory();

    public static DbServiceFactory getInstance() {
        return ourInstance;
    }

    public DbServiceFactory() {
    }

    /**
     * Each getter builds its implementation on its first call and returns that same object
     * afterwards. The constructor is public, so a separately created factory holds its own pair of
     * services.
     */
    public IDepartmentDbService getDepartmentDbService() {
        if (mDepartmentDbService == null) {
            mDepartmentDbService = new DepartmentDbServiceImpl();
        }
        return mDepartmentDbService;
    }

    public IPerpeoDbService getPerpeoDbService() {
        if (mPerpeoDbService == null) {
            mPerpeoDbService = new PerpeoDbServiceImpl();
        }
        return mPerpeoDbService;
    }

}
