/*
 * Manages a user's frequently used projects. getERPOftenProject fetches them from the server and
 * tags each one with the user ID, importProjects writes such a list into the local OftenProject
 * table, and getOftenProject reads back the top ten as display text and value pairs. The read
 * joins against Project, so parent and child rows must already be in that table, for example from
 * the base-data import; often-used rows without a matching grade-1 parent are dropped. Writes use
 * the helper built in the constructor, while the read builds its own.
 */
package nd.erp.android.da;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.erp.android.app.SysContext;
import nd.erp.android.common.BizJSONRequest;
import nd.erp.android.common.SyncDatabaseHelper;
import nd.erp.android.entity.EnOftenProject;
import nd.erp.android.util.net.HttpParams;

public class DaOftenProject {

	private static final String TAG = "ERPMobile_DaOftenProject";
	private SyncDatabaseHelper helper;
	
	public DaOftenProject() {
		
		helper = new SyncDatabaseHelper(AppFactory.instance().getIApfApplication().getApplicationContext());
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	public boolean importProjects(String strUserID, List<EnOftenProject> list) {
		
		boolean flag = false;
		
		SQLiteDatabase db = null;
		try {
			
			db = helper.getWritableDatabase();
			db.beginTransaction();
			ContentValues initialValues = new ContentValues();
			for (EnOftenProject item : list) {
				
				initialValues.put("sXmCode", item.getsXmCode());
				initialValues.put("lNum", item.getlNum());
				initialValues.put("sUserID", item.getsUserID());
				
				// Replaces on a uniqueness conflict. The flag becomes true as soon as any row is
				// written, so true does not mean that every row succeeded.
				long lReturn = PlutoSqliteInstrumentation.replace(db, "OftenProject", null, initialValues);
				
				if(lReturn != -1) {
					flag= true;
				}
				
				initialValues.clear();
			}
			// Failed rows return -1 without throwing, so they do not stop the commit.
			db.setTransactionSuccessful();
			
		}
		catch(Exception ex) {
			Logger.i(TAG, ex.getMessage());
		}
		finally {
			try {
				if (db != null && db.inTransaction()) {
					db.endTransaction();
					db.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return flag;
	}
	
	public List<EnOftenProject> getERPOftenProject(String strUserID){
		
		String strUrl = SysContext.getServerURL("SysCommon") + "getOftenProject";
		
		HttpParams params = new HttpParams();
		params.add("userID", strUserID);
		
		List<EnOftenProject> listOftenProjects = null;
		
		try {
			List<EnOftenProject> list = BizJSONRequest.sendForEntityList(strUrl, params, EnOftenProject.class);
			
			// A null or empty server list leaves the result null, not an empty list, so callers
			// must check for null.
			if(list != null && list.size() > 0){
				
				listOftenProjects = new ArrayList<EnOftenProject>();
				
				int iLen = list.size();
				for(int i=0; i<iLen; i++){
					
					EnOftenProject enP = list.get(i);
					// importProjects writes sUserID from each entity, so stamping the requesting
					// user here files the rows under that user.
					enP.setsUserID(strUserID);
					listOftenProjects.add(enP);
				}
			}
			
		} catch (Exception e) {
			Logger.e(TAG, "[getERPOftenProject]:"+e.getStackTrace().toString());
			e.printStackTrace();
		}
		
		return listOftenProjects;
	}
	
	public List<Map<String, String>> getOftenProject(String userID) {
		
		SyncDatabaseHelper helper = new SyncDatabaseHelper(AppFactory.instance().getIApfApplication().getApplicationContext());
		SQLiteDatabase database = helper.getWritableDatabase();
		
		// Joins each often-used project a to its own row c and to c's parent b, keeps parents of
		// grade 1 only, and takes the ten rows with the highest lNum. For example, parent P01
		// named Alpha with child P0101 named Build gives text Alpha-Build and value P01-P0101. The
		// third, pinyin column is selected but not copied into the map.
		String sql = "SELECT b.sXmName||'-'||c.sXmName, b.sXmCode||'-'||a.sXmCode, b.sXmPY||'-'||c.sXmPY from oftenproject a join project c on a.sxmcode=c.sxmcode join project b on c.sxmfcode=b.sxmcode WHERE a.sUserID=? and b.lXmGrade=1 order by a.lNum desc limit 0, 10";
		
		List<Map<String, String>> list = new ArrayList<Map<String,String>>();
		
		Cursor cursor = null;
		try
		{
			Log.i("DaOftenProject", "sql : "+sql);
			cursor = PlutoSqliteInstrumentation.rawQuery(database, sql, new String[]{userID});
			// With no rows, the empty list created above is returned, so the result is never null,
			// even after an exception.
			if (cursor != null && cursor.getCount() > 0) 
			{
				list = new ArrayList<Map<String,String>>();
				while (cursor.moveToNext())
				{
					Map<String, String> map = new HashMap<String, String>();
					map.put("text", cursor.getString(0));
					map.put("value", cursor.getString(1));
			    	list.add(map);
				}
			}
		} 
		catch (Exception e)
		{
			Logger.e(TAG, "[getOftenProject]:"+e.getStackTrace().toString());
			e.printStackTrace();
		}
		finally
		{
			if (cursor != null)
			{
				PlutoSqliteInstrumentation.cursorClose(cursor);
			}
			if (database != null)
			{
				database.close();
			}
		}
		return list;
	}
	
	/**
	 * Has an empty body, so calling it has no effect.
	 */
	public void setIsNeedXm() {
		
	}
}
