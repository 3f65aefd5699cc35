/*
 * Lists strings in a RecyclerView for a selection dialog and reports which row the user taps.
 * setDatas replaces the list and redraws all rows, and onBindViewHolder puts the string at each
 * position into the row's text view. A tap goes to the CommonListSelectListener set through
 * setCommonListSelectListener, with the row's view and its layout position at that moment.
 */
package com.garberex.dida.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garberex.dida.R;

import java.util.List;

public class DialogListSelectAdapter extends RecyclerView.Adapter<DialogListSelectAdapter.DialogListSelectViewHolder> {

    private Context mContext;

    private List<String> datas;

    public void setDatas(List<String> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public DialogListSelectAdapter(Context context) {
        this.mContext = context;
    }

    private CommonListSelectListener commonListSelectListener;

    public void setCommonListSelectListener(CommonListSelectListener commonListSelectListener) {
        this.commonListSelectListener = commonListSelectListener;
    }

    @Override
    public DialogListSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Taken from the parent when the adapter was built with a null context, so inflation
        // always has one.
        if (mContext == null) {
            mContext = parent.getContext();
        }

        return new DialogListSelectViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_layout_common_list, parent, false));


    }

    @Override
    public void onBindViewHolder(DialogListSelectViewHolder holder, int position) {
        holder.tvContent.setText(datas.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setDatas is called.
        return datas == null ? 0 : datas.size();
    }

    //设置这个监听
    public interface CommonListSelectListener {
        /**
         * Receives the tapped row view and its layout position, which indexes the list last passed
         * to setDatas.
         */
        void selectStr(View v, int position);
    }

    class DialogListSelectViewHolder extends RecyclerView.ViewHolder {

        private TextView tvContent;

        public DialogListSelectViewHolder(View itemView) {
            super(itemView);
            tvContent = (TextView) itemView.findViewById(R.id.item_list_select_content);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so it
                    // follows rows that have moved since binding.
                    commonListSelectListener.selectStr(v, getLayoutPosition());
                }
            });
        }


    }
}
