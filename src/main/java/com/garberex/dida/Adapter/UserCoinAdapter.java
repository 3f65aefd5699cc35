/*
 * Lists a user's coin entries in a RecyclerView using the same row layout and view ids as the
 * amount list: setData replaces the list and refreshes it, and each row shows the title, a signed
 * and coloured coin count, and the creation time from DateUtil.long2time.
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
import com.garberex.dida.entity.UserCoin;
import com.garberex.dida.utils.DateUtil;

import java.util.List;

public class UserCoinAdapter extends RecyclerView.Adapter<UserCoinAdapter.UserAmountViewHolder> {


    private Context context;
    private List<UserCoin> data;

    public UserCoinAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<UserCoin> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public UserAmountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        return new UserAmountViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_user_amount, parent, false));
    }

    @Override
    public void onBindViewHolder(UserAmountViewHolder holder, int position) {
        UserCoin item = data.get(position);

        holder.mTitle.setText(item.getTitle());
        // ieType 1 gets a "+ " prefix in red and ieType 2 a "- " prefix in green, e.g. countStr
        // "30" with ieType 1 shows "+ 30"; other values leave the view's previous text and colour
        // in place.
        if (item.getIeType()==1) {
            holder.mAmount.setText("+ "+item.getCountStr());
            holder.mAmount.setTextColor(MyApp.getApp().getResources().getColor(R.color.color_red_ledian));
        } else  if (item.getIeType()==2) {
            holder.mAmount.setText("- "+item.getCountStr());
            holder.mAmount.setTextColor(MyApp.getApp().getResources().getColor(R.color.color_green_73aa00));
        }
        holder.mTime.setText(DateUtil.long2time(item.getCreateTime()));

    }



    @Override
    public int getItemCount() {
        // A list that was never set, or was set to null, shows no rows.
        return data==null?0:data.size();
    }




    /**
     * Named like the amount holder because it binds the same item_layout_user_amount views; here
     * tv_user_amount holds the coin count.
     */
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
