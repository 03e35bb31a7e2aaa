/*
 * Runs through DaoWrapper calls in order against the framework database. It inserts or replaces
 * two entities, then queries by builder, raw where clause and key, then applies batch and single
 * updates, and ends with deletes and an existence check. None of the results are used.
 */
package com.app.baseframework.db;

import com.app.baseframework.db.dao.ImageViewDao;
import com.app.baseframework.db.entity.ImageViewEntity;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 *  注意：在操作GreenDao对象前，必须要把该对象know，否在抛出异常，使用AbstractDaoSession类的registerDao方法
 */
public class DaoDemo {

    public void daoDemoTest(){
        // The String type argument is the key type, so findByKey and deleteByKey take strings.
        DaoWrapper<ImageViewEntity,String> mDao =
                OperationDb.getInstance().setDaoWrapper(ImageViewEntity.class);

        ImageViewEntity mImageViewEntity = new ImageViewEntity();
        mImageViewEntity.setUnicode("1111111");
        mImageViewEntity.setUrl("http//111111");
        mImageViewEntity.setBackOne("one");
        mDao.insertOrReplace(mImageViewEntity);

        ImageViewEntity mImageViewEntity2 = new ImageViewEntity();
        mImageViewEntity2.setUnicode("222222");
        mImageViewEntity2.setUrl("http//2222222");
        mImageViewEntity2.setBackOne("two");
        mDao.insertOrReplace(mImageViewEntity2);


        /***********************查询***********************/
        QueryBuilder<ImageViewEntity> qb = mDao.getQueryBuilder();
        qb.where(ImageViewDao.Properties.Unicode.eq("123456"));
        List<ImageViewEntity> data = mDao.findDataList(qb);

        // The ? placeholder in the where clause is filled by the argument after it.
        List<ImageViewEntity> all = mDao.findData("where url=?","http//111111");

        mDao.findByKey("http//111111");

        ImageViewEntity object2 = mDao.findSingleData(qb);


        mImageViewEntity.setBackOne("测试one");
        mImageViewEntity2.setBackTwo("测试two");
        List<ImageViewEntity> imageList = new ArrayList<>();
        imageList.add(mImageViewEntity);
        imageList.add(mImageViewEntity2);
        mDao.updateInTx(imageList);
        // updateInTx accepts either a list or the entities given directly.
        mDao.updateInTx(mImageViewEntity,mImageViewEntity2);
        mDao.update(mImageViewEntity);

        mDao.deleteByKey("10");
        // qb still holds the Unicode condition set above, so the same filter is reused for the
        // delete and the exists check.
        mDao.delelte(qb);
        mDao.deleteAll();
        mDao.exists(qb);
    }



}
