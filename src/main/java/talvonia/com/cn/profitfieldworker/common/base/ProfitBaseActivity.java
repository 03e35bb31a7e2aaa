/*
 * Base activity for the app's screens. It tints the status bar on KitKat and later, sets up the
 * title bar through TitleManager and switches fragments in a container. Subclasses register
 * fragments under integer keys with addFragment, then call showFragment with a container id and a
 * key. Title-setting calls go to the TitleManager, and views carrying a String tag route clicks to
 * onMenuClick, which subclasses override.
 */
package talvonia.com.cn.profitfieldworker.common.base;

import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;

import com.app.baseframework.base.mvp.imp.SYBaseActivity;

import java.util.HashMap;

import talvonia.com.cn.profitfieldworker.R;
import talvonia.com.cn.profitfieldworker.common.base.title.ITitleSetting;
import talvonia.com.cn.profitfieldworker.common.base.title.TitleDirect;
import talvonia.com.cn.profitfieldworker.common.base.title.TitleManager;
import talvonia.com.cn.profitfieldworker.common.base.title.TitleType;
import talvonia.com.cn.profitfieldworker.common.manager.StatusBarColorManager;

public class ProfitBaseActivity extends SYBaseActivity implements View.OnClickListener, ITitleSetting {

	private FragmentManager fm;
	/**
	 * Registered fragments by key; filled by addFragment and read by showFragment.
	 */
	public HashMap<Integer, Fragment> fmList = new HashMap<>();
	/**
	 * -1 means no fragment has been shown yet.
	 */
	private Integer mCurrentIndex = -1;
	protected TitleManager mTitleManager = null;

	public StatusBarColorManager statusBarColorManager;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Below KitKat the window title feature is removed instead. requestWindowFeature has to
		// run before content is added, so this step comes before super.onCreate.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			statusBarColorManager = new StatusBarColorManager(this, true);
			statusBarColorManager.setStatusBarResource(R.color.main_blue);
		} else {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate; the title container is looked up in the activity's view.
		mTitleManager = TitleManager.obtain(findViewById(R.id.view_container_title), this);
		fm = getSupportFragmentManager();
	}


	@Override
	public void handleMessage(Message msg) {

	}

	/**
	 * The index must be a key registered with addFragment. Show 1, then 2: the first call adds and
	 * shows fragment 1. The second hides 1, adds 2 and shows it. Going back to 1 hides 2 and only
	 * shows 1 again, without adding it a second time.
	 */
	public synchronized void showFragment(int container, Integer index) {
		if (index != null) {
			final FragmentTransaction ft = fm.beginTransaction();
			// 隐藏上一个frg
			if (mCurrentIndex != -1) {
				Fragment frg = fmList.get(mCurrentIndex);
				// Only a visible previous fragment is hidden.
				if (frg.isVisible()) {
					ft.hide(frg);
				}
			}
			final Fragment frg = fmList.get(index);
			// 判断此fragment是否已经被添加，如果已经被添加，直接显示出来，反之亦然
			if (!frg.isAdded()) {
				ft.add(container, frg);
			}
			mCurrentIndex = index;
			ft.show(frg).commit();

		}
	}

	public void addFragment(Fragment frg, Integer id) {
		if (frg != null && id != null) {
			// The first fragment registered under an id is kept; later calls with the same id are
			// ignored.
			if (!fmList.containsKey(id)) {
				fmList.put(id, frg);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the fragment references after the activity is destroyed.
		if (fmList != null) {
			fmList.clear();
		}
	}

	@Override
	public void onClick(View v) {
		// Only views with a String tag reach onMenuClick; views with no tag or another tag type
		// are ignored.
		if (v.getTag() != null && v.getTag() instanceof String) {
			onMenuClick((String) v.getTag());
		}

	}


	/**
	 * 显示一个标题
	 *
	 * @param drawableId 图片或文字
	 * @param direct     方向
	 * @param id         id
	 */
	@Override
	public void onShowTitleButton(int drawableId, TitleDirect direct, TitleType type, String id) {
		mTitleManager.onAddMenu(drawableId, direct, type, id);
	}

	/**
	 * 中间的标题栏
	 */
	@Override
	public void onShowCenterTitle(Object title) {
		mTitleManager.onSetTitle(title);
	}

	@Override
	public void onSetTitleColor(int color) {
		mTitleManager.onSetBgColor(color);
	}

	/**
	 * Empty by default; subclasses override it to handle title button ids.
	 */
	@Override
	public void onMenuClick(String id) {

	}

	@Override
	public void onTitleButtonVisible(String id, boolean isVisible) {
		mTitleManager.setVisible(id, isVisible);
	}

}
