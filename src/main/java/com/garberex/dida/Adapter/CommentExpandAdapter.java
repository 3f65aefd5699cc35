/*
 * Adapts a list of Comment objects to an ExpandableListView: each top-level comment is a group row
 * and the entries of its getCommentsList() are its child rows. Group rows load the avatar with
 * Glide, format the creation time with DateUtil.long2time5 and carry a like button whose state
 * lives only in this adapter's likedComments set. addTheReplyData appends a reply to one group's
 * list and calls notifyDataSetChanged so the list asks for counts and views again. Rows are
 * recycled, and each view keeps its holder in its tag so a rebind only refills the cached views.
 */
package com.garberex.dida.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garberex.dida.R;
import com.garberex.dida.entity.Comment;
import com.garberex.dida.utils.DateUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * Comments of a red packet as an ExpandableListView: each comment is a group, its replies are the
 * children. Same rows as CloumnCommentExpandAdapter.
 */
public class CommentExpandAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * The constructor keeps the caller's list itself, so the caller and addTheReplyData both see
     * and change the same Comment objects.
     */
    private List<Comment> commentBeanList;

    public CommentExpandAdapter(Context context, List<Comment> commentBeanList) {
        this.context = context;
        this.commentBeanList = commentBeanList;
    }

    @Override
    public int getGroupCount() {
        // A null list yields zero groups.
        return commentBeanList == null ? 0 : commentBeanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<Comment> replies = commentBeanList.get(groupPosition).getCommentsList();
        // A comment whose reply list is null reports zero children.
        return replies == null ? 0 : replies.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return commentBeanList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return commentBeanList.get(groupPosition).getCommentsList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // getCombinedChildId packs the group and child positions into one long, so the id comes
        // from position alone.
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        if (convertView == null) {
            // Passing the parent with attach set to false gives the row the parent's layout params
            // without adding it to the parent; the list adds it itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_item_layout, parent, false);
            groupHolder = new GroupHolder(convertView);
            // The holder is stored in the tag so a recycled row can skip findViewById.
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }

        final Comment comment = commentBeanList.get(groupPosition);
        // When the avatar load fails, ic_ledian is shown instead.
        Glide.with(context)
                .load(comment.getHeadPic())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .error(R.mipmap.ic_ledian)
                .centerCrop()
                .into(groupHolder.logo);
        groupHolder.tv_name.setText(comment.getUsername());
        groupHolder.tv_time.setText(DateUtil.long2time5(comment.getCreateTime(), null));
        groupHolder.tv_content.setText(comment.getContent());
        // The anonymous click listener can only capture a final local, so the holder is copied
        // here.
        final GroupHolder finalGroupHolder = groupHolder;
        // The tint is set or cleared on every bind because a recycled row may still show the
        // previous comment's like state.
        if (likedComments.contains(comment)) {
            groupHolder.iv_like.setColorFilter(Color.parseColor("#FF5C5C"));
        } else {
            groupHolder.iv_like.clearColorFilter();
        }
        // A new listener is set on each bind so that it captures the comment now in this row
        // rather than the one the recycled view held before.
        groupHolder.iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点赞事件 (local only)
                liked = likedComments.contains(comment);
                // Membership in likedComments decides the outcome. A liked comment is removed and
                // gets the unliked tint; any other comment is added and gets the liked tint.
                if (liked) {
                    liked = !liked;
                    likedComments.remove(comment);
                    finalGroupHolder.iv_like.setColorFilter(Color.parseColor("#aaaaaa"));
                } else {
                    liked = !liked;
                    likedComments.add(comment);
                    finalGroupHolder.iv_like.setColorFilter(Color.parseColor("#FF5C5C"));
                }
            }
        });
        return convertView;
    }

    /**
     * This field is written only by the like listener. It holds the state after the most recent
     * tap on any row, not per comment.
     */
    boolean liked = false;

    /**
     * The set compares by identity, so two Comment objects that are equal() are liked separately.
     * A like lasts only while the same object stays in the list and this adapter lives.
     */
    private final Set<Comment> likedComments = Collections.newSetFromMap(new IdentityHashMap<Comment, Boolean>());

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_reply_item_layout, parent, false);
            childHolder = new ChildHolder(convertView);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        Comment reply = commentBeanList.get(groupPosition).getCommentsList().get(childPosition);
        String username = reply.getUsername();
        // TextUtils.isEmpty treats null and "" alike, so both show the anonymous label.
        if (!TextUtils.isEmpty(username)) {
            childHolder.tv_name.setText(username + ":");
        } else {
            childHolder.tv_name.setText("匿名:");
        }
        childHolder.tv_content.setText(reply.getContent());
        childHolder.tv_time.setText(DateUtil.long2time5(reply.getCreateTime(), null));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 当有新回复添加到集合中时，动态更新评论的回复列表
     */
    public void addTheReplyData(Comment bean, int groupPosition) {
        // A null reply is refused before the list is touched.
        if (bean == null) {
            throw new IllegalArgumentException("回复数据为空!");
        }
        Comment comment = commentBeanList.get(groupPosition);
        // When the group has no reply list yet, a new one holding just this reply is created, so
        // getChildrenCount then reports 1.
        if (comment.getCommentsList() != null) {
            comment.getCommentsList().add(bean);
        } else {
            List<Comment> replyList = new ArrayList<>();
            replyList.add(bean);
            comment.setCommentsList(replyList);
        }
        // Without this call the list keeps the old child count and does not show the new row.
        notifyDataSetChanged();
    }

    /**
     * Caches the avatar, content, name, time and like views of one comment_item_layout row.
     */
    private class GroupHolder {
        private CircleImageView logo;
        private TextView tv_content;
        private TextView tv_name;
        private TextView tv_time;
        private ImageView iv_like;

        public GroupHolder(View item) {
            logo = (CircleImageView) item.findViewById(R.id.comment_item_logo);
            tv_content = (TextView) item.findViewById(R.id.comment_item_content);
            tv_name = (TextView) item.findViewById(R.id.comment_item_userName);
            tv_time = (TextView) item.findViewById(R.id.comment_item_time);
            iv_like = (ImageView) item.findViewById(R.id.comment_item_like);
        }
    }

    /**
     * Caches the name, content and time views of one comment_reply_item_layout row.
     */
    private class ChildHolder {
        private TextView tv_name;
        private TextView tv_content;
        private TextView tv_time;

        public ChildHolder(View item) {
            tv_name = (TextView) item.findViewById(R.id.reply_item_user);
            tv_content = (TextView) item.findViewById(R.id.reply_item_content);
            tv_time = (TextView) item.findViewById(R.id.reply_item_time);
        }
    }
}
