/*
 * Implements the HTTP person service by creating a PersonHttpDao for each request and returning
 * its result. Any DaoException it throws passes on to the caller.
 */
package com.brametra.person.service.impl;

import com.brametra.person.bean.PersonBean;
import com.brametra.person.dao.PersonHttpDao;
import com.brametra.person.service.IHttpPersonService;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

public class PersonHttpServiceImpl implements IHttpPersonService{
    public PersonHttpServiceImpl() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public PersonBean getPersonId(List<Long> ids) throws DaoException {
        PersonHttpDao personHttpDao = new PersonHttpDao();
        return personHttpDao.getPersonInfo(ids);
    }
}
