package talvonia.com.cn.profitfieldworker.activity.splash.define;

/**
 * 闪屏页面数据操作层
 */
public interface IModelSplash {

    /**
     * 校验Token
     */
    void validiToken();
}
