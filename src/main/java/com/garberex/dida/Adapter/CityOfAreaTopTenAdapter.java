/*
 * Shows a ranked list of areas. Each row holds a rank number, the joined city and area name, the
 * holder's avatar and name, and a price. The rank comes from the adapter position, so rows are
 * ranked in the order of the list passed to setData, which replaces the list and redraws all rows.
 * A null list gives zero rows. Clicks reach the listener, which getListener can also read,
 * together with the row's layout position.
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
import com.garberex.dida.entity.CityofAreaSimpleInfo;
import com.garberex.dida.listener.CommonItemOnClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Description：行政区域排行前十
 */
public class CityOfAreaTopTenAdapter extends RecyclerView.Adapter<CityOfAreaTopTenAdapter.CityExchangeViewHolder> {

    private List<CityofAreaSimpleInfo> data;
    private Context context;
    private CommonItemOnClickListener listener;

    public CityOfAreaTopTenAdapter(Context mContext) {
        this.context = mContext;
    }

    public void setData(List<CityofAreaSimpleInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public CommonItemOnClickListener getListener() {
        return listener;
    }

    public void setListener(CommonItemOnClickListener listener) {
        this.listener = listener;
    }


    @Override
    public CityExchangeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Falls back to the parent's context so the Glide call in onBindViewHolder has one when
        // the constructor received null.
        if (context == null)
            context = parent.getContext();
        return new CityExchangeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cityofarea_topten_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(CityExchangeViewHolder holder, int position) {
        CityofAreaSimpleInfo item = data.get(position);
        // Positions start at zero, so adding one gives the shown rank: position 0 shows "1" and
        // position 9 shows "10". Java evaluates position + 1 first and then appends the empty
        // string.
        holder.tvCityNumber.setText(position + 1 + ""); // 排名
        holder.tvAreaName.setText(item.getCityName() + item.getAreaName());
        // The image_add_nor drawable is shown while the avatar loads and when it is missing or
        // fails to load.
        Glide.with(context).load(item.getHeadPic()).placeholder(R.drawable.image_add_nor).dontAnimate().
                error(R.drawable.image_add_nor).diskCacheStrategy(DiskCacheStrategy.RESULT).into(holder.ivUserpic);
        holder.tvUsername.setText(item.getUserName());
        // The price is turned into text by appending an empty string.
        holder.tvCityPrice.setText(item.getPrice() + "");
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    class CityExchangeViewHolder extends RecyclerView.ViewHolder {

        public int position;
        private final TextView tvCityNumber;
        private final TextView tvAreaName;
        private final CircleImageView ivUserpic;
        private final TextView tvUsername;
        private final TextView tvCityPrice;


        public CityExchangeViewHolder(View itemView) {
            super(itemView);
            tvCityNumber = (TextView) itemView.findViewById(R.id.tv_city_number);
            tvAreaName = (TextView) itemView.findViewById(R.id.tv_area_name);
            ivUserpic = (CircleImageView) itemView.findViewById(R.id.iv_city_userpic);
            tvUsername = (TextView) itemView.findViewById(R.id.tv_city_username);
            tvCityPrice = (TextView) itemView.findViewById(R.id.tv_city_price);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read here without a check, so it must be set before any row
                    // is clicked.
                    listener.onItemClick(v, getLayoutPosition());
                }
            });
        }
    }
}
