/*
 * Service layer for stored departments. Each call creates a new DepartmentDbDaoImpl and passes its
 * arguments to it, so this class keeps no state and no DAO instance is shared between calls.
 * Callers get exactly what the DAO returns, including how it handles an empty or unknown company.
 */
package com.nd.cloud.org.service.impl;

import com.nd.cloud.org.dao.DepartmentDbDao;
import com.nd.cloud.org.dao.impl.DepartmentDbDaoImpl;
import com.nd.cloud.org.entity.OrgDepartment;
import com.nd.cloud.org.service.IDepartmentDbService;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

public class DepartmentDbServiceImpl implements IDepartmentDbService {

    public DepartmentDbServiceImpl() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void batchCreateOrUpdate(List<OrgDepartment> departments) {
        DepartmentDbDao departmentDbDao = new DepartmentDbDaoImpl();
        departmentDbDao.batchCreateOrUpdate(departments);
    }

    @Override
    public List<OrgDepartment> queryDepartments(long comId) {
        DepartmentDbDao departmentDbDao = new DepartmentDbDaoImpl();
        return departmentDbDao.queryDepartments(comId);
    }

    @Override
    public List<OrgDepartment> queryChildDepartments(long comId, List<Long> fDepIds) {
        DepartmentDbDao departmentDbDao = new DepartmentDbDaoImpl();
        return departmentDbDao.queryChildDepartments(comId, fDepIds);
    }

    @Override
    public String getLastDate(long comId) {
        DepartmentDbDao departmentDbDao = new DepartmentDbDaoImpl();
        return departmentDbDao.getLastDate(comId);
    }

    @Override
    public List<OrgDepartment> queryDepartmentsWithPId(long comId, long pId) {
        DepartmentDbDao departmentDbDao = new DepartmentDbDaoImpl();
        return departmentDbDao.queryDepartmentsWithPId(comId, pId);
    }
}
