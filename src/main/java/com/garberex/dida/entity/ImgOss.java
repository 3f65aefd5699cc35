/*
 * Pairs a long id with the picture's URL; a plain bean whose id reads 0 until set.
 */
package com.garberex.dida.entity;

/**
 * An uploaded picture.
 */
public class ImgOss {
    private long id;
    private String url;

    public ImgOss() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
