/*
 * Renders exchange records, each row pairing a "from" user and a "to" user with their avatars,
 * names and amounts. A row also shows the province-and-city name, a creation time and a commission
 * amount. Avatars load through Glide using the adapter's context, which onCreateViewHolder takes
 * from the parent if the constructor got null. setData swaps the list and refreshes every row, and
 * taps go to the listener from setListener with the row's layout position.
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
import com.garberex.dida.entity.CityofCityExchange;
import com.garberex.dida.listener.CommonItemOnClickListener;
import com.garberex.dida.utils.DateUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CityOfCityRecordAdapter extends RecyclerView.Adapter<CityOfCityRecordAdapter.CityExchangeViewHolder> {
    private List<CityofCityExchange> data;
    private CommonItemOnClickListener listener;
    private Context context;

    public CityOfCityRecordAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CityofCityExchange> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setListener(CommonItemOnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CityExchangeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Glide.with(context) in onBindViewHolder needs a context, so a null one from the
        // constructor is replaced by the RecyclerView's own before any row is bound.
        if (context == null) {
            context = parent.getContext();
        }
        return new CityExchangeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cityofcity_record_adapter,
                parent, false));
    }

    @Override
    public void onBindViewHolder(CityExchangeViewHolder holder, int position) {
        CityofCityExchange item = data.get(position);
        holder.tvFromUsername.setText(item.getFromUserName());
        // The creation time is formatted by DateUtil.long2time5 with null as its second argument.
        holder.tvCreatTime.setText(DateUtil.long2time5(item.getCreateTime(), null));
        // Both avatar loads use the same chain: the launcher icon while loading and on error, no
        // crossfade animation, and disk caching of the transformed result rather than the source
        // image.
        Glide.with(context).load(item.getFromHeadPic())
                .placeholder(R.drawable.ic_launcher)
                .dontAnimate()
                .error(R.drawable.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(holder.ivFromUserpic);
        // Amounts are shown as their string form with a fixed unit suffix appended; the "to"
        // amount below uses the same suffix.
        holder.tvFromPrice.setText(item.getFromMoney() + "元");

        // Province and city are joined with no separator.
        holder.tvCityName.setText(item.getProvince() + item.getCity());
        // The commission amount is placed between a fixed prefix and a fixed suffix.
        holder.tvCommiss.setText("获得" + item.getCommiss() + "元补偿");


        holder.tvToUsername.setText(item.getToUserName());
        Glide.with(context).load(item.getToHeadPic())
                .placeholder(R.drawable.ic_launcher)
                .dontAnimate()
                .error(R.drawable.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(holder.ivToUserpic);
        holder.tvToPrice.setText(item.getToMoney() + "元");

    }

    @Override
    public int getItemCount() {
        // No rows until setData supplies a non-null list.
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

        public CityExchangeViewHolder(View view) {
            super(view);
            ivFromUserpic = view.findViewById(R.id.iv_from_userpic);
            tvFromUsername = view.findViewById(R.id.tv_from_username);
            tvFromPrice = view.findViewById(R.id.tv_from_price);
            ivToUserpic = view.findViewById(R.id.iv_to_userpic);
            tvToUsername = view.findViewById(R.id.tv_to_username);
            tvToPrice = view.findViewById(R.id.tv_to_price);
            tvCityName = view.findViewById(R.id.tv_city_name);
            tvCreatTime = view.findViewById(R.id.tv_cityrecord_creattime);
            tvCommiss = view.findViewById(R.id.tv_commiss);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reported position indexes the list last passed to setData; setListener
                    // must be called before any row can be tapped.
                    listener.onItemClick(v, getLayoutPosition());
                }
            });
        }
    }
}
