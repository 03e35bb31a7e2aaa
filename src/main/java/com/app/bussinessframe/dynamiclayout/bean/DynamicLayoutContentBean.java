/*
 * Plain data holder for one item of a dynamic layout: an id and name, content text, an image given
 * as a resource id or a URL, count and lastId strings, a showWay value, and a target given as
 * nativePage or url. Unset fields keep Java defaults.
 */
package com.app.bussinessframe.dynamiclayout.bean;

/**
 * @Description:动态布局中每一项的bean对象
 */
public class DynamicLayoutContentBean {
    private String id;
    private String name;
    private String content;
    /**
     * Reads 0 when never set.
     */
    private int imageResId;
    private String imageUrl;
    private String count;
    private String lastId;
    private String showWay;
    private String nativePage;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * content, imageResId and nativePage have getters only, so within these methods they stay null
     * or 0.
     */
    public String getContent() {
        return content;
    }

    public int getImageResId() {
        return imageResId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getLastId() {
        return lastId;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    public String getShowWay() {
        return showWay;
    }

    public void setShowWay(String showWay) {
        this.showWay = showWay;
    }

    public String getNativePage() {
        return nativePage;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
