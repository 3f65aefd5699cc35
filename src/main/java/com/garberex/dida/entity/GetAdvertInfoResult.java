/*
 * Holds an ad's id, title, summary, image and target URL as Strings, each with a getter and setter
 * and no validation. A default instance returns null for every field.
 */
package com.garberex.dida.entity;

/**
 * The daily task ad.
 */
public class GetAdvertInfoResult {
    private String id;
    private String title;
    private String summary;
    private String imgPic;
    /**
     * Target address as a plain String; it is not parsed or checked here.
     */
    private String advertUrl;

    public GetAdvertInfoResult() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getImgPic() {
        return imgPic;
    }

    public void setImgPic(String imgPic) {
        this.imgPic = imgPic;
    }

    public String getAdvertUrl() {
        return advertUrl;
    }

    public void setAdvertUrl(String advertUrl) {
        this.advertUrl = advertUrl;
    }
}
