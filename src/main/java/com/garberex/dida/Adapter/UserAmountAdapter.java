/*
 * Lists a user's amount entries in a RecyclerView: setData replaces the list and refreshes it, and
 * each row shows the entry's title, a signed and coloured amount, and its creation time formatted
 * by DateUtil.long2time.
 */
package com.garberex.dida.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garberex.dida.R;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.UserAmount;
import com.garberex.dida.utils.DateUtil;

import java.util.List;

public class UserAmountAdapter extends RecyclerView.Adapter<UserAmountAdapter.UserAmountViewHolder> {


    private Context context;
    /**
     * Held by reference; a null list shows no rows.
     */
    private List<UserAmount> data;

    public UserAmountAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<UserAmount> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public UserAmountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is filled in from the parent if none was given, though binding here does not
        // read it.
        if (context == null) {
            context = parent.getContext();
        }
        return new UserAmountViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_user_amount, parent, false));
    }

    @Override
    public void onBindViewHolder(UserAmountViewHolder holder, int position) {
        UserAmount item = data.get(position);

        holder.mTitle.setText(item.getTitle());
        // ieType 1 is shown with a "+ " prefix in the red colour and ieType 2 with a "- " prefix
        // in the green colour, e.g. amountStr "12.50" with ieType 2 gives "- 12.50"; any other
        // value leaves the amount text and colour as the recycled view last had them.
        if (item.getIeType()==1) {
            holder.mAmount.setText("+ "+item.getAmountStr());
            // Colours come from the application's resources through MyApp rather than from the
            // adapter's context.
            holder.mAmount.setTextColor(MyApp.getApp().getResources().getColor(R.color.color_red_ledian));
        } else  if (item.getIeType()==2) {
            holder.mAmount.setText("- "+item.getAmountStr());
            holder.mAmount.setTextColor(MyApp.getApp().getResources().getColor(R.color.color_green_73aa00));
        }
        holder.mTime.setText(DateUtil.long2time(item.getCreateTime()));


    }



    @Override
    public int getItemCount() {
        return data==null?0:data.size();
    }




    class UserAmountViewHolder extends RecyclerView.ViewHolder {
        public int position; //当前viewHolder对应位置
        private TextView mTitle; //标题
        private TextView mAmount; //用户金额
        private TextView mTime; //时间

        public UserAmountViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mAmount = (TextView) itemView.findViewById(R.id.tv_user_amount);
            mTime = (TextView) itemView.findViewById(R.id.tv_time);

        }
    }
}
