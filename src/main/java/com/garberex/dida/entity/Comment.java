/*
 * Models a comment tree like CloumnComment, but adds a userId and names its fields username and
 * content. commentsList holds nested replies of the same type and may be null.
 */
package com.garberex.dida.entity;

import java.util.List;

/**
 * A comment on a red packet, with its replies.
 */
public class Comment {
    private String id;
    /**
     * User id kept as a String here, while CityofCityInfo stores its userId as a long. Values from
     * the two must be converted before they are compared.
     */
    private String userId;
    private String username;
    private String headPic;
    /**
     * Creation time as a long; 0 when never set.
     */
    private long createTime;
    private String content;
    private List<Comment> commentsList;

    public Comment() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<Comment> getCommentsList() {
        return commentsList;
    }

    public void setCommentsList(List<Comment> commentsList) {
        this.commentsList = commentsList;
    }
}
