/*
 * Lists invited users, showing each one's name, round avatar and creation time. setData swaps in
 * the list and redraws every row. onBindViewHolder formats createTime through DateUtil.long2time
 * and loads the head picture with Glide. Rows have no click handling.
 */
package com.garberex.dida.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garberex.dida.R;
import com.garberex.dida.entity.InviteUser;
import com.garberex.dida.utils.DateUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class InvitedUserAdapter extends RecyclerView.Adapter<InvitedUserAdapter.InvitedUserViewHolder> {

    private Context context;

    public  InvitedUserAdapter(Context context) {
        this.context = context;
    }

    private List<InviteUser> data;

    public void setData(List<InviteUser> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public InvitedUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Taken from the parent when the adapter was built with a null context, so Glide in
        // onBindViewHolder always has one.
        if (context == null)
            context = parent.getContext();
        return new InvitedUserViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_student_adapter,parent,false));
    }

    @Override
    public void onBindViewHolder(InvitedUserViewHolder holder, int position) {
        InviteUser entity = data.get(position);
        holder.mTitle.setText(entity.getUsername());
        // Shows the placeholder while loading and the same drawable on error, caches the resized
        // result on disk, and dontAnimate puts the image in place without a fade.
        Glide.with(context)
                .load(entity.getHeadPic())
                .placeholder(R.drawable.icon_circle_ledian)
                .dontAnimate()
                .error(R.drawable.icon_circle_ledian)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(holder.ivPhoto);
        // createTime is unboxed with longValue, so each entry needs a non-null value here.
        holder.mTime.setText(DateUtil.long2time(entity.getCreateTime().longValue()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return data == null ? 0 : data.size();
    }

    class InvitedUserViewHolder extends RecyclerView.ViewHolder{

        public int position;
        private CircleImageView ivPhoto;
        private TextView mTime;
        private TextView mTitle;

        public InvitedUserViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (CircleImageView) itemView.findViewById(R.id.iv_photo);
            mTime = (TextView) itemView.findViewById(R.id.tvTime);
            mTitle = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
