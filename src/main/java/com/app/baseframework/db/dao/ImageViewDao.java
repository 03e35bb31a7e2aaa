/*
 * Maps ImageViewEntity to the seven-column text table framework_table, with url as the primary
 * key. createTable and dropTable manage the schema, bindValues writes an entity into an insert or
 * update statement, and the readEntity and readKey overrides read rows back from a cursor. Column
 * order is shared by the CREATE statement, the bind indexes, the cursor offsets and the Properties
 * ordinals, so moving or adding a column means changing all four together.
 */
package com.app.baseframework.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.app.baseframework.db.entity.ImageViewEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class ImageViewDao extends AbstractDao<ImageViewEntity, String> {

    public static final String TABLENAME = "framework_table";

    public ImageViewDao(DaoConfig config) {
        super(config);
    }

    public ImageViewDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'framework_table' (" + //
                "'unicode' TEXT," + // 0: unicode
                "'url' TEXT PRIMARY KEY NOT NULL ," + // 1: url
                "'back_one' TEXT," + // 2: backOne
                "'back_two' TEXT," + // 3: backTwo
                "'back_three' TEXT," + // 4: backThree
                "'back_four' TEXT," + // 5: backFour
                "'back_five' TEXT);"); // 6: backFive
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'framework_table'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ImageViewEntity entity) {
        // Clearing first matters when a statement is reused: a field that is null now must not
        // keep the value bound for the previous entity, and an unbound parameter is NULL in
        // SQLite.
        stmt.clearBindings();

        String unicode = entity.getUnicode();
        if (unicode != null) {
            // Bind indexes are one-based, so each column binds at its Properties ordinal plus one;
            // for example, unicode at ordinal 0 binds at 1.
            stmt.bindString(1, unicode);
        }

        String url = entity.getUrl();
        // A null url leaves parameter 2 unbound, that is NULL, which the NOT NULL primary key
        // column rejects.
        if (url != null) {
            stmt.bindString(2, url);
        }

        String backOne = entity.getBackOne();
        if (backOne != null) {
            stmt.bindString(3, backOne);
        }

        String backTwo = entity.getBackTwo();
        if (backTwo != null) {
            stmt.bindString(4, backTwo);
        }

        String backThree = entity.getBackThree();
        if (backThree != null) {
            stmt.bindString(5, backThree);
        }

        String backFour = entity.getBackFour();
        if (backFour != null) {
            stmt.bindString(6, backFour);
        }

        String backFive = entity.getBackFive();
        if (backFive != null) {
            stmt.bindString(7, backFive);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the url column, which sits one place after the row's start offset.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    /** @inheritdoc */
    @Override
    public ImageViewEntity readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, and SQL NULL becomes a Java null rather
        // than a string.
        ImageViewEntity entity = new ImageViewEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // unicode
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // backOne
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // backTwo
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // backThree
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // backFour
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // backFive
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ImageViewEntity entity, int offset) {
        // Fills an existing entity in place, using the same offsets as the constructor form above.
        entity.setUnicode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBackOne(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBackTwo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBackThree(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBackFour(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBackFive(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(ImageViewEntity entity, long rowId) {
        // The key is the url text, not the SQLite row id, so the row id is ignored and the
        // entity's own url is returned.
        return entity.getUrl();
    }

    /** @inheritdoc */
    @Override
    public String getKey(ImageViewEntity entity) {
        if (entity != null) {
            return entity.getUrl();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Query properties. The first argument is the ordinal used for cursor offsets, the fourth
     * marks url as the primary key, and the last is the column name; for example, backOne maps to
     * back_one.
     */
    public static class Properties {
        public final static Property Unicode = new Property(0, String.class, "unicode", false, "unicode");
        public final static Property Url = new Property(1, String.class, "url", true, "url");
        public final static Property BackOne = new Property(2, String.class, "backOne", false, "back_one");
        public final static Property BackTwo = new Property(3, String.class, "backTwo", false, "back_two");
        public final static Property BackThree = new Property(4, String.class, "backThree", false, "back_three");
        public final static Property BackFour = new Property(5, String.class, "backFour", false, "back_four");
        public final static Property BackFive = new Property(6, String.class, "backFive", false, "back_five");
    }
}
