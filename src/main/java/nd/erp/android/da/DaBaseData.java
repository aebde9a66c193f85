/*
 * Fetches the full project list from the server as JSON entities and writes it into the local
 * Project table. getErpProjectData returns that list, or null on any failure, and
 * importErpProjectData takes such a list, so a caller should check for null between the two calls.
 * The import writes every row inside one transaction on a writable database from the helper built
 * in the constructor.
 */
package nd.erp.android.da;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;

import nd.erp.android.app.SysContext;
import nd.erp.android.common.BizJSONRequest;
import nd.erp.android.common.SyncDatabaseHelper;
import nd.erp.android.entity.EnProject;

public class DaBaseData {

	private SyncDatabaseHelper helper;
	
	public static final String TAG = "ERPMobile_DaBaseData";
	public static final String SYNC = "LastSyncBaseDataMaxCode";
	
	public DaBaseData(){
		helper = new SyncDatabaseHelper(AppFactory.instance().getIApfApplication().getApplicationContext());
		// Boolean.FALSE unboxes to false, so this block never runs and only the class reference
		// remains.
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	public List<EnProject> getErpProjectData() {

		String url = SysContext.getServerURL("AsyncTask") + "Projects";
		List<EnProject> lisProject = null;
		try {
			// Any exception, whether from the network or from parsing, is caught below and leaves
			// the result null.
			lisProject = BizJSONRequest.sendForEntityList(url, null, EnProject.class);
		} catch (Exception e) {
			
			Logger.i("EnProject", "项目获取失败 " + e.getMessage());
			
			e.printStackTrace();
		}
		
		return lisProject;
	}
	
	public boolean importErpProjectData(List<EnProject> list) {
		
		boolean flag = false;
		
		SQLiteDatabase db = null;
		try {
			
			db = helper.getWritableDatabase();
			db.beginTransaction();
			ContentValues initialValues = new ContentValues();
			// A null list throws here; the catch logs the message and the method returns false.
			for (EnProject item : list) {
				
				initialValues.put("sXmCode", item.getsXmCode());
				initialValues.put("sXmName", item.getsXmName());
				initialValues.put("sXmFCode", item.getsXmFCode());
				initialValues.put("sXmPY", item.getsXmPY());
				initialValues.put("lXmGrade", item.getlXmGrade());
				initialValues.put("bIsFinish", item.getbIsFinish());
				initialValues.put("bdel", item.getBdel());
				
				// Rows that hit a uniqueness constraint are replaced instead of rejected. The flag
				// turns true once any row returns a row ID, so true does not mean every row was
				// written.
				long lReturn = PlutoSqliteInstrumentation.replace(db, "Project", null, initialValues);
				initialValues.clear();
				
				if(lReturn != -1) {
					flag= true;
				}
			}
			// replace reports failure as -1 instead of throwing, so a batch with failed rows still
			// commits.
			db.setTransactionSuccessful();
			
		}
		catch(Exception ex) {
			Logger.i(TAG, ex.getMessage());
		}
		finally {
			try {
				// endTransaction commits if setTransactionSuccessful ran and rolls back otherwise;
				// the close happens only on this path.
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
}
