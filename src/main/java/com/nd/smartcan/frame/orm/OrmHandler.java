/*
 * Holds the process-wide OrmDatabaseHelper instances: one default helper plus a map of helpers
 * keyed by the exact string each caller passes. initialize creates helpers on demand,
 * getOrmDatabaseHelper looks them up and falls back to initialize with the stored application
 * context, registerOrmClass forwards entity classes to a helper's schema upgrade, and the release
 * methods clear registration marks and drop references. Every method that changes this state runs
 * under the OrmHandler class lock. Lazy creation needs mAppContext, set by setAppContext or an
 * earlier initialize.
 */
package com.nd.smartcan.frame.orm;

import android.content.Context;

import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 框架数据库类初始化
 * 建议在自己的Application中单独调用
 */
public final class OrmHandler {

    //全局唯一的orm帮助对象
    private static volatile OrmDatabaseHelper sDefaultOrmDatabaseHelper = null;
    /**
     * Overwritten by every initialize with a non-null context and cleared by releaseResource();
     * lazy lookups pass it on to initialize.
     */
    private static Context mAppContext;

    //专门用来做多用户数据库处理的数据HashMap集合
    private static Map<String,OrmDatabaseHelper> sOrmDatabaseHelperMap = new HashMap<String, OrmDatabaseHelper>();

    private OrmHandler(){
        // never runs; keeps the hotfix class referenced
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static void setAppContext(final Context context){

        if(context == null){
            throw new IllegalArgumentException("setAppContext 框架初始化OrmHandler发现参数context是null");
        }
        // Stores the application context rather than the one passed in, so a short-lived context
        // such as an Activity is not held.
        mAppContext = context.getApplicationContext();
    }

    /**
     * 框架初始化默认数据库，数据库命名规则：smartcanOrmAutoCreate.db
     * @param ctx
     */
    public static void initialize(final Context ctx){

        initialize(ctx,null);
    }

    /**
     * initialize()
     * @param ctx
     * @param dbPath
     */
    public static void initialize(final Context ctx,String dbPath){

        // The one-argument forms resolve to the default database or treat dbPath as a full path.
        initialize(ctx,dbPath,true);
    }

    /**
     * 框架初始化 框架依据传入的context来创建不同的数据库帮助类，如果路径为空/null,切是第一次调用创建Helper使用默认的，
     *           多用户间数据是独立的, key为句柄Map的Key值
     * @param ctx
     * @param dbPathOrDbName 传入的路径如果为null/“” 就是默认的路径，如果非Null 为自己设置的路径，必须以.db结尾，且传的路径父文件夹必须存在
     * @param isFullPath true:传入的数据库是一个完整的路径
     *                   false:传入的数据库是一个*.db的名称
     */
    public static void initialize(final Context ctx,String dbPathOrDbName,boolean isFullPath){

        // Fast path outside the lock: the volatile read sees a default helper published by another
        // thread, so repeat default calls return without locking. A null ctx is therefore ignored
        // once the default exists.
        if(( (dbPathOrDbName == null) || ( dbPathOrDbName != null && dbPathOrDbName.trim().length() == 0) ) && sDefaultOrmDatabaseHelper != null) {

            return;
        }

        synchronized (OrmHandler.class){

            //数据库创建
            if(ctx != null){

                Context mContextTmp         = ctx.getApplicationContext();

                mAppContext = mContextTmp;

                OrmDatabaseHelper ormDatabaseHelperTmp = null;

                //传入了路径
                if( (dbPathOrDbName != null) && ( dbPathOrDbName.trim().length() != 0 ) ){

                    // On a miss, getHelper may throw IllegalStateException for an invalid name; in
                    // that case nothing is cached and a later call tries again.
                    ormDatabaseHelperTmp = sOrmDatabaseHelperMap.get(dbPathOrDbName);

                    if(ormDatabaseHelperTmp == null){

                        ormDatabaseHelperTmp = OrmDatabaseHelper.getHelper(mContextTmp,dbPathOrDbName,isFullPath);

                        sOrmDatabaseHelperMap.put(dbPathOrDbName,ormDatabaseHelperTmp);
                    }
                }else{

                    //默认数据库
                    if(sDefaultOrmDatabaseHelper == null){

                        // The null path follows getHelper's default branch, which goes through
                        // OpenHelperManager and the per-process default name.
                        sDefaultOrmDatabaseHelper = OrmDatabaseHelper.getHelper(mContextTmp,null);
                    }
                }

            }else{

                throw new IllegalArgumentException("框架初始化OrmHandler发现参数context是null");
            }

        }
    }

    public static OrmDatabaseHelper getOrmDatabaseHelper(){

        synchronized (OrmHandler.class){

            // If no context was ever stored, initialize receives null and throws
            // IllegalArgumentException. The nested synchronized block is fine because the lock is
            // reentrant.
            if(sDefaultOrmDatabaseHelper == null){

                //数据库创建
                initialize(mAppContext);
            }

            return sDefaultOrmDatabaseHelper;
        }
    }


    public static OrmDatabaseHelper getOrmDatabaseHelper(String dbPath){

        // Treats dbPath as a full path.
        return getOrmDatabaseHelper(dbPath,true);
    }

    /**
     * 获取数据库帮助类对象
     * @param dbPathOrDbName
     *
     *         isFullPath   true:传入的数据库是一个完整的路径
     *                      false:传入的数据库是一个*.db的名称
     * 如果使用了默认的方式，就传入null
     * @return
     */
    public static OrmDatabaseHelper getOrmDatabaseHelper(String dbPathOrDbName,boolean isFullPath){

        synchronized (OrmHandler.class){

            OrmDatabaseHelper ormDatabaseHelperTmp = null;

            // A null or blank name returns the default helper; other names are looked up in the map.
            if(dbPathOrDbName == null || dbPathOrDbName.trim().length() == 0){

                return getOrmDatabaseHelper();
            }

            if(sOrmDatabaseHelperMap != null){

                ormDatabaseHelperTmp = sOrmDatabaseHelperMap.get(dbPathOrDbName);

                if(ormDatabaseHelperTmp == null){

                    // isFullPath matters only on this first creation; later lookups of the same
                    // string return the cached helper whatever flag is passed.
                    initialize(mAppContext,dbPathOrDbName,isFullPath);

                    ormDatabaseHelperTmp = sOrmDatabaseHelperMap.get(dbPathOrDbName);
                }
            }

            return ormDatabaseHelperTmp;
        }

    }

    /**
     * 注册Orm表
     * 框架初始化/更新表，必须在initialize()之后调用
     */
    public static void registerOrmClass(Class<?> wantRegisterOrmClass){

        synchronized (OrmHandler.class){

            // Unlike getOrmDatabaseHelper, this does not create the default lazily; initialize
            // must have run first.
            if(sDefaultOrmDatabaseHelper == null){

                throw new IllegalArgumentException("框架初始化OrmHandler还没有完成");
            }

            sDefaultOrmDatabaseHelper.registerOrmClass(wantRegisterOrmClass);
        }
    }

    /**
     * 动态表支持
     * 注册Orm表
     * 框架初始化/更新表，必须在initialize()之后调用
     */
    public static void  registerOrmClass(Class<?> wantRegisterOrmClass,String dbPathOrDbName,boolean isFullPath){

        synchronized (OrmHandler.class){

            // The lookup creates and caches a helper when the name is not yet known, so
            // registering against a new name also initializes it.
            OrmDatabaseHelper ormDatabaseHelperTmp = getOrmDatabaseHelper(dbPathOrDbName,isFullPath);

            if(ormDatabaseHelperTmp == null){

                throw new IllegalArgumentException("没有找到数据库路径是" + dbPathOrDbName + " 请确认依据成功初始化");
            }

            ormDatabaseHelperTmp.registerOrmClass(wantRegisterOrmClass);

        }
    }

    @Deprecated
    public static void  registerOrmClass(Class<?> wantRegisterOrmClass,String dbPath){

        registerOrmClass(wantRegisterOrmClass,dbPath,true);
    }

    /**
     * 释放一个键值对的资源
     */
    public static void releaseResource(String dbPathOrDbName,boolean isFullPath){

        synchronized (OrmHandler.class){

            // An unknown name is first created by this lookup and then released. A blank name
            // resolves to the default helper, and the remove call below then finds no matching
            // key.
            OrmDatabaseHelper ormDatabaseHelperTmp = getOrmDatabaseHelper(dbPathOrDbName,isFullPath);

            if(ormDatabaseHelperTmp != null){

                ormDatabaseHelperTmp.releaseHelper();

                // Dropping the reference lets the next default lookup build a helper again,
                // through OpenHelperManager.
                if(ormDatabaseHelperTmp == sDefaultOrmDatabaseHelper){

                    sDefaultOrmDatabaseHelper = null;
                }

                sOrmDatabaseHelperMap.remove(dbPathOrDbName);
            }
        }
    }

    @Deprecated
    public static void releaseResource(String dbPath){

        releaseResource(dbPath,true);
    }

    /**
     * 释放所有的动态表资源
     */
    public static void releaseResourceAll(){

        synchronized (OrmHandler.class) {

            //释放所有的ormDatabaseHelper
            if(sOrmDatabaseHelperMap != null){

                Set<String> keySet = sOrmDatabaseHelperMap.keySet();

                if(keySet != null && sOrmDatabaseHelperMap.size() > 0){

                    // iterate over a copy, entries are removed inside the loop
                    for(String key : new ArrayList<String>(keySet)){

                        // The default helper is never stored in this map, so it survives this
                        // call.
                        OrmDatabaseHelper ormDatabaseHelperTmp = sOrmDatabaseHelperMap.remove(key);

                        if(ormDatabaseHelperTmp != null){

                            ormDatabaseHelperTmp.releaseHelper();
                        }
                    }

                }
            }
        }
    }

    /**
     * 释放框架资源
     */
    public static void releaseResource(){

        synchronized (OrmHandler.class){

            if(sDefaultOrmDatabaseHelper != null){

                sDefaultOrmDatabaseHelper.releaseHelper();
            }

            sDefaultOrmDatabaseHelper   = null;
            // Later lazy lookups throw until setAppContext or initialize supplies a context again;
            // helpers in the map are left untouched.
            mAppContext                 = null;
        }
    }
}
