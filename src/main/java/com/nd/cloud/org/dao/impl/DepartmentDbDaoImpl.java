/*
 * Saves and reads department records in a local WCDB table named department, mapping each
 * OrgDepartment field to one column. batchCreateOrUpdate writes a whole list in one transaction.
 * The query methods build SQL filtered by company, parent code or leader, run it, and hand the
 * cursor to getOrgDepartment, which turns each row back into an OrgDepartment. Dates pass through
 * OrgDateUtil as strings in both directions, so the write mapping and the read mapping must name
 * the same columns. All methods share the one CloudOrgDbHelper built in the constructor.
 */
package com.nd.cloud.org.dao.impl;

import android.content.ContentValues;
import android.util.Log;

import com.nd.cloud.org.dao.DepartmentDbDao;
import com.nd.cloud.org.database.CloudOrgDbHelper;
import com.nd.cloud.org.entity.OrgDepartment;
import com.nd.cloud.org.util.OrgDateUtil;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Each query opens its own database handle and reads through raw SQL; every query failure is printed
 * and swallowed, so callers get an empty list or an empty string instead of an exception. A failed
 * batch save is rethrown.
 */
public class DepartmentDbDaoImpl implements DepartmentDbDao {

    /**
     * Built once per DAO from the application context and used by every method to get a database
     * handle.
     */
    private CloudOrgDbHelper mCloudOrgDbHelper;

    public DepartmentDbDaoImpl() {
        mCloudOrgDbHelper = new CloudOrgDbHelper(AppFactory.instance().getIApfApplication().getApplicationContext());
        // Boolean.FALSE unboxes to false, so the print never runs; the block only holds a
        // reference to the Hack class.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void batchCreateOrUpdate(List<OrgDepartment> list) {
        // A null or empty list returns before any database handle is opened.
        if (list == null || list.size() == 0)
            return;
        SQLiteDatabase db = null;
        try {
            db = mCloudOrgDbHelper.getWritableDatabase();
            db.beginTransaction();
            // One ContentValues is reused for every department and cleared after each replace, so
            // each row starts from an empty set of values.
            ContentValues v = new ContentValues();
            for (OrgDepartment dep : list) {
                // Column names do not always match getter names (getDepCode goes to LDepCode,
                // getFDepName to SFDepName); getOrgDepartment reads the same columns back, so both
                // mappings must change together.
                v.put("DepId", dep.getDepId());
                v.put("BDel", dep.getBDel());
                v.put("ComId", dep.getComId());
                v.put("DAddTime", OrgDateUtil.dateToStr(dep.getDAddTime()));
                v.put("HasChildItem", dep.getHasChildItem());
                v.put("LCompanyOrgId", dep.getLCompanyOrgId());
                v.put("LDepCode", dep.getDepCode());
                v.put("LDepLeader", dep.getLDepLeader());
                v.put("LDepLeaderName", dep.getLDepLeaderName());
                v.put("LFDepCode", dep.getFDepCode());
                v.put("LOrder", dep.getLOrder());
                v.put("LUcDepCode", dep.getLUcDepCode());
                v.put("PCount", dep.getPCount());
                v.put("SDepLeaderPic", dep.getSDepLeaderPic());
                v.put("SDepName", dep.getDepName());
                v.put("SDepPhone", dep.getSDepPhone());
                v.put("SFDepName", dep.getFDepName());
                v.put("SPath", dep.getSPath());
                v.put("SSpell1", dep.getSSpell1());
                v.put("SSpell2", dep.getSSpell2());
                v.put("dLastDate", OrgDateUtil.dateToStr(dep.getDLastDate()));
                // SQLite's replace deletes any existing row that clashes on a unique key and
                // inserts this one, which is how one call serves as both create and update.
                db.replace("department", null, v);
                v.clear();
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            // The error is rethrown after printing. The finally block still ends the transaction,
            // and because setTransactionSuccessful was never reached, every row written in this
            // batch is rolled back.
            throw new RuntimeException(e);
        } finally {
            try {
                // After setTransactionSuccessful the handle is still inside the transaction, so
                // endTransaction here commits the batch.
                if(db != null && db.inTransaction()){
                    db.endTransaction();
                    db.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }

        }
    }

    @Override
    public List<OrgDepartment> queryDepartments(long comId) {
        List<OrgDepartment> departmentList = new ArrayList<OrgDepartment>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        // Rows with BDel other than 0 are left out, and the rest come back in ascending LOrder.
        String sql = "select * from department where ComId=" + comId +" AND BDel = 0 Order By LOrder ASC";
        Log.i("CloudOrgSDK", "sql : " + sql);
        try {
            db = mCloudOrgDbHelper.getWritableDatabase();
            cursor = db.rawQuery(sql, null);
            departmentList.addAll(getOrgDepartment(cursor));

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (cursor != null)
                    cursor.close();
                if(db != null && db.inTransaction()){
                    db.endTransaction();
                    db.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }

        }
        return departmentList;
    }

    @Override
    public List<OrgDepartment> queryChildDepartments(long comId, List<Long> depIds) {
        List<OrgDepartment> departmentList = new ArrayList<OrgDepartment>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        String sql = "";
        StringBuilder sb = new StringBuilder();
        sb.append("select * from ").append("department").append(" where BDel = 0 ");
        // A comId of 0 drops the company filter, so matching rows from every company are returned.
        if(comId!=0){
            sb.append(" AND ComId=").append(comId);
        }
        if(depIds != null && depIds.size()>0){
            // The parent codes are bound as arguments rather than written into the SQL. For depIds
            // [5, 12], the clause becomes "LFDepCode in (?,?)", sql grows to "5,12," and is
            // trimmed to "5,12", and the split gives the two bind arguments "5" and "12".
            String s = makePlaceholders(depIds.size());
            sb.append(" AND LFDepCode in (").append(s).append(")");
            for(int i = 0;i < depIds.size() ; i++){
                sql += String.valueOf(depIds.get(i)) + ",";
            }
            if(sql.length()>1){
                sql = sql.substring(0,sql.length()-1);
            }

        }
        sb.append(" Order By LOrder ASC");
        Log.i("CloudOrgSDK", "sql : " + sb.toString());
        try {
            db = mCloudOrgDbHelper.getWritableDatabase();
            // Bind arguments are passed only when placeholders were appended; otherwise the query
            // has none to fill.
            if(depIds != null && depIds.size()>0){
                cursor = db.rawQuery(sb.toString(), sql.split(","));
            }else{
                cursor = db.rawQuery(sb.toString(), null);
            }
            departmentList.addAll(getOrgDepartment(cursor));

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (cursor != null)
                    cursor.close();
                if(db != null && db.inTransaction()){
                    db.endTransaction();
                    db.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }

        }
        return departmentList;
    }

    @Override
    public String getLastDate(long comId) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        String dLastDate = "";
        // The newest value is taken as the first row of a descending sort on the stored dLastDate
        // text. Rows with any BDel value count here.
        String sql = "select * from department where ComId=" + comId + " Order By dLastDate DESC";
        Log.i("CloudOrgSDK", "sql : " + sql);
        try {
            db = mCloudOrgDbHelper.getWritableDatabase();
            cursor = db.rawQuery(sql, null);
            // With no rows, or on any failure, the method returns the empty string it started
            // with.
            if (cursor.moveToFirst()) {
                dLastDate = cursor.getString(cursor.getColumnIndex("dLastDate"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (cursor != null)
                    cursor.close();
                if(db != null && db.inTransaction()){
                    db.endTransaction();
                    db.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return dLastDate;
    }

    @Override
    public List<OrgDepartment> queryDepartmentsWithPId(long comId, long LDepLeaderPId) {
        List<OrgDepartment> departmentList = new ArrayList<OrgDepartment>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        // Matches departments of the company whose LDepLeader equals the given id, skipping rows
        // with BDel other than 0.
        String sql = "select * from department where ComId=" + comId + " AND LDepLeader = " + LDepLeaderPId
                + " AND BDel = 0 Order By LOrder ASC";
        Log.i("CloudOrgSDK", "sql : " + sql);
        try {
            db = mCloudOrgDbHelper.getWritableDatabase();
            cursor = db.rawQuery(sql, null);
            departmentList.addAll(getOrgDepartment(cursor));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (cursor != null)
                    cursor.close();
                if(db != null && db.inTransaction()){
                    db.endTransaction();
                    db.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }

        }
        return departmentList;
    }

    /**
     * Reads from the cursor's current position to its end. The caller owns the cursor and closes
     * it. Every column is read by name, so each must exist in the result set, which holds because
     * each caller selects *.
     */
    private List<OrgDepartment> getOrgDepartment(Cursor cursor) {
        List<OrgDepartment> departmentList = new ArrayList<OrgDepartment>();
        OrgDepartment orgDepartment;
        while (cursor.moveToNext()) {
            orgDepartment = new OrgDepartment();
            orgDepartment.setDepId(cursor.getLong(cursor.getColumnIndex("DepId")));
            orgDepartment.setBDel(cursor.getInt(cursor.getColumnIndex("BDel")));
            orgDepartment.setComId(cursor.getLong(cursor.getColumnIndex("ComId")));
            orgDepartment.setDAddTime(OrgDateUtil.stringToDateTime(cursor.getString(cursor.getColumnIndex("DAddTime"))));
            orgDepartment.setHasChildItem(cursor.getInt(cursor.getColumnIndex("HasChildItem")));
            orgDepartment.setLCompanyOrgId(cursor.getLong(cursor.getColumnIndex("LCompanyOrgId")));
            orgDepartment.setDepCode(cursor.getLong(cursor.getColumnIndex("LDepCode")));
            orgDepartment.setLDepLeader(cursor.getLong(cursor.getColumnIndex("LDepLeader")));
            orgDepartment.setLDepLeaderName(cursor.getString(cursor.getColumnIndex("LDepLeaderName")));
            orgDepartment.setFDepCode(cursor.getLong(cursor.getColumnIndex("LFDepCode")));
            orgDepartment.setLOrder(cursor.getInt(cursor.getColumnIndex("LOrder")));
            orgDepartment.setLUcDepCode(cursor.getLong(cursor.getColumnIndex("LUcDepCode")));
            orgDepartment.setPCount(cursor.getInt(cursor.getColumnIndex("PCount")));
            orgDepartment.setSDepLeaderPic(cursor.getString(cursor.getColumnIndex("SDepLeaderPic")));
            orgDepartment.setDepName(cursor.getString(cursor.getColumnIndex("SDepName")));
            orgDepartment.setSDepPhone(cursor.getString(cursor.getColumnIndex("SDepPhone")));
            orgDepartment.setFDepName(cursor.getString(cursor.getColumnIndex("SFDepName")));
            orgDepartment.setSPath(cursor.getString(cursor.getColumnIndex("SPath")));
            orgDepartment.setSSpell1(cursor.getString(cursor.getColumnIndex("SSpell1")));
            orgDepartment.setSSpell2(cursor.getString(cursor.getColumnIndex("SSpell2")));
            orgDepartment.setDLastDate(OrgDateUtil.stringToDateTime(cursor.getString(cursor.getColumnIndex("dLastDate"))));
            departmentList.add(orgDepartment);
        }
        return departmentList;
    }

    /**
     * Returns len question marks joined by commas. For len 3 the result is "?,?,?", and the
     * builder is sized 2*3-1 = 5 characters up front.
     */
    String makePlaceholders(int len) {
        if (len < 1) {
            // An empty "in ()" clause would be an invalid query
            throw new RuntimeException("No placeholders");
        } else {
            StringBuilder sb = new StringBuilder(len * 2 - 1);
            sb.append("?");
            for (int i = 1; i < len; i++) {
                sb.append(",?");
            }
            return sb.toString();
        }
    }
}
