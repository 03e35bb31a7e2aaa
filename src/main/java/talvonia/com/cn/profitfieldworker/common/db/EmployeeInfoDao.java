/*
 * Maps EmployeeInfo objects to EMPLOYEE_INFO rows for greenDAO with the columns ID, NAME and
 * DEPARTMENT at cursor offsets 0 to 2, in the order of the Properties ordinals. The employee's own
 * id is the primary key and is always bound on insert, so the database does not generate it.
 * DaoMaster calls the static createTable and dropTable.
 */
package talvonia.com.cn.profitfieldworker.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import talvonia.com.cn.profitfieldworker.common.info.EmployeeInfo;

/**
 * DAO for table "EMPLOYEE_INFO"; the key is the employee's own id.
 */
public class EmployeeInfoDao extends AbstractDao<EmployeeInfo, Long> {

    public static final String TABLENAME = "EMPLOYEE_INFO";

    /**
     * Properties of entity EmployeeInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Department = new Property(2, String.class, "department", false, "DEPARTMENT");
    }

    public EmployeeInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"EMPLOYEE_INFO\" (" +
                "\"ID\" INTEGER PRIMARY KEY NOT NULL ,\"NAME\" TEXT,\"DEPARTMENT\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EMPLOYEE_INFO\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, EmployeeInfo entity) {
        // greenDAO reuses the statement, so without clearing, a null name or department would keep
        // the value bound for the previous employee; after clearing they are stored as NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.id);
        if (entity.name != null) stmt.bindString(2, entity.name);
        if (entity.department != null) stmt.bindString(3, entity.department);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset);
    }

    @Override
    public EmployeeInfo readEntity(Cursor cursor, int offset) {
        // obtain returns a fresh object for each row.
        EmployeeInfo entity = EmployeeInfo.obtain();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, EmployeeInfo entity, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the three reads use
        // offset, offset + 1 and offset + 2.
        entity.id = cursor.getInt(offset);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.department = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }

    @Override
    protected Long updateKeyAfterInsert(EmployeeInfo entity, long rowId) {
        // SQLite makes the rowId of an INTEGER PRIMARY KEY table equal to the ID that was bound.
        return rowId;
    }

    @Override
    public Long getKey(EmployeeInfo entity) {
        return entity != null ? (long) entity.id : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // true lets greenDAO run updates on existing rows.
        return true;
    }
}
