/*
 * Stores organisation member records in a local "people" table and reads them back, and derives
 * per-department head counts from that table and a "department" table. batchCreateOrUpdate first
 * fills in missing pinyin fields on the given objects, then writes every record with replace
 * inside one transaction. The query methods build SQL text, run rawQuery, and turn rows into
 * OrgPeople through getOrgPeople. Every method opens its database from the shared
 * mCloudOrgDbHelper and ends any open transaction in finally. All methods except
 * batchCreateOrUpdate print and swallow exceptions, returning empty or default results.
 */
package com.nd.cloud.org.dao.impl;

import android.content.ContentValues;
import android.text.TextUtils;
import android.util.Log;

import com.nd.cloud.base.util.BaseUtil;
import com.nd.cloud.base.util.PinyinHelper;
import com.nd.cloud.org.dao.PeropleDbDao;
import com.nd.cloud.org.database.CloudOrgDbHelper;
import com.nd.cloud.org.entity.OrgPeople;
import com.nd.cloud.org.util.OrgDateUtil;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PeropleDbDaoImpl implements PeropleDbDao {
    /**
     * One helper, built from the application context when the DAO is constructed, serves every
     * method in the class.
     */
    private CloudOrgDbHelper mCloudOrgDbHelper = new CloudOrgDbHelper(AppFactory.instance().getIApfApplication()
            .getApplicationContext());

    public PeropleDbDaoImpl() {
        // Boolean.FALSE unboxes to false, so this block never executes; it only references Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void batchCreateOrUpdate(List<OrgPeople> peoples) {
        // A null or empty list returns before any database is opened.
        if(peoples == null || peoples.size() == 0) {
            return;
        }
        // This changes the caller's own objects: SSpell1 and SFirstSpell may be filled in or
        // shortened before they are written.
        fixedPinyin(peoples);
        SQLiteDatabase db = null;
        
        try {
            db = mCloudOrgDbHelper.getWritableDatabase();
            // All rows go into one transaction, so if any replace throws, setTransactionSuccessful
            // is skipped and endTransaction rolls back every row of the batch.
            db.beginTransaction();
            // A single ContentValues is reused for all rows and cleared after each replace, so
            // each row starts from an empty set.
            ContentValues values = new ContentValues();
            for(OrgPeople people : peoples) {
                values.put("PersonId", people.getPersonId());
                values.put("ComId", people.getComId());
                // Dates are stored as strings from OrgDateUtil.dateToStr, and getOrgPeople parses
                // them back with stringToDateTime, so those two conversions have to agree.
                values.put("DAddTime", OrgDateUtil.dateToStr(people.getDAddTime()));
                values.put("DByDate", OrgDateUtil.dateToStr(people.getDByDate()));
                values.put("dLastDate", OrgDateUtil.dateToStr(people.getDLastDate()));
                values.put("DYgBirthday", OrgDateUtil.dateToStr(people.getDYgBirthday()));
                values.put("LCharge", people.getLCharge());
                values.put("LDepCode", people.getLDepCode());
                values.put("LFlag", people.getLFlag());
                values.put("LOrder", people.getLOrder());
                values.put("LState", people.getLState());
                values.put("LUserRight", people.getLUserRight());
                values.put("LZwCode", people.getLZwCode());
                values.put("SByDate", people.getSByDate());
                values.put("SDegree", people.getSDegree());
                values.put("SDepName", people.getSDepName());
                values.put("SEmail", people.getSEmail());
                values.put("SFirstSpell", people.getSFirstSpell());
                values.put("SMajor", people.getSMajor());
                values.put("SPersonCode", people.getSPersonCode());
                values.put("SSchool", people.getSSchool());
                values.put("SSpell1", people.getSSpell1());
                values.put("SSpell2", people.getSSpell2());
                values.put("SWhGrade", people.getSWhGrade());
                values.put("SYgBirthday", people.getSYgBirthday());
                values.put("SYgSex", people.getSYgSex());
                values.put("SZwName", people.getSZwName());
                values.put("sHeadPic", people.getsHeadPic());
                values.put("LUcPeocode", people.getLUcPeocode());
                values.put("Password", people.getPassword());
                values.put("SPersonName", people.getSPersonName());
                values.put("SYgMobile", people.getSYgMobile());
                
                //主键PersonId已存在则替换，不存在则插入
                db.replace("people", null, values);
                values.clear();
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            // The failure is rethrown to the caller, but only after finally has run, which rolls
            // back the batch.
            throw new RuntimeException(e);
        } finally {  
            try {  
                // The transaction is ended and the database closed only while a transaction is
                // still open.
                if (db != null && db.inTransaction()) {  
                    db.endTransaction();  
                    db.close();  
                }
            } catch (Exception e) {  
                e.printStackTrace();  
            } 
        }
    }

    @Override
    public void updateDepartment(long comId) {
        // Sets pcount on every department row to the number of people rows whose ldepcode matches
        // that row's depid. comId is not part of the SQL, so departments of all companies are
        // recounted. Members are counted regardless of LFlag or LState.
        SQLiteDatabase db = null;
        try {
            db = mCloudOrgDbHelper.getWritableDatabase();
            db.beginTransaction();

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("update ").append("department");
            stringBuilder.append(" set pcount= ");
            stringBuilder.append(" (select count(1) from ").append("people");
            stringBuilder.append(" where ldepcode=depid)");
            Log.i("CloudOrgSDK", "sql : " + stringBuilder.toString());
            db.execSQL(stringBuilder.toString());
            
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {  
            try {  
                if (db != null && db.inTransaction()) {  
                    db.endTransaction();  
                    db.close();  
                }
            } catch (Exception e) {  
                e.printStackTrace();  
            } finally {
                // This log line sits in an inner finally, so it runs even when ending the
                // transaction throws.
                Log.i("CloudOrgSDK", "更新完成 ");
            }
        }
    }

    @Override
    public Map<String, Long> getDepartmentPersons(long comId, long fDepCode) {
        // Returns a map from each child department's DepId, as a decimal string, to its count of
        // active members. A child department is one whose lFDepCode equals fDepCode and whose
        // ComId equals comId. Only people directly in that department are counted. The map is
        // empty if there are no such departments or if the query fails.
        Map<String, Long> map = new HashMap<String, Long>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
      //获取人员时只能查询有效人员
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("select ");
        stringBuilder.append("DepId");
        stringBuilder.append(", (select count(1) from ");
        stringBuilder.append("people");
        stringBuilder.append("  where ").append("LDepCode").append(" = ");  
        stringBuilder.append("DepId").append(" and ").append("LFlag").append(" = ");  
        // Active means LFlag = 1 and LState neither 2 nor 3. For example, department 12 with three
        // LFlag 1 members in states 0, 1 and 2 counts 2.
        stringBuilder.append(1).append(" and ").append("LState").append(" != ");  
        stringBuilder.append(2).append(" and ").append("LState").append(" != ");  
        stringBuilder.append(3).append(") AS count from ");
        // fDepCode and comId are longs placed straight into the SQL text, so no bind arguments are
        // needed.
        stringBuilder.append("department").append(" where " + "lFDepCode").
        append(" = ").append(fDepCode).append(" and ").
        append("ComId").append(" = ").append(comId);
        Log.i("CloudOrgSDK", "sql : " + stringBuilder.toString());
        try {
            db = mCloudOrgDbHelper.getWritableDatabase();
            db.beginTransaction();
            cursor = db.rawQuery(stringBuilder.toString(), null);
            while(cursor.moveToNext()){
                // The key is the long turned into text, so DepId 12 becomes "12".
                map.put((cursor.getLong(cursor.getColumnIndex("DepId")) + ""), cursor.getLong(cursor.getColumnIndex("count")));
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {  
            try {  
                if(cursor != null){
                    cursor.close();
                }
                if (db != null && db.inTransaction()) {  
                    db.endTransaction();  
                    db.close();  
                }
            } catch (Exception e) {  
                e.printStackTrace();  
            }
        }
       return map;
    }

    @Override
    public List<OrgPeople> queryByDepId(long comId, String depIds, String isDisped,
            String state, String keyWord, String orderColumn, String orderWay,
            String[] columns) {
        // Filters are appended one at a time. Each "?" gets its value added to param in the same
        // order, so the positional bindings stay aligned.
        List<OrgPeople> result = new ArrayList<OrgPeople>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("select * from ").append("people").append(" where LFlag").append(" = ");  
        stringBuilder.append(1).append(" ");
        
        List<String> param = new ArrayList<String>();
        //中文按姓名匹配，非中文则同时匹配拼音和姓名
        if(!TextUtils.isEmpty(keyWord)){
            // The keyword is wrapped for a substring match, so "zh" becomes "%zh%". The isChinese
            // check below receives this wrapped form.
            keyWord = String.format("%%%s%%", keyWord);
            if(BaseUtil.isChinese(keyWord)){
                stringBuilder.append(" AND ").append("SPersonName").append(" like ?");
                param.add(keyWord);
            } else {
                // One keyword is matched against three columns, so it is added three times to fill
                // the three placeholders.
                stringBuilder.append(" AND ( ").append("SSpell1").append(" like ?").append(" OR ").
                        append("SSpell2").append(" like ?").append(" OR ").
                        append("SPersonName").append(" like ?").append(")");
                param.add(keyWord);
                param.add(keyWord);
                param.add(keyWord);
            }
        }
        // A comId of 0 or -1 means no company filter.
        if(0L != comId && -1L != comId){
            stringBuilder.append(" AND ").append("ComId").append(" = ").append(comId);
        }
        
        if(!TextUtils.isEmpty(depIds)){
            // depIds is comma-separated. For "3,7,9" the split gives 3 parts, which produces
            // "?,?,?" and the params "3", "7" and "9". Input such as "," splits to zero parts, and
            // makePlaceholders then throws outside the try, so the exception reaches the caller.
            int length = depIds.split(",").length;
            String placeholders = makePlaceholders(length);
            stringBuilder.append(" AND ").append("LDepCode").append(" in (").append(placeholders).append(")");
            param.addAll(Arrays.asList(depIds.split(",")));
        } else if(String.valueOf(2).equals(isDisped)) {
            stringBuilder.append(" AND ").append("LDepCode").append(" = ").append("0");
        }
        
        // A given state is bound exactly. Otherwise states 2 and 3 are excluded.
        if(!TextUtils.isEmpty(state)){
            stringBuilder.append(" AND ").append("LState").append(" = ?");
            param.add(state);
        } else {
            stringBuilder.append(" AND ").append("LState").append(" != ").append(3);
            stringBuilder.append(" AND ").append("LState").append(" != ").append(2);
        }
        if(!TextUtils.isEmpty(orderColumn)){
            boolean isASC = true;
            // Only "desc", in any letter case, sorts descending. Any other orderWay, including
            // null, sorts ascending.
            if("desc".equalsIgnoreCase(orderWay)){
                isASC = false;
            }
            // The column name is quoted rather than bound, because placeholders cannot stand for
            // identifiers.
            stringBuilder.append(" Order By ").append(quoteIdentifier(orderColumn)).append(isASC ? " ASC" : " DESC");
        }
        Log.i("CloudOrgSDK", "sql : " + stringBuilder.toString());
        try {
            db = mCloudOrgDbHelper.getWritableDatabase();
            db.beginTransaction();
            // Null is passed instead of an empty array when there is nothing to bind.
            cursor = db.rawQuery(stringBuilder.toString(), param.isEmpty() ? null : param.toArray(new String[param.size()]));
            //重组数据
            result.addAll(getOrgPeople(cursor));
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {  
            try {  
                if(cursor != null){
                    cursor.close();
                }
                if (db != null && db.inTransaction()) {  
                    db.endTransaction();  
                    db.close();  
                }
            } catch (Exception e) {  
                e.printStackTrace();  
            }
        }
        
        return result;
    }

    @Override
    public List<OrgPeople> queryAll(long companyId, String state,
            String[] columns) {
        // Returns the company's LFlag = 1 members. The company filter is always applied here, so
        // companyId 0 matches ComId 0 rather than skipping the filter as queryByDepId does. Unlike
        // the methods above, no transaction is begun here.
        List<OrgPeople> result = new ArrayList<OrgPeople>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("select * from ").append("people").append(" where LFlag").append(" = ");
        stringBuilder.append(1).append(" ");
        String[] selectionArgs = null;
        // An empty state excludes states 2 and 3. A non-empty state is bound to the single
        // placeholder.
        if(TextUtils.isEmpty(state)){
            stringBuilder.append(" AND ComId=").append(companyId);
            stringBuilder.append(" AND ").append("LState").append(" != ").append(3);
            stringBuilder.append(" AND ").append("LState").append(" != ").append(2);
        } else {
            stringBuilder.append(" AND ComId=").append(companyId).append(" AND LState=?");
            selectionArgs = new String[]{state};
        }

        Log.i("CloudOrgSDK", "sql : " + stringBuilder.toString());
        try {
            db = mCloudOrgDbHelper.getWritableDatabase();
            cursor = db.rawQuery(stringBuilder.toString(), selectionArgs);
            //重组数据
            result.addAll(getOrgPeople(cursor));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {  
            try {  
                if(cursor != null){
                    cursor.close();
                }
                if (db != null && db.inTransaction()) {  
                    db.endTransaction();  
                    db.close();  
                }
            } catch (Exception e) {  
                e.printStackTrace();  
            }
        }
        
        return result;
    }

    @Override
    public OrgPeople getPeopleById(long pId) {
        OrgPeople people = null;
        List<OrgPeople> result = new ArrayList<OrgPeople>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("select * from ").append("people").append(" where LFlag").append(" = ");  
        stringBuilder.append(1).append(" AND ").append(" PersonId").append(" = ").append(pId);
        Log.i("CloudOrgSDK", "sql : " + stringBuilder.toString());
        try {
            db = mCloudOrgDbHelper.getWritableDatabase();
            cursor = db.rawQuery(stringBuilder.toString(), null);
            //重组数据
            result.addAll(getOrgPeople(cursor));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {  
            try {  
                if(cursor != null){
                    cursor.close();
                }
                if (db != null && db.inTransaction()) {  
                    db.endTransaction();  
                    db.close();  
                }
            } catch (Exception e) {  
                e.printStackTrace();  
            }
        }
        
        // If no row matches or the query fails, the list is empty and null is returned.
        return result.size() > 0 ? result.get(0) : people;
    }
    
    @Override
    public String getLastDate(long companyId) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        String lastDate = "";
        // dLastDate holds strings from dateToStr, so DESC orders by the stored text.
        String sql =  "select * from people where ComId="+ companyId +" Order By dLastDate DESC";
        Log.i("CloudOrgSDK", "sql : " + sql);
        try {
            db = mCloudOrgDbHelper.getWritableDatabase();
            cursor = db.rawQuery(sql, null);
            if(cursor.moveToFirst()) {
                // Only the first row after sorting is read.
                lastDate= cursor.getString(cursor.getColumnIndex("dLastDate"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {  
            try {  
                if(cursor != null){
                    cursor.close();
                }
                if (db != null && db.inTransaction()) {  
                    db.endTransaction();  
                    db.close();  
                }
            } catch (Exception e) {  
                e.printStackTrace();  
            }
        }
        return lastDate;
    }
    
	/**
	 * Builds len comma-separated placeholders. len 3 gives "?,?,?", and the builder capacity 3 * 2
	 * - 1 = 5 is exactly that length.
	 */
	String makePlaceholders(int len) {
        if (len < 1) {
            // It will lead to an invalid query anyway ..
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
    
    private static String quoteIdentifier(String name) {
        // Wraps the name in double quotes and doubles any quotes inside it, so a"b becomes "a""b".
        // SQLite then reads the whole text as one column name.
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }
    
    /**
     * Reads from the cursor's current position to the end, so it expects a fresh cursor and leaves
     * it exhausted. Columns are looked up by name, so the query must return every column read
     * here, as select * does.
     */
    private List<OrgPeople> getOrgPeople(Cursor cursor) {
        List<OrgPeople> result = new ArrayList<OrgPeople>();
        while (cursor.moveToNext()) {
            OrgPeople people = new OrgPeople();
            people.setPersonId(cursor.getLong(cursor.getColumnIndex("PersonId")));
            people.setComId(cursor.getLong(cursor.getColumnIndex("ComId")));
            // Stored date strings are turned back into date objects, mirroring dateToStr in
            // batchCreateOrUpdate.
            people.setDAddTime(OrgDateUtil.stringToDateTime(cursor.getString(cursor.getColumnIndex("DAddTime"))));
            people.setDByDate(OrgDateUtil.stringToDateTime(cursor.getString(cursor.getColumnIndex("DByDate"))));
            people.setDLastDate(OrgDateUtil.stringToDateTime(cursor.getString(cursor.getColumnIndex("dLastDate"))));
            people.setDYgBirthday(OrgDateUtil.stringToDateTime(cursor.getString(cursor.getColumnIndex("DYgBirthday"))));
            people.setLCharge(cursor.getString(cursor.getColumnIndex("LCharge")));
            people.setLDepCode(cursor.getLong(cursor.getColumnIndex("LDepCode")));
            people.setLFlag(cursor.getLong(cursor.getColumnIndex("LFlag")));
            people.setLOrder(cursor.getLong(cursor.getColumnIndex("LOrder")));
            people.setLState(cursor.getInt(cursor.getColumnIndex("LState")));
            people.setLUserRight(cursor.getInt(cursor.getColumnIndex("LUserRight")));
            people.setLZwCode(cursor.getLong(cursor.getColumnIndex("LZwCode")));
            people.setSByDate(cursor.getString(cursor.getColumnIndex("SByDate")));
            people.setSDegree(cursor.getString(cursor.getColumnIndex("SDegree")));
            people.setSDepName(cursor.getString(cursor.getColumnIndex("SDepName")));
            people.setSEmail(cursor.getString(cursor.getColumnIndex("SEmail")));
            people.setSFirstSpell(cursor.getString(cursor.getColumnIndex("SFirstSpell")));
            people.setSMajor(cursor.getString(cursor.getColumnIndex("SMajor")));
            people.setSPersonCode(cursor.getString(cursor.getColumnIndex("SPersonCode")));
            people.setSSchool(cursor.getString(cursor.getColumnIndex("SSchool")));
            people.setSSpell1(cursor.getString(cursor.getColumnIndex("SSpell1")));
            people.setSSpell2(cursor.getString(cursor.getColumnIndex("SSpell2")));
            people.setSWhGrade(cursor.getString(cursor.getColumnIndex("SWhGrade")));
            people.setSWhGrade(cursor.getString(cursor.getColumnIndex("SWhGrade")));
            people.setSYgBirthday(cursor.getString(cursor.getColumnIndex("SYgBirthday")));
            people.setSYgSex(cursor.getString(cursor.getColumnIndex("SYgSex")));
            people.setSZwName(cursor.getString(cursor.getColumnIndex("SZwName")));
            people.setSHeadPic(cursor.getString(cursor.getColumnIndex("sHeadPic")));
            people.setLUcPeocode(cursor.getLong(cursor.getColumnIndex("LUcPeocode")));
            people.setPassword(cursor.getString(cursor.getColumnIndex("Password")));
            people.setSPersonName(cursor.getString(cursor.getColumnIndex("Password")));
            people.setSPersonName(cursor.getString(cursor.getColumnIndex("SPersonName")));
            people.setSYgMobile(cursor.getString(cursor.getColumnIndex("SYgMobile")));
            result.add(people);
        }
        return result;
    }
    
    /**固化拼音
     * @param listPeoples
     */
    private void fixedPinyin(List<OrgPeople> listPeoples) {
        // An empty SFirstSpell is derived from the name's pinyin. A non-empty SFirstSpell is cut
        // to its first character, so "Zh" becomes "Z".
        if(listPeoples != null) {
            for (OrgPeople orgPeople : listPeoples) {
                String firtstSpell = null;
                if(TextUtils.isEmpty(orgPeople.getSFirstSpell())){
                    if(!TextUtils.isEmpty(orgPeople.getSPersonName())) {
                        // The pinyin is also stored as SSpell1, but only when SSpell1 is empty.
                        // The first letter still comes from this computed pinyin even when an
                        // existing SSpell1 is kept.
                        String pinyin = PinyinHelper.toPinyin(null, orgPeople.getSPersonName());
                        if(TextUtils.isEmpty(orgPeople.getSSpell1())){
                            orgPeople.setSSpell1(pinyin);
                        }
                        if(!TextUtils.isEmpty(pinyin)){
                            // If the pinyin is "zhangsan", the first spell becomes "z". A
                            // one-character pinyin is used as is.
                            if(pinyin.length() > 1){
                                firtstSpell = pinyin.substring(0, 1);
                            } else {
                                firtstSpell = pinyin;
                            }
                        }
                    }
                    // A person with no name, or whose pinyin comes back empty, gets "#".
                    if(TextUtils.isEmpty(firtstSpell)){
                        firtstSpell = "#";
                    }
                    orgPeople.setSFirstSpell(firtstSpell);
                } else {
                    if(orgPeople.getSFirstSpell().length() > 1){
                        orgPeople.setSFirstSpell(orgPeople.getSFirstSpell().substring(0, 1));
                    }
                }
            }
        }
    }
}
