/*
 * Shows one row per price entry in a RecyclerView. Each row has an area name built from province
 * plus city, and the price as text. setData replaces the list reference and redraws all rows.
 * setListener supplies the callback that each row hands its layout position to when tapped.
 */
package com.garberex.dida.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garberex.dida.R;
import com.garberex.dida.entity.CityofCityPrice;
import com.garberex.dida.listener.CommonItemOnClickListener;

import java.util.List;

public class CityOfCityPriceAdapter extends RecyclerView.Adapter<CityOfCityPriceAdapter.MyViewHolder> {
    private List<CityofCityPrice> data;
    private CommonItemOnClickListener listener;
    private Context context;

    public CityOfCityPriceAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CityofCityPrice> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setListener(CommonItemOnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CityOfCityPriceAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cityofarea_price_adapter,
                parent, false));
    }

    @Override
    public void onBindViewHolder(CityOfCityPriceAdapter.MyViewHolder holder, int position) {
        // position indexes data directly, one row per element; binding only happens while
        // getItemCount is above zero, so data is non-null here.
        CityofCityPrice cityofCityPrice = data.get(position);
        // Province and city are joined with no separator, so "A" and "B" show as "AB".
        holder.tvAreaName.setText(cityofCityPrice.getProvinceName() + cityofCityPrice.getCityName());
        // Appending "" turns the price into a String whatever its type, so the String overload of
        // setText is used.
        holder.tvCityPrice.setText(cityofCityPrice.getPrice()+"");
    }

    @Override
    public int getItemCount() {
        // A null list, as before setData is first called, gives an empty list instead of a
        // failure.
        return data == null ? 0 : data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        public int position;

        private final TextView tvAreaName;
        private final TextView tvCityPrice;

        public MyViewHolder(View view) {
            super(view);
            tvAreaName = view.findViewById(R.id.tv_area_name);
            tvCityPrice = view.findViewById(R.id.tv_city_price);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is the row's index as currently laid out, which matches
                    // the index into the list given to setData; setListener must have been called
                    // before a row is tapped.
                    listener.onItemClick(v, getLayoutPosition());
                }
            });
        }
    }
}
