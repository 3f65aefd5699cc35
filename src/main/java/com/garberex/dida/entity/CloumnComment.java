/*
 * Models a comment as a tree: each node carries the author's name, avatar, a time and the text,
 * and commentsList holds replies of the same type. Replies can therefore nest to any depth.
 */
package com.garberex.dida.entity;

import java.util.List;

/**
 * A comment on a lord's notice, with its replies.
 */
public class CloumnComment {
    private String id;
    private String userName;
    private String headPic;
    /**
     * Creation time as a long, 0 when never set.
     */
    private long createTime;
    private String text;
    /**
     * Replies to this comment; may be null when none are set, so code that walks the tree must
     * check before iterating. Each reply has its own commentsList, so a full walk must recurse.
     */
    private List<CloumnComment> commentsList;

    public CloumnComment() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<CloumnComment> getCommentsList() {
        return commentsList;
    }

    public void setCommentsList(List<CloumnComment> commentsList) {
        this.commentsList = commentsList;
    }
}
