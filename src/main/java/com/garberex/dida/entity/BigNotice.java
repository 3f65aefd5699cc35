/*
 * Carries the fields of one notice pop-up: an id, a display count, image and advert links, an
 * activity link and icon, and a pounDage amount. It holds no logic. Each field keeps its Java
 * default (null, 0 or 0.0) until its setter runs.
 */
package com.garberex.dida.entity;

/**
 * The daily notice pop-up; displaycount is counted down on the client.
 */
public class BigNotice {
    private String id;
    /**
     * Nothing in this class changes the count on its own; any countdown happens through
     * setDisplaycount by the caller. An unset count reads as 0.
     */
    private int displaycount;
    private String advertUrl;
    private String imgUrl;
    private double pounDage;
    private String activityUrl;
    private String activityIcon;

    public BigNotice() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getDisplaycount() {
        return displaycount;
    }

    public void setDisplaycount(int displaycount) {
        this.displaycount = displaycount;
    }

    public String getAdvertUrl() {
        return advertUrl;
    }

    public void setAdvertUrl(String advertUrl) {
        this.advertUrl = advertUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public double getPounDage() {
        return pounDage;
    }

    public void setPounDage(double pounDage) {
        this.pounDage = pounDage;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public String getActivityIcon() {
        return activityIcon;
    }

    public void setActivityIcon(String activityIcon) {
        this.activityIcon = activityIcon;
    }
}
