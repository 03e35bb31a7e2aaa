package talvonia.com.cn.profitfieldworker.common.db;

import android.content.Context;

public class DaoUtils {
    /**
     * The database name; changing it opens a new, empty database.
     */
    private static final String DB_NAME = "info";

    private static DaoMaster.DevOpenHelper helper = null;

    public static synchronized DaoSession getDaoSession(Context context) {
        // One helper keeps the database open for every call; each call creates a new session, so
        // entity caches are not shared across calls.
        if (helper == null) {
            helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME, null);
        }
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
        return daoMaster.newSession();
    }

}
