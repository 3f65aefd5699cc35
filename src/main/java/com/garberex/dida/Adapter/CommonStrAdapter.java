/*
 * Lists plain strings in a RecyclerView, one text row per element. Row taps are passed with their
 * layout position to a CommonItemOnClickListener. setData replaces the list and refreshes every
 * row.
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

public class CommonStrAdapter extends RecyclerView.Adapter<CommonStrAdapter.CommonStrViewHolder> {
    private List<String> data;
    private CommonItemOnClickListener listener;

    public void setListener(CommonItemOnClickListener listener) {
        this.listener = listener;
    }

    private Context context;

    public CommonStrAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public CommonStrViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        // Inflation uses the constructor's context, or the parent's when the constructor got null.
        return new CommonStrViewHolder(LayoutInflater.from(context).inflate(R.layout.item_layout_str, parent, false));
    }

    @Override
    public void onBindViewHolder(CommonStrViewHolder holder, int position) {
        holder.tv.setText(data.get(position));
    }


    @Override
    public int getItemCount() {
        // The size is read directly, so setData must be called with a non-null list before the
        // RecyclerView first asks for the count.
        return data.size();
    }

    class CommonStrViewHolder extends RecyclerView.ViewHolder {
        private TextView tv;


        public CommonStrViewHolder(View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.item_tv_content);
            //添加点击事件
            view.setOnClickListener(new View.OnClickListener() {
                // setListener must be called before a row is tapped; the reported position indexes
                // the list given to setData.
                @Override
                public void onClick(View v) {
                    //监听返回行View的位置
                    listener.onItemClick(v, getLayoutPosition());
                }
            });
        }
    }
}
