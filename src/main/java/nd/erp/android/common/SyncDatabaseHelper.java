/*
 * Opens the local SQLite database named "sync" at schema version 6 and defines its six tables for
 * departments, people, projects, frequently used projects, work orders and feedback. Android's
 * SQLiteOpenHelper calls onCreate when the database file is first created and onUpgrade when the
 * stored version is lower than 6. Every statement goes through PlutoSqliteInstrumentation.execSQL
 * rather than directly through db.
 */
package nd.erp.android.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

// 同步数据库
public class SyncDatabaseHelper extends SQLiteOpenHelper {
	public SyncDatabaseHelper(Context ctx) {
		// Raising this version number above 6 is what makes an existing install run onUpgrade the
		// next time the database is opened; the null factory gives default cursors.
		super(ctx, "sync", null, 6);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Every statement uses IF NOT EXISTS, so running this set against a database that already
		// holds a table leaves that table, its columns and its rows unchanged.
		PlutoSqliteInstrumentation.execSQL(db,
				"CREATE TABLE IF NOT EXISTS Department( sDepCode Text, sDepName Text, sFDepCode Text, sDepPY Text, lDepGrade int);");
		PlutoSqliteInstrumentation.execSQL(db,
				"CREATE TABLE IF NOT EXISTS Person( sPersonCode Text, sPersonName Text, sDepCode Text, sPersonPY Text, sClassCode Text, lPeoCode Integer);");
		PlutoSqliteInstrumentation.execSQL(db,
				"CREATE TABLE IF NOT EXISTS Project(sXmCode Text primary key, sXmName Text, sXmFCode Text, sXmPY Text, lXmGrade int, bIsFinish int, bdel int);");
		// The primary key is sXmCode alone, so each project code can occupy only one row, whatever
		// its sUserID.
		PlutoSqliteInstrumentation.execSQL(db,
				"CREATE TABLE IF NOT EXISTS OftenProject(sUserID Text, sXmCode Text primary key, lNum int);");

		PlutoSqliteInstrumentation.execSQL(db,
				"CREATE TABLE IF NOT EXISTS WPeopleOrder(" +
						"code int, sXmName Text, sMark Text, sState Text, lXMPercent REAL, dDemDate Text, " +
						"sDepDemandTemp text, sInDepCode text, sInPersoncode text," +
						"sMpeople text, sOuDepCode text, sOuPersonCode, text, sOuPeople text, lFcode int, " +
						"userID text, sXmCode text, lType text, sXMFCode text, dDate text, lDelayTimes int, sOrderClass text, " +
						"sInPersonName text, sPersoncode text, SInPersonUcUid text, SPersonUcUid text, SOuPersonUcUid text, ProjectName text);");

		PlutoSqliteInstrumentation.execSQL(db,
				"CREATE TABLE IF NOT EXISTS YPeopleFeedback(" +
						"lcode int, sMemo Text, sPersoncode text, dFdate text, sFettle text, sState text, " +
						"userID text, dFTime text, autoCode int);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only Project and OftenProject are dropped and rebuilt, so their rows are lost on
		// upgrade. The other four tables keep their data and their old columns, because the CREATE
		// statements below skip tables that already exist.
		PlutoSqliteInstrumentation.execSQL(db, "DROP TABLE Project;");
		PlutoSqliteInstrumentation.execSQL(db, "DROP TABLE OftenProject;");
		// These statements repeat onCreate exactly, so a schema change has to be made in both
		// methods for fresh and upgraded installs to match.
		PlutoSqliteInstrumentation.execSQL(db,
				"CREATE TABLE IF NOT EXISTS Department( sDepCode Text, sDepName Text, sFDepCode Text, sDepPY Text, lDepGrade int);");
		PlutoSqliteInstrumentation.execSQL(db,
				"CREATE TABLE IF NOT EXISTS Person( sPersonCode Text, sPersonName Text, sDepCode Text, sPersonPY Text, sClassCode Text, lPeoCode Integer);");
		PlutoSqliteInstrumentation.execSQL(db,
				"CREATE TABLE IF NOT EXISTS Project(sXmCode Text primary key, sXmName Text, sXmFCode Text, sXmPY Text, lXmGrade int, bIsFinish int, bdel int);");
		PlutoSqliteInstrumentation.execSQL(db,
				"CREATE TABLE IF NOT EXISTS OftenProject(sUserID Text, sXmCode Text primary key, lNum int);");

		PlutoSqliteInstrumentation.execSQL(db,
				"CREATE TABLE IF NOT EXISTS WPeopleOrder(" +
						"code int, sXmName Text, sMark Text, sState Text, lXMPercent REAL, dDemDate Text, " +
						"sDepDemandTemp text, sInDepCode text, sInPersoncode text," +
						"sMpeople text, sOuDepCode text, sOuPersonCode, text, sOuPeople text, lFcode int, " +
						"userID text, sXmCode text, lType text, sXMFCode text, dDate text, lDelayTimes int, sOrderClass text, " +
						"sInPersonName text, sPersoncode text, SInPersonUcUid text, SPersonUcUid text, SOuPersonUcUid text, ProjectName text);");

		PlutoSqliteInstrumentation.execSQL(db,
				"CREATE TABLE IF NOT EXISTS YPeopleFeedback(" +
						"lcode int, sMemo Text, sPersoncode text, dFdate text, sFettle text, sState text, " +
						"userID text, dFTime text, autoCode int);");
	}

	public void syncToDb()  {


	}
}
