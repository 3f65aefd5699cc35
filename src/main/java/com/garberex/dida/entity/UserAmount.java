/*
 * One wallet entry as a mutable bean: the amount is text in amountStr, ieType marks its direction,
 * and createTime is a long.
 */
package com.garberex.dida.entity;

/**
 * A wallet entry. ieType 1 income, 2 expense.
 */
public class UserAmount {
    private String title;
    /**
     * Any int is stored; only 1 and 2 are given a meaning by the class comment.
     */
    private int ieType;
    private String amountStr;
    private long createTime;

    public UserAmount() {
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

    public String getAmountStr() {
        return amountStr;
    }

    public void setAmountStr(String amountStr) {
        this.amountStr = amountStr;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
