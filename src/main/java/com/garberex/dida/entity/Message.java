/*
 * Holds one message's title, text, an int type and a creation time. It is a plain bean whose
 * numbers read 0 and whose Strings read null until set.
 */
package com.garberex.dida.entity;

/**
 * A message to the user.
 */
public class Message {
    private String title;
    private String msgTxt;
    /**
     * Int code whose values are not defined in this class.
     */
    private int type;
    private long createTime;

    public Message() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsgTxt() {
        return msgTxt;
    }

    public void setMsgTxt(String msgTxt) {
        this.msgTxt = msgTxt;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
