/*
 * Loads employees from the local database, and sends a network request when the table is empty. A
 * network result goes to the controller and is then stored, so later loads read the table.
 */
package talvonia.com.cn.profitfieldworker.activity.account.imps;

import com.app.baseframework.base.BaseApplication;
import com.app.baseframework.net.bean.NetException;

import java.util.List;

import talvonia.com.cn.profitfieldworker.activity.account.define.ICtrlAccount;
import talvonia.com.cn.profitfieldworker.activity.account.define.IModelAccount;
import talvonia.com.cn.profitfieldworker.common.db.DaoSession;
import talvonia.com.cn.profitfieldworker.common.db.DaoUtils;
import talvonia.com.cn.profitfieldworker.common.db.EmployeeInfoDao;
import talvonia.com.cn.profitfieldworker.common.info.EmployeeInfo;
import talvonia.com.cn.profitfieldworker.common.net.MyNetUtils;
import talvonia.com.cn.profitfieldworker.common.net.NetRequestListenerImps;

public class ModelAccountImps extends NetRequestListenerImps implements IModelAccount {

    ICtrlAccount mCtrl;

    /**
     * Opened when the model is constructed, using the application context.
     */
    DaoSession daoSession = DaoUtils.getDaoSession(BaseApplication.app);
    EmployeeInfoDao employeeInfoDao = daoSession.getEmployeeInfoDao();

    public ModelAccountImps(ICtrlAccount ctrlAccount) {
        this.mCtrl = ctrlAccount;
    }

    @Override
    public void getEmployeeList() {
        if (employeeInfoDao.count() == 0) {
            // onNetSuccess matches the "employee" tag, and the result arrives through this
            // object's listener callbacks.
            MyNetUtils.employee(this, "", "employee");
        } else {
            mCtrl.getSuccess(employeeInfoDao.loadAll());
        }
    }

    @Override
    protected void onNetSuccess(String tag, Object obj) {
        if (tag.equals("employee")) {
            // For this tag the result is cast to a list of EmployeeInfo, and the controller
            // receives it before it is inserted.
            mCtrl.getSuccess((List<EmployeeInfo>) obj);
            employeeInfoDao.insertInTx((List<EmployeeInfo>) obj);
        }
    }

    @Override
    protected void onNetFailure(String tag, NetException netException) {
        // Only a non-null exception is forwarded, as its toString text.
        if (netException != null) {
            mCtrl.iNetFailure(tag, netException.toString());
        }
    }
}
