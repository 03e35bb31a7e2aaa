/*
 * Plain data holder for one row that pairs an image url with a unicode value, plus five spare
 * string columns, backOne to backFive. It has no logic: a no-argument constructor, a full
 * constructor, and a getter and setter per field.
 */
package com.app.baseframework.db.entity;

/**
 * 图片 url 与本地文件唯一标示的对应关系（表 framework_table，主键 url），另有五个备用字段
 */
public class ImageViewEntity {

    private String unicode;
    private String url;
    private String backOne;
    private String backTwo;
    private String backThree;
    private String backFour;
    private String backFive;

    public ImageViewEntity() {
    }

    /**
     * Arguments follow the field order, with unicode before url. Swapping the first two strings
     * still compiles but stores each value in the other column.
     */
    public ImageViewEntity(String unicode, String url, String backOne, String backTwo, String backThree, String backFour, String backFive) {
        this.unicode = unicode;
        this.url = url;
        this.backOne = backOne;
        this.backTwo = backTwo;
        this.backThree = backThree;
        this.backFour = backFour;
        this.backFive = backFive;
    }

    public String getUnicode() {
        return unicode;
    }

    public void setUnicode(String unicode) {
        this.unicode = unicode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBackOne() {
        return backOne;
    }

    public void setBackOne(String backOne) {
        this.backOne = backOne;
    }

    public String getBackTwo() {
        return backTwo;
    }

    public void setBackTwo(String backTwo) {
        this.backTwo = backTwo;
    }

    public String getBackThree() {
        return backThree;
    }

    public void setBackThree(String backThree) {
        this.backThree = backThree;
    }

    public String getBackFour() {
        return backFour;
    }

    public void setBackFour(String backFour) {
        this.backFour = backFour;
    }

    public String getBackFive() {
        return backFive;
    }

    public void setBackFive(String backFive) {
        this.backFive = backFive;
    }
}
