/*
 * Feeds a RecyclerView with one row per area price entry, showing the city and area names joined
 * together and the price as text. setData replaces the list reference and redraws every row, and
 * getItemCount treats a null list as empty. Row taps go to a shared listener along with the tapped
 * row's layout position.
 */
package com.garberex.dida.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garberex.dida.R;
import com.garberex.dida.entity.CityofAreaPrice;
import com.garberex.dida.listener.CommonItemOnClickListener;

import java.util.List;

/**
 * Description：行政区域价格
 */
public class CityOfAreaPriceAdapter extends RecyclerView.Adapter<CityOfAreaPriceAdapter.MyViewHolder> {

    private List<CityofAreaPrice> data;
    private Context context;
    private CommonItemOnClickListener listener;

    public CityOfAreaPriceAdapter(Context mContext) {
        this.context = mContext;
    }

    public void setData(List<CityofAreaPrice> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setListener(CommonItemOnClickListener listener) {
        this.listener = listener;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // If the constructor got no context, the parent's context is kept here; inflation itself
        // always uses the parent's context.
        if (context == null)
            context = parent.getContext();
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cityofarea_price_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CityofAreaPrice item = data.get(position);
        // The city and area names are joined with no separator, so "A" and "B" give "AB".
        holder.tvAreaName.setText(item.getCityName() + item.getAreaName());
        holder.tvCityPrice.setText(item.getPrice() + "");
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        public int position;
        private final TextView tvAreaName;
        private final TextView tvCityPrice;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvAreaName = (TextView) itemView.findViewById(R.id.tv_area_name);
            tvCityPrice = (TextView) itemView.findViewById(R.id.tv_city_price);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read here without a check, so setListener must run before
                    // any row is tapped.
                    listener.onItemClick(v, getLayoutPosition());
                }
            });
        }
    }
}
