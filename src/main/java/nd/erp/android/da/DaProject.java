/*
 * Searches, checks, inserts and names rows of the local SQLite table Project, reached through a
 * SyncDatabaseHelper built from the application context, with each query routed through
 * PlutoSqliteInstrumentation. Each method opens the database on its own and closes the cursor and
 * database in finally, so calls need no set order, but each call reopens the database. Projects
 * form a tree through sXmFCode, the parent's sXmCode, and both the keyword search and the name
 * lookup read that parent link.
 */
package nd.erp.android.da;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.erp.android.app.NDLog;
import nd.erp.android.common.SyncDatabaseHelper;
import nd.erp.android.entity.EnProject;

public class DaProject {

	private SyncDatabaseHelper helper;

	private static final String TAG = "ERPMobile_DaProject";

	public DaProject() {
		helper = new SyncDatabaseHelper(AppFactory.instance()
				.getIApfApplication().getApplicationContext());
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * 按关键字查询项目列表（上级项目-项目）
	 */
	public List<Map<String, String>> getList(String key) {

		SQLiteDatabase database = helper.getWritableDatabase();

		// trim() is called before any null check, so a null key throws NullPointerException;
		// callers must pass a non-null key.
		key = key.trim();
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();

		// Self-join where a is the parent and b the child, matched on a.sXmCode=b.sXmFCode with
		// self-parented rows excluded; each column joins parent and child with '-', so parent code
		// A01 and child A0101 yield value "A01-A0101".
		String sql = "SELECT a.sXmName||'-'||b.sXmName, a.sXmCode||'-'||b.sXmCode, a.sXmPY||'-'||b.sXmPY FROM Project a, Project b ";
		if (TextUtils.isEmpty(key)) {
			// With no key, pairs under parents of any grade are returned, capped at 100 rows.
			sql += " WHERE a.bIsFinish=0 and a.bdel=0 and b.bIsFinish=0 and b.bdel=0 and a.sXmCode=b.sXmFCode AND a.sXmCode<>b.sXmCode limit 100 ";
		} else {
			// With a key, only grade-1 parents are used, no row cap applies, and the key matches
			// as a substring of either side's pinyin or name or of the joined "parent-child"
			// strings.
			sql += " WHERE a.bIsFinish=0 and a.bdel=0 and b.bIsFinish=0 and b.bdel=0 and a.lXmGrade=1 AND a.sXmCode=b.sXmFCode AND a.sXmCode<>b.sXmCode AND (a.sXmPY like ? or b.sXmPY like ? or a.sXmName like ? or b.sXmName like ? or a.sXmPY||'-'||b.sXmPY like ? or a.sXmName||'-'||b.sXmName like ? ) ";
		}

		Cursor cursor = null;
		if (TextUtils.isEmpty(key)) {
			cursor = PlutoSqliteInstrumentation.rawQuery(database, sql, null);
		} else {
			// The six identical "%key%" arguments fill the six placeholders; their count must
			// match the WHERE clause.
			cursor = PlutoSqliteInstrumentation.rawQuery(
					database,
					sql,
					new String[] { "%" + key + "%", "%" + key + "%",
							"%" + key + "%", "%" + key + "%", "%" + key + "%",
							"%" + key + "%" });
		}
		try {
			// Each row becomes a map with "text" for names, "value" for codes and "sXmPY" for
			// pinyin; on failure the partly filled list is still returned.
			if (cursor != null && cursor.getCount() > 0) {

				while (cursor.moveToNext()) {
					Map<String, String> map = new HashMap<String, String>();
					map.put("text", cursor.getString(0));
					map.put("value", cursor.getString(1));
					map.put("sXmPY", cursor.getString(2));
					list.add(map);
				}
			}
		} catch (Exception e) {
			NDLog.e(TAG, "[getList]:" + e.getStackTrace().toString());
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				PlutoSqliteInstrumentation.cursorClose(cursor);
			}
			if (database != null) {
				database.close();
			}
		}
		return list;
	}

	/**
	 * 查看该项目编码是否存在于自己的项目表
	 */
	public boolean isProjectExist(String sXmCode) {

		boolean flag = false;

		SQLiteDatabase db = helper.getWritableDatabase();
		String sql = "select count(*) from Project where sXmCode=?";

		Cursor cursor = null;
		try {
			// String.valueOf turns a null code into the text "null", which is then matched
			// literally.
			cursor = PlutoSqliteInstrumentation.rawQuery(db, sql, new String[] { String.valueOf(sXmCode) });
			cursor.moveToFirst();

			if (cursor != null && cursor.getCount() > 0) {

				int i = Integer.parseInt(cursor.getString(0));
				// Only a count of exactly one means present, so a code stored twice returns false.
				if (i == 1) {
					flag = true;

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				PlutoSqliteInstrumentation.cursorClose(cursor);
			}
			if (db != null) {
				db.close();
			}
		}
		return flag;
	}

	/**
	 * 向项目表插入项目
	 */
	public boolean insertProject(EnProject enProject) {
	
		// 插入成功
		boolean flag = false;
		
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			db.beginTransaction();
			ContentValues initialValues = new ContentValues();
			initialValues.put("sXmCode", enProject.getsXmCode());
			initialValues.put("sXmName", enProject.getsXmName());
			initialValues.put("sXmFCode", enProject.getsXmFCode());
			initialValues.put("sXmPY", enProject.getsXmPY());
			initialValues.put("lXmGrade", enProject.getlXmGrade());

			long lReturn = PlutoSqliteInstrumentation.insert(db, "Project", null, initialValues);
			// insert returns -1 on failure; the transaction is still marked successful in that
			// case.
			if (lReturn != -1) {
				flag = true;
			}

			db.setTransactionSuccessful();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// endTransaction commits only if setTransactionSuccessful was reached, otherwise
				// the insert rolls back.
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

	/**
	 * Returns true without touching the database.
	 */
	public boolean updateSyncedLocalProject(EnProject enProject) {

		boolean flag = true;
		return flag;
	}

	/**
	 * 在Project中获取项目名称
	 * @param sXmCode 项目编码
	 * @return 上级项目名称(项目名称)
	 */
	public String getProjectNameFromLocalProject(String sXmCode) {
		String sXmName = null;
		String sXmFCode = null;
		String sFXmName = null;

		// The same database stays open for both lookups and is closed only after the parent query.
		SQLiteDatabase db = helper.getWritableDatabase();
		String sql = "select sXmName,sXmFCode from Project where sXmCode=?";

		Cursor cursor = null;
		
		try {
			cursor = PlutoSqliteInstrumentation.rawQuery(db, sql, new String[] { String.valueOf(sXmCode) });
			cursor.moveToFirst();

			if (cursor != null && cursor.getCount() > 0) {
				//获取项目名称和上级编码
				sXmName = cursor.getString(0);
				sXmFCode = cursor.getString(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				PlutoSqliteInstrumentation.cursorClose(cursor);
			}
		}
		
		//取父结点的sXmName拼上项目名称
		sql = "select sXmName from Project where sXmCode=?";
		
		try {
			// If the project row was missing, sXmFCode is null and the parent lookup searches for
			// the text "null".
			cursor = PlutoSqliteInstrumentation.rawQuery(db, sql, new String[] { String.valueOf(sXmFCode) });
			cursor.moveToFirst();

			if (cursor != null && cursor.getCount() > 0) {
				
				sFXmName = cursor.getString(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				PlutoSqliteInstrumentation.cursorClose(cursor);
			}
			if (db != null) {
				db.close();
			}
		}

		// Example: project "Design" under parent "Alpha" gives "Alpha(Design)"; with no parent row
		// it gives "Design"; an unknown code gives "".
		if (sXmName == null) {
			return "";
		}
		if (sFXmName == null) {
			return sXmName;
		}
		return sFXmName + "("+sXmName+")";
	}
}
