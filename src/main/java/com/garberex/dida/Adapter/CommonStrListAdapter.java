/*
 * Shows a list of strings as clickable rows in a RecyclerView. setData swaps in the list and
 * redraws every row, each row takes its text from the list at its position, and a tap reports the
 * tapped view and its layout position to the listener given through setListener.
 */
package com.garberex.dida.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garberex.dida.R;
import com.garberex.dida.listener.CommonItemOnClickListener;

import java.util.List;

/**
 * 只有字符串的可点击的列表
 */
public class CommonStrListAdapter extends RecyclerView.Adapter<CommonStrListAdapter.CommonStrViewHolder> {

    private Context context;
    private List<String> data;
    private CommonItemOnClickListener listener;

    public void setListener(CommonItemOnClickListener listener) {
        this.listener = listener;
    }

    public CommonStrListAdapter(Context context){
        this.context = context;
    }

    /**
     * The list is kept by reference, so later changes to it show only after another notify call.
     */
    public void setData(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public CommonStrViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    	// Falls back to the parent's context when the adapter was built with null, so inflation
    	// always has one.
    	if (context == null)
    		context = parent.getContext();
        return new CommonStrViewHolder(LayoutInflater.from(context).inflate(R.layout.item_layout_str_list, parent, false));
    }

    @Override
    public void onBindViewHolder(CommonStrViewHolder holder, int position) {
        holder.tv.setText(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class CommonStrViewHolder extends RecyclerView.ViewHolder {

        private View lineBottom;
        private TextView tv;

        public CommonStrViewHolder(View itemView) {
            super(itemView);
            lineBottom = itemView.findViewById(R.id.view_bottom);
            tv = (TextView) itemView.findViewById(R.id.item_tv_content);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is read at tap time, so the index matches the row as it
                    // is laid out now, not as it was when bound.
                    listener.onItemClick(v, getLayoutPosition());
                }
            });
        }
    }

}
