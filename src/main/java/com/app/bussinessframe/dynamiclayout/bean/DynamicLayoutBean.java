/*
 * Plain data holder for one dynamically generated layout. It carries identifying strings, an int
 * type code and a list of DynamicLayoutContentBean items. Getters and setters neither check nor
 * copy values, so the list given to setItems is the same list that getItems returns.
 */
package com.app.bussinessframe.dynamiclayout.bean;

import java.util.List;

/**
 * @Description:动态生成布局的bean对象
 */
public class DynamicLayoutBean {
    private String fitId;
    private String userId;
    private String dataChange;
    private String version;
    private int type;
    /**
     * Null until setItems is called; the getter returns the stored reference unchanged.
     */
    private List<DynamicLayoutContentBean> items;

    public String getFitId() {
        return fitId;
    }

    public void setFitId(String fitId) {
        this.fitId = fitId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDataChange() {
        return dataChange;
    }

    public void setDataChange(String dataChange) {
        this.dataChange = dataChange;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<DynamicLayoutContentBean> getItems() {
        return items;
    }

    public void setItems(List<DynamicLayoutContentBean> items) {
        this.items = items;
    }

}
