/*
 * Fragment version of the common screen base. betweenCreateView binds a TitleManager to the title
 * container in the fragment's own view. Title-setting calls then delegate to it, and clicks on
 * views with String tags reach onMenuClick.
 */
package talvonia.com.cn.profitfieldworker.common.base;

import android.view.View;

import com.app.baseframework.base.mvp.imp.SYBaseFragment;

import talvonia.com.cn.profitfieldworker.R;
import talvonia.com.cn.profitfieldworker.common.base.title.ITitleSetting;
import talvonia.com.cn.profitfieldworker.common.base.title.TitleDirect;
import talvonia.com.cn.profitfieldworker.common.base.title.TitleManager;
import talvonia.com.cn.profitfieldworker.common.base.title.TitleType;

/**
 * des:通用的基础界面
 */
public class ProfitBaseFragment extends SYBaseFragment implements View.OnClickListener, ITitleSetting {

	private TitleManager mTitleManager = null;


	@Override
	public void betweenCreateView(View view) {
		// Each title method uses this manager, so it can only be called after betweenCreateView
		// has run.
		mTitleManager = TitleManager.obtain(view.findViewById(R.id.view_container_title), this);
	}

	@Override
	public void onClick(View v) {
		// Views with no tag or a non-String tag are ignored.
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

	/**
	 * 设置颜色
	 */
	@Override
	public void onSetTitleColor(int color) {
		mTitleManager.onSetBgColor(color);
	}

	/**
	 * Empty by default; subclasses override it to react to title button ids.
	 */
	@Override
	public void onMenuClick(String id) {

	}

	@Override
	public void onTitleButtonVisible(String id, boolean isVisible) {
		mTitleManager.setVisible(id, isVisible);
	}


}
