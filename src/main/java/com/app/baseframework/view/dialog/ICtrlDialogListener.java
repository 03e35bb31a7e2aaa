package com.app.baseframework.view.dialog;

import java.util.List;

/**
 * 对话框选择结果回调
 */
public interface ICtrlDialogListener {
    /**
     * @param which 按钮类型（CreateDialog.YES 等）或选中的列表项
     * @param list  多选时选中的各项，其他情况为 null
     */
    public void dialogOnClick(String which, List<String> list);
}
