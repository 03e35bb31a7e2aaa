/*
 * Model that serves customers from the local database when the table has any rows, and otherwise
 * fetches them over the network and stores the result. Results go back to the controller through
 * getSuccess and network errors through iNetFailure. The task code "customer" links the request to
 * its response.
 */
package talvonia.com.cn.profitfieldworker.activity.customer.imps;

import com.app.baseframework.base.BaseApplication;
import com.app.baseframework.net.bean.NetException;

import java.util.List;

import talvonia.com.cn.profitfieldworker.activity.customer.define.ICtrlCustomer;
import talvonia.com.cn.profitfieldworker.activity.customer.define.IModelCustomer;
import talvonia.com.cn.profitfieldworker.common.db.CustomerInfoDao;
import talvonia.com.cn.profitfieldworker.common.db.DaoSession;
import talvonia.com.cn.profitfieldworker.common.db.DaoUtils;
import talvonia.com.cn.profitfieldworker.common.info.CustomerInfo;
import talvonia.com.cn.profitfieldworker.common.net.MyNetUtils;
import talvonia.com.cn.profitfieldworker.common.net.NetRequestListenerImps;

public class ModelCustomerImps extends NetRequestListenerImps implements IModelCustomer {

    /**
     * The session and DAO are obtained when the object is built, using the application-wide
     * context.
     */
    DaoSession daoSession = DaoUtils.getDaoSession(BaseApplication.app);
    CustomerInfoDao customerInfoDao = daoSession.getCustomerInfoDao();

    ICtrlCustomer mCtrl;

    public ModelCustomerImps(ICtrlCustomer ctrl) {
        this.mCtrl = ctrl;
    }

    @Override
    public void getCustomerList() {
        // An empty table sends a network request; once rows exist, this method answers from the
        // database and does not call the network.
        if (customerInfoDao.count() == 0) {
            MyNetUtils.customer(this, "", "customer");
        } else {
            mCtrl.getSuccess(customerInfoDao.loadAll());
        }
    }

    @Override
    protected void onNetSuccess(String taskCode, Object result) {
        if (taskCode.equals("customer")) {
            // The controller is told before the rows are inserted, so the view updates without
            // waiting for the database write.
            mCtrl.getSuccess((List<CustomerInfo>) result);
            customerInfoDao.insertInTx((List<CustomerInfo>) result);
        }
    }

    @Override
    protected void onNetFailure(String taskCode, NetException e) {
        // Only a non-null exception is reported to the controller, with its toString as the
        // reason.
        if (e != null) {
            mCtrl.iNetFailure(taskCode, e.toString());
        }
    }

}
