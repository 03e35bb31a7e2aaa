/*
 * greenDAO session that owns one DAO for EmployeeInfo and one for CustomerInfo over a single
 * database. The constructor copies each DAO's configuration from the map and gives the copy an
 * identity scope of the requested type. Entity caches therefore belong to this session alone.
 * clear drops those caches, while deleteAll empties both tables.
 */
package talvonia.com.cn.profitfieldworker.common.db;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

import talvonia.com.cn.profitfieldworker.common.info.CustomerInfo;
import talvonia.com.cn.profitfieldworker.common.info.EmployeeInfo;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig employeeInfoDaoConfig;
    private final DaoConfig customerInfoDaoConfig;

    private final EmployeeInfoDao employeeInfoDao;
    private final CustomerInfoDao customerInfoDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the shared map entry untouched while this session sets its own identity
        // scope. The map must hold an entry for each DAO class, or this line throws.
        employeeInfoDaoConfig = daoConfigMap.get(EmployeeInfoDao.class).clone();
        employeeInfoDaoConfig.initIdentityScope(type);

        customerInfoDaoConfig = daoConfigMap.get(CustomerInfoDao.class).clone();
        customerInfoDaoConfig.initIdentityScope(type);

        employeeInfoDao = new EmployeeInfoDao(employeeInfoDaoConfig, this);
        customerInfoDao = new CustomerInfoDao(customerInfoDaoConfig, this);

        // Registering by entity class lets the base session's generic insert, load and delete
        // calls find the matching DAO.
        registerDao(EmployeeInfo.class, employeeInfoDao);
        registerDao(CustomerInfo.class, customerInfoDao);
    }

    public void clear() {
        // Only cached entity objects are dropped; database rows stay as they are.
        employeeInfoDaoConfig.getIdentityScope().clear();
        customerInfoDaoConfig.getIdentityScope().clear();
    }

    public void deleteAll() {
        // Removes every row from both tables, customers first.
        customerInfoDao.deleteAll();
        employeeInfoDao.deleteAll();
    }

    public EmployeeInfoDao getEmployeeInfoDao() {
        return employeeInfoDao;
    }

    public CustomerInfoDao getCustomerInfoDao() {
        return customerInfoDao;
    }

}
