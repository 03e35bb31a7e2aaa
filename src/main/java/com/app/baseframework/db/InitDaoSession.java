package com.app.baseframework.db;

import com.app.baseframework.base.BaseApplication;
import com.app.baseframework.db.dao.DaoMaster;
import com.app.baseframework.db.dao.DaoSession;

/**
 *  初始化框架数据库session
 */
public class InitDaoSession {

    /**
     * Lazily created and shared by the whole process; the getters are synchronized so two threads
     * get the same one on first use.
     */
    private static DaoSession daoFrameworkSession;
    private static final String frameworkDbName = "baseframework.db";

    public static synchronized DaoSession getDaoFrameworkSession(){
        if(daoFrameworkSession == null){
            daoFrameworkSession = getDaoFrameworkMaster().newSession();
        }
        return daoFrameworkSession;
    }

    private static DaoMaster daoFrameworkMaster;

    public static synchronized DaoMaster getDaoFrameworkMaster(){
        if(daoFrameworkMaster == null){
            // DevOpenHelper is the greenDAO development helper; on a schema version change it
            // drops all tables and creates them again, losing their data.
            DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(
                    BaseApplication.app,
                    frameworkDbName, null);
            // Opens the database writable on the calling thread, so the first call does disk I/O.
            daoFrameworkMaster = new DaoMaster(helper.getWritableDatabase());
        }
        return daoFrameworkMaster;
    }




}
