/*
 * Service layer for stored people. Every method creates a fresh PeropleDbDaoImpl and forwards its
 * arguments to it, so no connection or cache is held between calls and the methods need no
 * particular calling order. Results, nulls included, come straight from the DAO.
 */
package com.nd.cloud.org.service.impl;

import com.nd.cloud.org.dao.PeropleDbDao;
import com.nd.cloud.org.dao.impl.PeropleDbDaoImpl;
import com.nd.cloud.org.entity.OrgPeople;
import com.nd.cloud.org.service.IPerpeoDbService;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;
import java.util.Map;

public class PerpeoDbServiceImpl implements IPerpeoDbService {
    public PerpeoDbServiceImpl() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void batchCreateOrUpdate(List<OrgPeople> peoples) {
        PeropleDbDao peopleDbDao = new PeropleDbDaoImpl();
        peopleDbDao.batchCreateOrUpdate(peoples);
    }

    @Override
    public void updateDepartment(long comId) {
        PeropleDbDao peopleDbDao = new PeropleDbDaoImpl();
        peopleDbDao.updateDepartment(comId);
    }

    @Override
    public Map<String, Long> getDepartmentPersons(long comId, long fDepCode) {
        PeropleDbDao peopleDbDao = new PeropleDbDaoImpl();
        return peopleDbDao.getDepartmentPersons(comId, fDepCode);
    }

    @Override
    public List<OrgPeople> queryByDepId(long comId, String depIds, String isDisped, String state, String keyWord, String orderColumn, String orderWay, String[] needColumns) {
        PeropleDbDao peopleDbDao = new PeropleDbDaoImpl();
        return peopleDbDao.queryByDepId(comId, depIds, isDisped, state, keyWord, orderColumn, orderWay, needColumns);
    }

    @Override
    public List<OrgPeople> queryAll(long comId, String state, String[] needColumns) {
        PeropleDbDao peopleDbDao = new PeropleDbDaoImpl();
        return peopleDbDao.queryAll(comId, state, needColumns);
    }

    @Override
    public OrgPeople getPeopleById(long pid) {
        PeropleDbDao peopleDbDao = new PeropleDbDaoImpl();
        return peopleDbDao.getPeopleById(pid);
    }

    @Override
    public String getLastDate(long comid) {
        PeropleDbDao peopleDbDao = new PeropleDbDaoImpl();
        return peopleDbDao.getLastDate(comid);
    }

}
