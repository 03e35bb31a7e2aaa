package talvonia.com.cn.profitfieldworker.common.db;

import android.content.Context;

public class DaoUtils {
    /**
     * The database name; changing it opens a new, empty database.
     */
    private static final String DB_NAME = "info";

    public static DaoSession getDaoSession(Context context) {
        // Each call opens a helper and creates a new session, so entity caches are not shared
        // across calls.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        return daoSession;
    }

}
