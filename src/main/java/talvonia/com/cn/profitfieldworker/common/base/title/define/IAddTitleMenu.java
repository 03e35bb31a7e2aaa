/*
 * Builds one tagged title-bar view, adds it to the given group and returns it.
 */
package talvonia.com.cn.profitfieldworker.common.base.title.define;

import android.view.View;
import android.view.ViewGroup;

/**
 * //标题菜单
 */
public interface IAddTitleMenu {
    View doAddView(ViewGroup viewGroup, String tag);
}
