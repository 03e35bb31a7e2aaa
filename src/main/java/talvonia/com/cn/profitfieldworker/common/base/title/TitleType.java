/*
 * Picks whether a title-bar button is built as an icon or as text.
 */
package talvonia.com.cn.profitfieldworker.common.base.title;

/**
 * 标题菜单样式
 */
public enum TitleType {
    TEXT,IMG
}
