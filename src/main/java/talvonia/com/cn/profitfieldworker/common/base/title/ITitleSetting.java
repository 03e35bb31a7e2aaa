/*
 * Callbacks a screen implements to drive its title bar: menu clicks, tagged side buttons, their
 * visibility, centre title and colour.
 */
package talvonia.com.cn.profitfieldworker.common.base.title;

public interface ITitleSetting {
    //菜单点击
    void onMenuClick(String type);

    //添加标题栏菜单
    void onShowTitleButton(int res, TitleDirect titleDirect, TitleType titleType, String tag);
    //菜单显示或隐藏
    void onTitleButtonVisible(String tag, boolean visible);
    //标题
    void onShowCenterTitle(Object resObject);
    //标题栏颜色设置
    void onSetTitleColor(int res);
}
