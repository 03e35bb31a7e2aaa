/*
 * Builds a session that owns one ImageViewDao. The constructor clones that DAO's config, gives the
 * clone an identity scope of the requested type and registers the DAO for ImageViewEntity. The
 * scope then caches entities for this session until clear empties it.
 */
package com.app.baseframework.db.dao;

import android.database.sqlite.SQLiteDatabase;

import com.app.baseframework.db.entity.ImageViewEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig imageViewDaoConfig;

    private final ImageViewDao imageViewDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the scope set up below from being shared with other sessions built from
        // the same map.
        imageViewDaoConfig = daoConfigMap.get(ImageViewDao.class).clone();
        imageViewDaoConfig.initIdentityScope(type);

        imageViewDao = new ImageViewDao(imageViewDaoConfig, this);

        registerDao(ImageViewEntity.class, imageViewDao);
    }

    public void clear() {
        imageViewDaoConfig.getIdentityScope().clear();
    }

    public ImageViewDao getImageViewDao() {
        return imageViewDao;
    }


}
