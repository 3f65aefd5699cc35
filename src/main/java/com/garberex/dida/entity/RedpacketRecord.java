/*
 * Describes one sent or received red packet in a record list as a mutable bean with a no-argument
 * constructor and a getter and setter per field. It keeps two ids, redPacketId and recordId, so a
 * row carries both the packet's id and its own record id.
 */
package com.garberex.dida.entity;

/**
 * A sent or received red packet.
 */
public class RedpacketRecord {
    private String username;
    /**
     * A preformatted String, unlike the long createTime in RedPakcet, so no date parsing happens
     * here.
     */
    private String createDateTime;
    private String message;
    private String headPic;
    /**
     * grabCount and count are separate ints; nothing here keeps grabCount at or below count.
     */
    private int grabCount;
    private int count;
    private double amount;
    /**
     * Any int is accepted; RedPakcet's class comment lists 1, 2 and 3 for its own sendType.
     */
    private int sendType;
    private String redPacketId;
    private String recordId;
    private String linkUrl;

    public RedpacketRecord() {
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCreateDateTime() {
        return createDateTime;
    }

    public void setCreateDateTime(String createDateTime) {
        this.createDateTime = createDateTime;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public int getGrabCount() {
        return grabCount;
    }

    public void setGrabCount(int grabCount) {
        this.grabCount = grabCount;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public String getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
