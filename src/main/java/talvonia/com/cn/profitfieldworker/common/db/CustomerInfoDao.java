/*
 * Maps CustomerInfo objects to rows of CUSTOMER_INFO for greenDAO, with ID at offset 0 and NAME at
 * offset 1 to match the Properties ordinals. The entity's own id is the primary key and is always
 * bound on insert, so the database does not generate it. createTable and dropTable are static so
 * DaoMaster can run them without a DAO instance.
 */
package talvonia.com.cn.profitfieldworker.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import talvonia.com.cn.profitfieldworker.common.info.CustomerInfo;

/**
 * DAO for table "CUSTOMER_INFO"; the key is the customer's own id.
 */
public class CustomerInfoDao extends AbstractDao<CustomerInfo, Long> {

    public static final String TABLENAME = "CUSTOMER_INFO";

    /**
     * Properties of entity CustomerInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }

    public CustomerInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"CUSTOMER_INFO\" (" +
                "\"ID\" INTEGER PRIMARY KEY NOT NULL ,\"NAME\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOMER_INFO\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, CustomerInfo entity) {
        // The statement is reused between rows; clearing stops a previous row's name from staying
        // bound when this entity's name is null, which leaves the column NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.id);
        if (entity.name != null) stmt.bindString(2, entity.name);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset);
    }

    @Override
    public CustomerInfo readEntity(Cursor cursor, int offset) {
        CustomerInfo entity = CustomerInfo.obtain();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CustomerInfo entity, int offset) {
        // The key column is read as an int to fit the int field.
        entity.id = cursor.getInt(offset);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    @Override
    protected Long updateKeyAfterInsert(CustomerInfo entity, long rowId) {
        // With an INTEGER PRIMARY KEY column, SQLite's rowId equals the ID, so this is the key
        // that was bound.
        return rowId;
    }

    @Override
    public Long getKey(CustomerInfo entity) {
        // A null entity gives a null key; otherwise the int id widens to Long.
        return entity != null ? (long) entity.id : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
