/*
 * Picks which side container of the title bar a menu button goes into.
 */
package talvonia.com.cn.profitfieldworker.common.base.title;

public enum TitleDirect {
    /**左*/
    LEFT,
    /**右*/
    RIGHT
}
