/*
 * Lists lockable cities with their name and price and lets the user pick one. The selected flag is
 * kept on each MyLockableCityListResult, not in the adapter. A tap clears every flag, sets the
 * tapped one and redraws, and callers read the choice back through getData. Binding shows each
 * flag as the selected state of ivSelect.
 */
package com.garberex.dida.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garberex.dida.R;
import com.garberex.dida.entity.MyLockableCityListResult;
import com.garberex.dida.listener.CommonItemOnClickListener;

import java.util.List;

public class LockCityListDialogAdapter extends RecyclerView.Adapter<LockCityListDialogAdapter.MyViewHolder> {

    private Context context;

    private List<MyLockableCityListResult> data;

    private CommonItemOnClickListener listener;

    public void setData(List<MyLockableCityListResult> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, with selection flags as the last tap left them.
     */
    public List<MyLockableCityListResult> getData() {
        return data;
    }

    public LockCityListDialogAdapter(Context context) {
        this.context = context;
    }

    public void setListener(CommonItemOnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Taken from the parent when the adapter was built with a null context.
        if (context == null)
            context = parent.getContext();
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lockcity_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MyLockableCityListResult entity = data.get(position);
        holder.tvName.setText(entity.getMainCityName());
        holder.tvCount.setText(entity.getMainCityPrice());
        // Both branches set the state, because a recycled holder may still carry the previous
        // row's selection.
        if (entity.isSelecter()) {
            holder.ivSelect.setSelected(true);
        } else {
            holder.ivSelect.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivSelect;
        private TextView tvName, tvCount;
        public int position;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivSelect = (ImageView) itemView.findViewById(R.id.iv_select);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvCount = (TextView) itemView.findViewById(R.id.tv_count);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears every flag first so only the tapped city stays selected; with three
                    // cities, tapping the second leaves false, true, false.
                    for (MyLockableCityListResult city : data) {
                        city.setSelecter(false);
                    }
                    data.get(getLayoutPosition()).setSelecter(true);
                    // A full redraw is needed because any row may have lost its selection, not
                    // just the tapped one.
                    notifyDataSetChanged();
                }
            });
        }
    }

}
