/*
 * Read-only holder of one operator-configured layout item. Every field has only a getter, so the
 * ints read 0 and the strings null unless they are set from outside these methods.
 */
package com.app.bussinessframe.dynamiclayout.bean;

/**
 * @Description:运营配置的布局项bean对象，按moduleDm筛选后转成DynamicLayoutContentBean
 */
public class OperateLayoutBean {
    private int moduleDm;
    private int isShow;
    private String title;
    private String bttpURL;
    private String url;
    private String count;
    private String lastID;
    private String showWay;

    public int getModuleDm() {
        return moduleDm;
    }

    public int getIsShow() {
        return isShow;
    }

    public String getTitle() {
        return title;
    }

    public String getBttpURL() {
        return bttpURL;
    }

    public String getUrl() {
        return url;
    }

    public String getCount() {
        return count;
    }

    public String getLastID() {
        return lastID;
    }

    public String getShowWay() {
        return showWay;
    }

}
