/*
 * Backs an ExpandableListView of comments. Each group is a top-level comment, and its children are
 * the replies held in that comment's replies list. Group and child views reuse their inflated
 * layouts by keeping a holder in the view's tag. Like state lives in the adapter as a set of group
 * positions and is reapplied on every group bind. addTheCommentData appends a comment and
 * addTheReplyData appends a reply under a given group; each changes the list passed to the
 * constructor and then calls notifyDataSetChanged.
 */
package com.garberex.dida.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garberex.dida.R;
import com.garberex.dida.entity.CloumnComment;
import com.garberex.dida.utils.DateUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 自定义评论可折叠的ExpandableListView
 */
public class CloumnCommentExpandAdapter extends BaseExpandableListAdapter {
    private static final String TAG = "CommentExpandAdapter";
    private int pageIndex = 1;
    private Context context;
    private List<CloumnComment> commentBeanList;
    private List<CloumnComment> replyBeanList;

    public CloumnCommentExpandAdapter(Context context, List<CloumnComment> commentBeanList) {
        // The list is held by reference, so additions through this adapter also appear in the
        // caller's list, and changes made by the caller need notifyDataSetChanged before they
        // show.
        this.context = context;
        this.commentBeanList = commentBeanList;
    }

    @Override
    public int getGroupCount() {
        return commentBeanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null replies list and an empty one both count as zero children; any other size is
        // returned as it is.
        return commentBeanList.get(groupPosition).getCommentsList() != null
                ? commentBeanList.get(groupPosition).getCommentsList().size() > 0
                ? commentBeanList.get(groupPosition).getCommentsList().size()
                : 0
                : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return commentBeanList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The list only asks for child indexes below getChildrenCount, which is zero when the
        // replies list is null, so the list is non-null here.
        return commentBeanList.get(groupPosition).getCommentsList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and because hasStableIds reports true the list treats the same
        // position as the same item across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // getCombinedChildId packs the group and child ids into one long that cannot equal a
        // combined group id.
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder = null;
        // The first use inflates the layout and stores a GroupHolder in its tag; a reused view
        // gets the holder back from the tag instead of looking its views up again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_item_layout, parent, false);
            groupHolder = new GroupHolder(convertView);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }

        // The avatar is cropped to fill the circular view, and the app's mipmap icon shows if
        // loading fails.
        Glide.with(context)
                .load(commentBeanList.get(groupPosition).getHeadPic())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .error(R.mipmap.ic_ledian)
                .centerCrop()
                .into(groupHolder.logo);
        groupHolder.tv_name.setText(commentBeanList.get(groupPosition).getUserName());
        groupHolder.tv_time.setText(DateUtil.long2time5(commentBeanList.get(groupPosition).getCreateTime(), null));
        groupHolder.tv_content.setText(commentBeanList.get(groupPosition).getText());
        // Final copies let the click listener below capture this bind's holder and position.
        final GroupHolder finalGroupHolder = groupHolder;
        final int finalGroupPosition = groupPosition;
        // The tint is set or cleared on every bind because a reused view may still carry the tint
        // of a group shown earlier.
        if (likedGroups.contains(groupPosition)) {
            groupHolder.iv_like.setColorFilter(Color.parseColor("#FF5C5C"));
        } else {
            groupHolder.iv_like.clearColorFilter();
        }
        // A new listener replaces the old one on each bind, so a reused icon toggles the group it
        // now shows.
        groupHolder.iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点赞事件
                liked = likedGroups.contains(finalGroupPosition);
                if (liked) {
                    // liked is read from the per-comment set. Each tap flips that comment's
                    // state, then tints the tapped icon grey (#aaaaaa) if it was liked before,
                    // red (#FF5C5C) if not.
                    liked = !liked;
                    likedGroups.remove(finalGroupPosition);
                    finalGroupHolder.iv_like.setColorFilter(Color.parseColor("#aaaaaa"));
                } else {
                    liked = !liked;
                    likedGroups.add(finalGroupPosition);
                    finalGroupHolder.iv_like.setColorFilter(Color.parseColor("#FF5C5C"));
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the state left by the most recent tap, across all groups.
     */
    boolean liked = false;
    /**
     * Keyed by group position; new comments are appended at the end, so the positions of existing
     * comments, and their like state, stay aligned when comments are added.
     */
    private final Set<Integer> likedGroups = new HashSet<>();

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_reply_item_layout, parent, false);
            childHolder = new ChildHolder(convertView);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        String username = commentBeanList.get(groupPosition).getCommentsList().get(childPosition).getUserName();
        // TextUtils.isEmpty is true for both null and "", so either gets the fallback label;
        // otherwise the name is followed by a colon.
        if (!TextUtils.isEmpty(username)) {
            childHolder.tv_name.setText(username + ":");
        } else {
            childHolder.tv_name.setText("匿名:");
        }
        childHolder.tv_content.setText(commentBeanList.get(groupPosition).getCommentsList().get(childPosition).getText());
        // Reply times are formatted the same way as comment times.
        childHolder.tv_time.setText(DateUtil.long2time5(commentBeanList.get(groupPosition).getCommentsList().get(childPosition).getCreateTime(), null));

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 当有新评论添加到集合中时，动态更新列表
     *
     * @param bean
     */
    public void addTheCommentData(CloumnComment bean) {
        // Null is rejected before the list changes, so nothing is appended and no refresh happens.
        if (bean == null) {
            throw new IllegalArgumentException("评论数据为空!");
        }
        commentBeanList.add(bean);
        notifyDataSetChanged();
    }

    /**
     * 当有新回复添加到集合中时，动态并渐进更新评论的回复列表
     *
     * @param bean
     * @param groupPosition
     */
    public void addTheReplyData(CloumnComment bean, int groupPosition) {
        if (bean == null) {
            throw new IllegalArgumentException("回复数据为空!");
        } else {
            Log.e(TAG, "addTheReplyData: >>>>该刷新回复列表了:" + bean.toString());
            // groupPosition must be a valid index into the comments. A group whose replies list is
            // still null gets a new list holding only this reply; otherwise the reply goes to the
            // end of the existing list.
            if (commentBeanList.get(groupPosition).getCommentsList() != null) {
                commentBeanList.get(groupPosition).getCommentsList().add(bean);
            } else {
                List<CloumnComment> replyList = new ArrayList<>();
                replyList.add(bean);
                commentBeanList.get(groupPosition).setCommentsList(replyList);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 添加回复到需要展开评论的回复列表中
     *
     * @param replyBeanList
     * @param groupPosition
     */
    private void addReplyList(List<CloumnComment> replyBeanList, int groupPosition) {
        // When a replies list exists it is refilled in place, keeping the list object the comment
        // already references; otherwise the given list itself becomes the comment's replies list.
        if (commentBeanList.get(groupPosition).getCommentsList() != null) {
            commentBeanList.get(groupPosition).getCommentsList().clear();
            commentBeanList.get(groupPosition).getCommentsList().addAll(replyBeanList);
        } else {
            commentBeanList.get(groupPosition).setCommentsList(replyBeanList);
        }
        notifyDataSetChanged();
    }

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
