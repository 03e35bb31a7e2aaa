/*
 * Singleton that returns DaoWrapper objects around GreenDao DAOs, looked up by entity class in the
 * framework session or in a session passed by the caller.
 */
package com.app.baseframework.db;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;

/**
 * 操作数据库的封装
 * 注意：在操作GreenDao对象前，必须要把该对象know，否在抛出异常，使用AbstractDaoSession类的registerDao方法
 */
public class OperationDb {

    /**
     * 内部类实现单例模式
     * 优势：延迟加载，写法比较简洁。
     */
    static class HolderClass{
        /**
         * Created when HolderClass is first loaded on the first getInstance call; the JVM runs
         * this class initialization only once.
         */
        private static OperationDb mDaoWrapper = new OperationDb();
    }

    public static OperationDb getInstance(){
        return HolderClass.mDaoWrapper;
    }

    /**
     * 设置操作实体
     * @param entityClass
     * @return
     */
    public synchronized DaoWrapper setDaoWrapper(Class<?> entityClass){
        // Each call builds a new wrapper; getDao throws if the entity's DAO is not registered in
        // the session.
        AbstractDao dao = InitDaoSession.getDaoFrameworkSession().getDao(entityClass);
        return new DaoWrapper<>(dao);
    }


    public synchronized DaoWrapper setDaoWrapper(Class<?> entityClass, AbstractDaoSession daoSession){
        AbstractDao<?, ?> dao = daoSession.getDao(entityClass);
        return new DaoWrapper<>(dao);
    }



}
