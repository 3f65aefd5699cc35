/*
 * Holds a notice's title, body, creator and creation time; a plain bean with no checks.
 */
package com.garberex.dida.entity;

/**
 * A system notice.
 */
public class Notice {
    private String title;
    /**
     * Body text of the notice, kept apart from title.
     */
    private String notice;
    private String creator;
    /**
     * Creation time as a long, 0 when never set.
     */
    private long createTime;

    public Notice() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
