/*
 * Shows a list of cards where the user picks one; each row shows the card name, its locked-days
 * value and a select indicator that follows the card's selection flag. A row click rewrites the
 * flags in the shared list and then redraws every row, so the selection lives in the data objects
 * rather than in the views. After the user taps a row, callers can read the choice back through
 * getData.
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
import com.garberex.dida.entity.MyCardListResult;
import com.garberex.dida.listener.CommonItemOnClickListener;

import java.util.List;

public class LockListDialogAdapter extends RecyclerView.Adapter<LockListDialogAdapter.MyViewHolder> {
    private CommonItemOnClickListener listener;
    private Context context;
    private List<MyCardListResult> data;

    public LockListDialogAdapter(Context context) {
        this.context = context;

    }

    /**
     * Keeps the caller's list by reference and redraws every row; a row tap later changes these
     * same objects, so the caller's list also reflects the selection.
     */
    public void setData(List<MyCardListResult> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }
    public List<MyCardListResult> getData(){
        return data;
    }


    public void setListener(CommonItemOnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Falls back to the parent's context when the adapter was built with null.
        if (context == null) {
            context = parent.getContext();
        }
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mycard_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final MyCardListResult myCard = data.get(position);
        holder.tvName.setText(myCard.getCardName());
        holder.tvCount.setText(myCard.getLockedDays());
        // Both branches are needed because holders are recycled, so a view left selected by an
        // earlier row must be cleared.
        if (myCard.isSelecter()) holder.ivSelect.setSelected(true);
        else holder.ivSelect.setSelected(false);
    }


    @Override
    public int getItemCount() {
        // Reports 0 rows until setData is called, so the list stays empty instead of reading a
        // null list.
        return data == null ? 0 : data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public int position;
        private TextView tvName, tvCount;
        private ImageView ivSelect;

        public MyViewHolder(View view) {
            super(view);
            ivSelect = (ImageView) view.findViewById(R.id.iv_select);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvCount = (TextView) view.findViewById(R.id.tv_count);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // single selection: clear all, then mark the clicked item
                    for(MyCardListResult myCard:data){
                        myCard.setSelecter(false);
                    }
                    // getLayoutPosition gives the row's current place in the list, and the full
                    // redraw turns off the indicator on the row that was selected before.
                    data.get(getLayoutPosition()).setSelecter(true);
                    notifyDataSetChanged();

                }
            });
        }
    }
}
