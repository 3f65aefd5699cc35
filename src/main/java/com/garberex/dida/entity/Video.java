/*
 * Pairs a media name with an image URL and a video URL; it is either built empty and filled by
 * setters, or filled at once by the three-argument constructor.
 */
package com.garberex.dida.entity;

/**
 * A video entry.
 */
public class Video {
    private String mediaName;
    private String imgUrl;
    private String videoUrl;

    public Video() {
    }

    /**
     * Arguments go in the order name, image URL, video URL; swapping the two URLs still compiles,
     * since all three are Strings.
     */
    public Video(String mediaName, String imgUrl, String videoUrl) {
        this.mediaName = mediaName;
        this.imgUrl = imgUrl;
        this.videoUrl = videoUrl;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
