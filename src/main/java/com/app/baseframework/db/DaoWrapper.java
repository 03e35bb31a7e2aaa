/*
 * Thin pass-through over one greenDAO DAO for a given entity type and key type. Callers build
 * conditions with getQueryBuilder and pass the builder back to the find, exists and delete
 * methods, and each of those builds and runs the query once. Raw queries take a SQL fragment whose
 * ? placeholders are bound to the given strings.
 */
package com.app.baseframework.db;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * 单个实体的数据库操作封装（greenDAO）
 * @param <T> 实体
 * @param <K> 主键
 */
public class DaoWrapper<T, K> {

    private final AbstractDao<T, K> mDao;

    public DaoWrapper(AbstractDao<T, K> dao) {
        this.mDao = dao;
    }

    public long insertOrReplace(T entity) {
        return mDao.insertOrReplace(entity);
    }

    public QueryBuilder<T> getQueryBuilder() {
        return mDao.queryBuilder();
    }

    public List<T> findDataList(QueryBuilder<T> qb) {
        return qb.build().list();
    }

    /**
     * @param where 如 "where url=?"，参数用 ? 占位
     */
    public List<T> findData(String where, String... params) {
        return mDao.queryRaw(where, params);
    }

    public T findByKey(K key) {
        return mDao.load(key);
    }

    /**
     * 第一条符合条件的数据，没有时为 null
     */
    public T findSingleData(QueryBuilder<T> qb) {
        // Loads every match and keeps the first, so a builder with no limit reads the whole result
        // set.
        List<T> list = qb.build().list();
        return list.isEmpty() ? null : list.get(0);
    }

    public boolean exists(QueryBuilder<T> qb) {
        // Counts matching rows in SQL instead of loading the entities.
        return qb.buildCount().count() > 0;
    }

    public void update(T entity) {
        mDao.update(entity);
    }

    public void updateInTx(Iterable<T> entities) {
        mDao.updateInTx(entities);
    }

    public void updateInTx(T... entities) {
        mDao.updateInTx(entities);
    }

    public void deleteByKey(K key) {
        mDao.deleteByKey(key);
    }

    /**
     * 删除符合条件的数据（同时移出缓存）
     */
    public void delelte(QueryBuilder<T> qb) {
        mDao.deleteInTx(qb.build().list());
    }

    public void deleteAll() {
        mDao.deleteAll();
    }
}
