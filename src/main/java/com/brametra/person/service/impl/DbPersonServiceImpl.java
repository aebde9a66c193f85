/*
 * Implements the database service by handing each call to a DAO: person records go to
 * PersonDbDaoImpl and user-code pairs to UserCodeDbDaoImpl. A new DAO is built on every call, so
 * this class keeps no state of its own between calls.
 */
package com.brametra.person.service.impl;

import com.brametra.person.bean.PersonData;
import com.brametra.person.bean.WordIdAndId;
import com.brametra.person.dao.PersonDbDao;
import com.brametra.person.dao.UserCodeDbDao;
import com.brametra.person.dao.impl.PersonDbDaoImpl;
import com.brametra.person.dao.impl.UserCodeDbDaoImpl;
import com.brametra.person.service.IDbPersonService;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

public class DbPersonServiceImpl implements IDbPersonService{
    public DbPersonServiceImpl() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public List<PersonData> query(List<Long> ids) {
        // The DAO's list is returned as is; PersonBusiness compares its size with the number of
        // requested ids to decide whether to go to the network.
        PersonDbDao personDao = new PersonDbDaoImpl();
        return personDao.query(ids);
    }

    @Override
    public void inserList(List<PersonData> data) {
        PersonDbDao personDao = new PersonDbDaoImpl();
        personDao.inserList(data);
    }

    @Override
    public void inserUserCode(List<WordIdAndId> data) {
        UserCodeDbDao coderDao = new UserCodeDbDaoImpl();
        coderDao.inserUserCode(data);
    }

    @Override
    public List<WordIdAndId> queryUserCode(List<String> codes) {
        UserCodeDbDao coderDao = new UserCodeDbDaoImpl();
        return coderDao.queryUserCode(codes);
    }
}
