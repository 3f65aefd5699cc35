/*
 * Describes one red packet on the map as a mutable bean with a no-argument constructor and a
 * getter and setter per field; values are not checked, so sendType can hold numbers outside the
 * listed three.
 */
package com.garberex.dida.entity;

/**
 * A red packet on the map. sendType 1 official, 2 personal, 3 lucky bag.
 */
public class RedPakcet {
    /**
     * Kept as text, so ids compare as strings, not numbers.
     */
    private String id;
    private int sendType;
    /**
     * Only a flag: unlike RedPacketParam, this type carries no password.
     */
    private boolean encryption;
    private String headPic;
    private String username;
    /**
     * A long, unlike RedpacketRecord's text createDateTime; its unit is not fixed by this class.
     */
    private long createTime;
    private String linkUrl;
    private String message;

    public RedPakcet() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public boolean isEncryption() {
        return encryption;
    }

    public void setEncryption(boolean encryption) {
        this.encryption = encryption;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
