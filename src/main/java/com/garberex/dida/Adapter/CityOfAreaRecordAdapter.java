/*
 * Lists area exchange records, one row each. A row shows the sending and receiving users with
 * avatar, name and amount, plus the area name, creation time and a compensation figure. setData
 * replaces the list and redraws everything, and getItemCount reports zero while no list is set.
 * Avatars load through Glide with the stored context, which falls back to the parent's context
 * when the first view is created. Row taps are forwarded to a shared listener with the row's
 * layout position.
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
import com.garberex.dida.entity.CityofAreaExchange;
import com.garberex.dida.listener.CommonItemOnClickListener;
import com.garberex.dida.utils.DateUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Description：行政区域记录
 */
public class CityOfAreaRecordAdapter extends RecyclerView.Adapter<CityOfAreaRecordAdapter.CityExchangeViewHolder> {

    private List<CityofAreaExchange> data;
    private Context context;
    private CommonItemOnClickListener listener;

    public CityOfAreaRecordAdapter(Context mContext) {
        this.context = mContext;
    }

    public void setData(List<CityofAreaExchange> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setListener(CommonItemOnClickListener listener) {
        this.listener = listener;
    }


    @Override
    public CityExchangeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Keeps the context non-null for the Glide calls in onBindViewHolder when the constructor
        // received null.
        if (context == null)
            context = parent.getContext();
        return new CityExchangeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cityofarea_record_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(CityExchangeViewHolder holder, int position) {
        CityofAreaExchange item = data.get(position);

        holder.tvFromUsername.setText(item.getFromUserName());// 双方头像昵称
        // The creation time is formatted by DateUtil.long2time5 with a null second argument, so
        // the exact text format is set by that helper.
        holder.tvCreatTime.setText(DateUtil.long2time5(item.getCreateTime(), null));
        // Both avatar loads show the launcher icon while loading and on failure, skip the fade-in
        // animation, and cache the transformed result on disk.
        Glide.with(context).load(item.getFromHeadPic()).placeholder(R.drawable.ic_launcher).dontAnimate().
                error(R.drawable.ic_launcher).diskCacheStrategy(DiskCacheStrategy.RESULT).into(holder.ivFromUserpic);
        // Amounts become text through string concatenation followed by a fixed suffix. The
        // receiving amount and the compensation line are built the same way.
        holder.tvFromPrice.setText(item.getFromMoney() + "元");
        // The city and area names are joined with no separator between them.
        holder.tvCityName.setText(item.getCityName() + item.getAreaName()); // 城市名字
        holder.tvCommiss.setText("获得" + item.getCommiss() + "元补偿");
        holder.tvToUsername.setText(item.getToUserName());
        Glide.with(context).load(item.getToHeadPic()).placeholder(R.drawable.ic_launcher).dontAnimate().error(R.drawable.ic_launcher).diskCacheStrategy(DiskCacheStrategy.RESULT).into(holder.ivToUserpic);
        holder.tvToPrice.setText(item.getToMoney() + "元");
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    class CityExchangeViewHolder extends RecyclerView.ViewHolder {

        public int position;
        private final CircleImageView ivFromUserpic;
        private final TextView tvFromUsername;
        private final TextView tvFromPrice;
        private final CircleImageView ivToUserpic;
        private final TextView tvToUsername;
        private final TextView tvToPrice;
        private final TextView tvCityName;
        private final TextView tvCreatTime;
        private final TextView tvCommiss;

        public CityExchangeViewHolder(View itemView) {
            super(itemView);
            ivFromUserpic = (CircleImageView) itemView.findViewById(R.id.iv_from_userpic);
            tvFromUsername = (TextView) itemView.findViewById(R.id.tv_from_username);
            tvFromPrice = (TextView) itemView.findViewById(R.id.tv_from_price);
            ivToUserpic = (CircleImageView) itemView.findViewById(R.id.iv_to_userpic);
            tvToUsername = (TextView) itemView.findViewById(R.id.tv_to_username);
            tvToPrice = (TextView) itemView.findViewById(R.id.tv_to_price);
            tvCityName = (TextView) itemView.findViewById(R.id.tv_city_name);
            tvCreatTime = (TextView) itemView.findViewById(R.id.tv_cityrecord_creattime);
            tvCommiss = (TextView) itemView.findViewById(R.id.tv_commiss);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read without a null check, so setListener has to run before
                    // any row can be tapped. getLayoutPosition gives the row's current place in
                    // the layout.
                    listener.onItemClick(v, getLayoutPosition());
                }
            });
        }
    }
}
