/*
 * Lists market products, each row showing the name, an image loaded with Glide, a price line, the
 * validity period and the total, sold and remaining counts. Tapping a row's buy button sends the
 * tapped position and product to the listener. The click handler is attached in the view holder
 * constructor only if a listener is already set, so setListener must come before rows are created;
 * holders that already exist are not updated later.
 */
package com.garberex.dida.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garberex.dida.R;
import com.garberex.dida.entity.MarketProduct;
import com.garberex.dida.listener.CommonItemOnClickListener7;

import java.util.List;

public class MarketProductAdapter extends RecyclerView.Adapter<MarketProductAdapter.MyViewHolder> {
    private CommonItemOnClickListener7 listener;
    private Context context;
    private List<MarketProduct> data;

    public MarketProductAdapter(Context context) {
        this.context = context;

    }

    public void setData(List<MarketProduct> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    public void setListener(CommonItemOnClickListener7 listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_market_product, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final MarketProduct product = data.get(position);
        holder.tvName.setText(product.getCardName());
        // Glide shows block_default while loading and on error, crops the image to fill the view,
        // and caches the transformed result on disk rather than the source image.
        Glide.with(context).load(product.getImagePath())
                .placeholder(R.drawable.block_default).dontAnimate().error(R.drawable.block_default).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESULT).into(holder.ivProduct);
        // For example, locked days 30, price 9.9 and coin 100 give "可锁城30天\t¥9.9/100水滴".
        holder.tvPrice.setText("可锁城" + product.getLockedDays() + "天\t¥" + product.getPrice() + "/" + product.getCoin() + "水滴");
        // A validity of 0 means no limit and shows "无限期"; any other value, for example 7, shows
        // "(7天有效期)".
        if (product.getPeriodOfValidity() != 0)
            holder.tvDetail.setText("(" + product.getPeriodOfValidity() + "天有效期)");
        else holder.tvDetail.setText("无限期");
        // Appending "" turns each count into text, because passing an int to setText would be read
        // as a string resource id.
        holder.tvTotal.setText(product.getNumberOfAll() + "");
        holder.tvSold.setText(product.getNumberOfSold() + "");
        holder.tvSell.setText(product.getNumberOfRemaining() + "");
    }


    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public int position;
        private TextView tvName, tvDetail, tvPrice, tvBuy, tvTotal, tvSold, tvSell;
        private ImageView ivProduct;

        public MyViewHolder(View view) {
            super(view);
            ivProduct = (ImageView) view.findViewById(R.id.iv_product);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvDetail = (TextView) view.findViewById(R.id.tv_detail);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            tvBuy = (TextView) view.findViewById(R.id.tv_buy);
            tvTotal = (TextView) view.findViewById(R.id.tv_total);
            tvSold = (TextView) view.findViewById(R.id.tv_sold);
            tvSell = (TextView) view.findViewById(R.id.tv_sell);
            // The null check on tvBuy covers layouts that lack the button.
            if (tvBuy != null && listener != null) {
                tvBuy.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The product is looked up by the row's current layout position at click
                        // time, so it matches what is on screen even after other rows move.
                        listener.onItemClick7(v, getLayoutPosition(), data.get(getLayoutPosition()));
                    }
                });
            }
        }
    }
}
