/*
 * Lists users in rows that show the name, a round avatar loaded with Glide, a creation time
 * formatted by DateUtil, and an amount. setData replaces the whole list and redraws every row. The
 * rows do not handle clicks.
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
import com.garberex.dida.entity.OpenUser;
import com.garberex.dida.utils.DateUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class OpenUserAdapter extends RecyclerView.Adapter<OpenUserAdapter.UserViewHolder> {
    private Context context;
    private List<OpenUser> data;

    public OpenUserAdapter(Context context) {
        this.context = context;
    }
    public void setData(List<OpenUser> data){
        this.data=data;
        this.notifyDataSetChanged();
    }
    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Falls back to the parent's context when the adapter was built with null, because
        // onBindViewHolder passes this context to Glide.
        if(context==null)context=parent.getContext();
        return new UserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_open_user_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        OpenUser user = data.get(position);
        holder.mTitle.setText(user.getUsername());
            // image_add_nor shows while the image loads and when loading fails, and the disk cache
            // keeps the transformed result rather than the source image.
            Glide.with(context)
                    .load(user.getHeadPic())
                    .placeholder(R.drawable.image_add_nor).dontAnimate().error(R.drawable.image_add_nor)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(holder.ivPhoto);
        holder.mTime.setText(DateUtil.long2time5(user.getCreateTime(),null));
        holder.mAmount.setText(user.getAmount());
    }


    @Override
    public int getItemCount() {
        // Reports 0 rows until setData supplies a list.
        return data==null?0:data.size();
    }
    class UserViewHolder extends RecyclerView.ViewHolder {
       public int position;
        private TextView mTitle, mTime, mAmount;
        private CircleImageView ivPhoto;
        public UserViewHolder(View view) {
            super(view);
            ivPhoto = (CircleImageView) view.findViewById(R.id.iv_photo);
            mTime = (TextView) view.findViewById(R.id.tvTime);
            mTitle = (TextView) view.findViewById(R.id.title);
            mAmount = (TextView) view.findViewById(R.id.tvAmount);
        }
    }
}
