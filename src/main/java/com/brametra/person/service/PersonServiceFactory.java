/*
 * Holds one process-wide instance, created when the class loads, which builds one database service
 * and one HTTP service on first request and then reuses them. Callers go through getInstance; the
 * public constructor would give a separate factory with its own services.
 */
package com.brametra.person.service;

import com.brametra.person.service.impl.DbPersonServiceImpl;
import com.brametra.person.service.impl.PersonHttpServiceImpl;
import com.nd.sdp.imapp.fix.Hack;

public class PersonServiceFactory {

    private IDbPersonService mDbPersonService;
    private IHttpPersonService mHttpPersonService;

    private static PersonServiceFactory ourInstance = new PersonServiceFactory();

    public static PersonServiceFactory getInstance() {
        return ourInstance;
    }

    public PersonServiceFactory() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public IDbPersonService getDbPersonService(){
        // Created on the first request; later calls return the same object.
        if (mDbPersonService == null){
            mDbPersonService = new DbPersonServiceImpl();
        }
        return mDbPersonService;
    }

    public IHttpPersonService getHttpPersonService(){
        if (mHttpPersonService == null){
            mHttpPersonService = new PersonHttpServiceImpl();
        }
        return mHttpPersonService;
    }
}
