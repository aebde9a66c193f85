/*
 * Opens ORMLite SQLite databases whose file is either a caller-supplied name or path, or a default
 * name derived from the current process. getHelper checks the path, writes the chosen name into
 * the static DATABASE_NAME, and only then obtains a helper, because the constructor hands that
 * static field to the superclass; the name must therefore be set before every construction. Each
 * instance keeps its own set of registered entity classes, so registerOrmClass runs the schema
 * upgrade for a class once and afterwards only returns its DAO. Tables are created or altered
 * through DatabaseTableUtils.upgradeTable at registration, since onCreate and onUpgrade do
 * nothing.
 */
package com.nd.smartcan.frame.orm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.helper.UploadExceptionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.JsSdkError;
import com.nd.smartcan.frame.orm.ormutil.AnnotationUtils;
import com.nd.smartcan.frame.orm.ormutil.DatabaseTableUtils;
import com.nd.smartcan.frame.orm.ormutil.OrmHelper;
import com.nd.smartcan.frame.orm.ormutil.SQLiteMaster;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class OrmDatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String TAG = "DatabaseHelper";

    //自定义前缀
    private static final String DATABASE_NAME_PREFIX = "smartcanOrmAutoCreate";
    private static final String DATABASE_NAME_SUFFIX = ".db";

    //数据库版本号
    private static final int DATABASE_VERSION = 1;

    /**
     * Shared by all instances and read only at construction: a new helper opens whichever name
     * getHelper wrote last, while helpers already built keep their own file.
     */
    private static String DATABASE_NAME = "smartcanOrmAutoCreate.db";

    public OrmDatabaseHelper(Context context) {
        // the third parameter is the default SQLiteDatabase factory
        super(context, DATABASE_NAME , null, DATABASE_VERSION);
        // never runs; keeps the hotfix class referenced
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    @SuppressLint("Recycle")
    public void onCreate(SQLiteDatabase sqliteDatabase, ConnectionSource connectionSource) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqliteDatabase, ConnectionSource connectionSource, int oldVer, int newVer) {

    }

    /**
     * 获取默认的数据库路径
     * @return
     */
    private static String getDefaultDbName(Context context){
        // Example: package "com.example.app" and process "com.example.app:push" give "push", then
        // "smartcanOrmAutoCreate_push.db"; the main process, whose name equals the package, and a
        // null process name both give "smartcanOrmAutoCreate.db".
        String processName = Tools.getCurProcessName(context);

        String packageName = context.getPackageName();

        String databaseName = DATABASE_NAME_PREFIX + DATABASE_NAME_SUFFIX;

        if(processName != null && !TextUtils.equals(processName,packageName) ){

            if(processName.startsWith(packageName + ":")){

                processName =  processName.replace(packageName + ":","");
            }

            // A process "com.other.svc" that lacks the package prefix keeps its full name with
            // dots removed, giving "smartcanOrmAutoCreate_comothersvc.db".
            processName = processName.replace(".","");

            databaseName = DATABASE_NAME_PREFIX + "_" + processName + DATABASE_NAME_SUFFIX;
        }

        return databaseName;
    }

    /**
     * Treats path as a full path.
     */
    @Deprecated
    public static OrmDatabaseHelper getHelper(Context ctx,String path){
        return getHelper(ctx,path,true);
    }

    /**
     * 获取数据库帮助类，数据库会自动更新表结构 ，不要每次使用都调用，耗时可能会比较长
     * @param path 传入的路径如果为null/“” 就是默认的路径，如果非Null 为自己设置的路径，
     *                    必须以.db结尾，且传的路径父文件夹必须存在
     *
     *           isFullPath ture：传入的数据库是一个完整的路径
     *                     false:传入的数据库是一个*.db的名称
     * @return
     */
    public static OrmDatabaseHelper getHelper(Context ctx,String path,boolean isFullPath){

        OrmDatabaseHelper ormDatabaseHelper = null;

        boolean isCreate = false;
        //自定义数据库
        if( (!( (path == null) || ( path != null && path.trim().length() == 0) ) )) {

            // This result is enforced only for full paths; bare names are checked by the suffix
            // and slash test below.
            boolean isPathValidity         = OrmHelper.checkValidity(path);

            Logger.d(TAG,"是否是完整路径 isFullPath = " + isFullPath + ",当前路径：" + path);

            if ( isFullPath && (!isPathValidity) ) {

                throw new IllegalStateException(
                        "发现自定义数据库路径不合法，必须不为null,不为空串,.db结尾，它父亲文件夹必须存在，错误详情请过滤OrmHelper日志");
            }

            String filePathValue = path.trim();

            // With isFullPath false, "u1.db" passes, "dir/u1.db" fails on the slash and "u1" fails
            // on the suffix; a leading dot such as "./u1.db" is rejected in both modes.
            if( (  (!isFullPath && (!filePathValue.endsWith(DATABASE_NAME_SUFFIX) || filePathValue.contains("/") ) ) ) || filePathValue.startsWith(".") ){

                throw new IllegalStateException("自定义数据库必须以"+DATABASE_NAME_SUFFIX+"结尾,且只能传具体的数据库名称，类似xx"+DATABASE_NAME_SUFFIX +"，这边不符合规范");
            }

            // The trimmed path is stored, so surrounding spaces do not end up in the file name.
            DATABASE_NAME = filePathValue;

            // Bare names and full paths get a fresh instance; only the default goes through
            // OpenHelperManager, which hands back its own shared instance.
            isCreate = true;

        }else{

            // The default name is recomputed on each call, so it always matches the calling
            // process.
            DATABASE_NAME = getDefaultDbName(ctx);
        }

        if(!isCreate) {

            // OpenHelperManager builds the helper itself through the context constructor, so the
            // static name set just above decides which file that instance opens.
            ormDatabaseHelper = OpenHelperManager.getHelper(ctx.getApplicationContext(),OrmDatabaseHelper.class);

        }else{

            ormDatabaseHelper = new OrmDatabaseHelper(ctx);
        }

        // Creates and caches the SQLiteMaster DAO before the helper is returned;
        // getRuntimeExceptionDao rethrows a creation failure as a runtime exception, so it
        // surfaces here rather than on first use.
        ormDatabaseHelper.getDaoHandler(SQLiteMaster.class);

        return ormDatabaseHelper ;
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        return super.getReadableDatabase();
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        return super.getWritableDatabase();
    }

    /**
     * 提供给上个类释放资源
     */
    public void releaseHelper(){
        // Only clears the registration marks, so the next registerOrmClass on this instance runs
        // the schema upgrade again; the database itself stays open.
        logWatch(TAG," releaseHelper()");
        if(haveRegister!= null){
            haveRegister.clear();
        }
    }

    @Override
    public void close() {
        // Does not call super.close(), so the connection source and database remain open; a call
        // only logs and reports its stack trace.
        logWatch(TAG," close()");
    }

    /**
     * Logs the caller's stack trace and uploads it with the error code fetched from JsSdkError;
     * any exception raised while doing so is caught and logged, so releaseHelper and close never
     * throw from here.
     */
    private static void logWatch(String TAG,String tag){
        try {
            Logger.w(TAG,"暂时增加日志，用于排查异常，排查后移除相关代码 "+tag);
            String msg = Log.getStackTraceString(new Throwable());
            Logger.w(TAG,msg);
            JsSdkError jsSdkError =JsSdkError.getInstance();
            String errorCode = jsSdkError.getCode(1017);
            UploadExceptionUtils.uploadException("mafgradle", errorCode, msg, new Exception(), null, null, null);

        }catch (Exception e){
            Logger.e(TAG,e.getMessage());
        }
    }

    /**
     * Keyed by entity class, and only the presence of a key matters. It is a plain HashMap; calls
     * that come through OrmHandler reach it while holding the OrmHandler class lock.
     */
    private Map<Class<?>,Boolean> haveRegister = new HashMap<>();

    /**
     * 注册Orm表
     * 初始化/更新表
     */
    public <D extends RuntimeExceptionDao<T, ?>, T> D registerOrmClass(Class<T> wantRegisterOrmClass) {

        RuntimeExceptionDao<T, ?> runtimeExceptionDao = null;
        // A null class, or one without table annotations, returns null instead of throwing.
        if ( wantRegisterOrmClass == null || !AnnotationUtils.classHasAnnotations(wantRegisterOrmClass)){

            Logger.e("OrmDao", "当前的类没有相应的数据库表注解或者为空");

            return null;
        }

        boolean hasRegister = haveRegister.containsKey(wantRegisterOrmClass);

        if(!hasRegister){

            // Marked as registered first; a failed upgrade removes the mark so it is retried.
            haveRegister.put(wantRegisterOrmClass,true);

            createOrUpdateTable(wantRegisterOrmClass);
        }

        // The DAO is returned even when the upgrade just failed; the cast is unchecked, so the
        // caller's choice of D decides the DAO type.
        runtimeExceptionDao = this.getDaoHandler(wantRegisterOrmClass);

        return (D) runtimeExceptionDao;
    }

    /**
     * 获取Dao操作句柄
     * @return
     */
    private <D extends RuntimeExceptionDao<T, ?>, T> D getDaoHandler(Class<T> clazz)
    {
        return getRuntimeExceptionDao(clazz);
    }

    /**
     * 初始化表
     */
    private void createOrUpdateTable(List<Class<?>> mClassList){
        if(mClassList == null){
            return;
        }

        for(Class<?> element : mClassList){
            try
            {
                DatabaseTableUtils.upgradeTable(this.getWritableDatabase(), getConnectionSource(),
                        element);

            } catch (SQLException e)
            {
                Logger.e(TAG, "createOrUpdateTable error " + e.getMessage());
            }
        }
    }

    /**
     * 初始化表
     */
    private void createOrUpdateTable(Class<?> mClass){
        if(mClass == null){
            return;
        }

            // Only a SQLException clears the mark; a runtime exception from the upgrade propagates
            // and leaves the class marked.
            try
            {
                DatabaseTableUtils.upgradeTable(this.getWritableDatabase(), getConnectionSource(),
                        mClass);

            } catch (SQLException e)
            {
                Logger.e(TAG, "createOrUpdateTable 单个 error " + e.getMessage());
                haveRegister.remove(mClass);
            }

    }

}
