/*
 * One coin entry as a mutable bean: the count is text in countStr, ieType marks its direction, and
 * createTime is a long.
 */
package com.garberex.dida.entity;

/**
 * A coin entry. ieType 1 income, 2 expense.
 */
public class UserCoin {
    private String title;
    private int ieType;
    /**
     * Text, not an int, so any sign or formatting in the value is kept as received.
     */
    private String countStr;
    private long createTime;

    public UserCoin() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIeType() {
        return ieType;
    }

    public void setIeType(int ieType) {
        this.ieType = ieType;
    }

    public String getCountStr() {
        return countStr;
    }

    public void setCountStr(String countStr) {
        this.countStr = countStr;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
