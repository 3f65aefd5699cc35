/*
 * Shows a user's cards in one of three states (not yet used, used, expired) in a single
 * RecyclerView. It keeps one list per state and a mode field that chooses which list is shown.
 * Each setter stores its list, sets the mode and redraws; getItemViewType returns the mode for
 * every position, so onCreateViewHolder picks one of three layouts and onBindViewHolder fills the
 * matching holder from the matching list. The lists are kept separately, so switching back to a
 * state shows the list last given for it. Only rows for unused cards respond to clicks, through
 * their tv_used view.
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
import com.garberex.dida.R;
import com.garberex.dida.entity.MyCardListResult;
import com.garberex.dida.listener.CommonItemOnClickListener2;

import java.text.SimpleDateFormat;
import java.util.List;

public class MyCardPackageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private CommonItemOnClickListener2 listener;
    private Context context;
    private List<MyCardListResult> willUsedData;
    private List<MyCardListResult> usedData;
    private List<MyCardListResult> outData;
    /**
     * View type constants that the switches compare against; the setters assign the same values to
     * type as the literals 0, 1 and 2, so the two must stay equal.
     */
    private final int TYPEWILLUSED = 0;
    private final int TYPEUSED = 1;
    private final int TYPEOUTDATED = 2;
    /**
     * The current mode starts at 0, so before any setter runs the adapter reads the unused list,
     * which is null, and reports 0 rows.
     */
    private int type = 0;
    /**
     * Formats validity end times as year.month.day hour:minute, using the default locale and time
     * zone.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");


    public MyCardPackageAdapter(Context context) {
        this.context = context;

    }

    public void setOnClickListener(CommonItemOnClickListener2 listener) {
        this.listener = listener;
    }

    /**
     * Each setter sets the mode before redrawing, so getItemCount and onBindViewHolder read the
     * new list in the same pass.
     */
    public void setWillUsedData(List<MyCardListResult> data) {
        this.type = 0;
        this.willUsedData = data;
        this.notifyDataSetChanged();
    }

    public void setUsedData(List<MyCardListResult> data) {
        this.type = 1;
        this.usedData = data;
        this.notifyDataSetChanged();
    }

    public void setOutData(List<MyCardListResult> data) {
        this.type = 2;
        this.outData = data;
        this.notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        RecyclerView.ViewHolder holder;
        // Any value other than the three constants falls back to the unused-card layout.
        switch (viewType) {
            case TYPEWILLUSED:
                // Only this holder gets the listener, and it keeps the listener it had when
                // created, so the listener should be set before the unused list is first shown.
                holder = new WillUsedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mycard_willused, parent, false), listener);
                break;
            case TYPEUSED:
                holder = new UsedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mycard_used, parent, false));
                break;
            case TYPEOUTDATED:
                holder = new OutViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mycard_outdate, parent, false));
                break;
            default:
                holder = new WillUsedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mycard_willused, parent, false), listener);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPEWILLUSED:
                // The position indexes the list for the current mode, which is the same list
                // getItemCount measured, so the index stays in range.
                MyCardListResult willUsedCard = willUsedData.get(position);

                // Loads through the application context, so the request follows the app's
                // lifecycle rather than the screen's. Unused cards fall back to bg_card, while the
                // other two states use block_default.
                Glide.with(context.getApplicationContext())
                        .load(willUsedCard.getImagePath())
                        .error(R.drawable.bg_card)
                        .placeholder(R.drawable.bg_card)
                        .dontAnimate()

                        .into(((WillUsedViewHolder) holder).iv_product);
                ((WillUsedViewHolder) holder).tv_name.setText(willUsedCard.getCardName());
                ((WillUsedViewHolder) holder).tv_price.setText("可锁城" + willUsedCard.getLockedDays() + "天 ¥" + willUsedCard.getPrice() + "/水滴");
                ((WillUsedViewHolder) holder).tv_detail.setText("有效期至" + sdf.format(willUsedCard.getEndTimeOfValidity()));
                break;
            case TYPEUSED:
                MyCardListResult usedCard = usedData.get(position);
                Glide.with(context.getApplicationContext())
                        .load(usedCard.getImagePath()).dontAnimate().error(R.drawable.block_default)
                        .placeholder(R.drawable.block_default)
                        .into(((UsedViewHolder) holder).iv_product);
                ((UsedViewHolder) holder).tv_name.setText(usedCard.getCardName());
                ((UsedViewHolder) holder).tv_price.setText("可锁城" + usedCard.getLockedDays() + "天 ¥" + usedCard.getPrice() + "/水滴");
                ((UsedViewHolder) holder).tv_detail.setText("有效期至" + sdf.format(usedCard.getEndTimeOfValidity()));
                ((UsedViewHolder) holder).tv_lockcity.setText("锁定城区" + usedCard.getLockAreaName());
                break;
            case TYPEOUTDATED:
                MyCardListResult outCard = outData.get(position);
                Glide.with(context.getApplicationContext())
                        .load(outCard.getImagePath()).dontAnimate().error(R.drawable.block_default)
                        .placeholder(R.drawable.block_default)
                        .into(((OutViewHolder) holder).iv_product);
                ((OutViewHolder) holder).tv_name.setText(outCard.getCardName());
                ((OutViewHolder) holder).tv_price.setText("可锁城" + outCard.getLockedDays() + "天 ¥" + outCard.getPrice() + "/水滴");
                ((OutViewHolder) holder).tv_detail.setText("有效期至" + sdf.format(outCard.getEndTimeOfValidity()));
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return type;
    }

    @Override
    public int getItemCount() {
        int num = 0;
        // Counts only the list for the current mode; if that list is null, the count is 0.
        switch (type) {
            case 0:
                if (willUsedData != null)
                    num = willUsedData.size();
                break;
            case 1:
                if (usedData != null)
                    num = usedData.size();
                break;
            case 2:
                if (outData != null)
                    num = outData.size();
                break;

        }
        return num;
    }

    class WillUsedViewHolder extends RecyclerView.ViewHolder {
        public int position;
        private ImageView iv_product;
        private TextView tv_name;
        private TextView tv_price;
        private TextView tv_detail;
        private TextView tv_used;


        public WillUsedViewHolder(View view, final CommonItemOnClickListener2 listener) {
            super(view);
            iv_product = (ImageView) view.findViewById(R.id.iv_product);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_detail = (TextView) view.findViewById(R.id.tv_detail);
            tv_used = (TextView) view.findViewById(R.id.tv_used);
            // The click listens on the use button, not the whole row, and reports the row's
            // current position and the mode, which is 0 while these holders are shown.
            tv_used.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    listener.onItemClick2(v, getLayoutPosition(), type);

                }
            });
        }
    }

    class UsedViewHolder extends RecyclerView.ViewHolder {
        public int position;
        private ImageView iv_product;
        private TextView tv_name;
        private TextView tv_price;
        private TextView tv_detail;
        private TextView tv_lockcity;

        public UsedViewHolder(View view) {
            super(view);
            iv_product = (ImageView) view.findViewById(R.id.iv_product);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_detail = (TextView) view.findViewById(R.id.tv_detail);
            tv_lockcity = (TextView) view.findViewById(R.id.tv_lockcity);
        }
    }

    class OutViewHolder extends RecyclerView.ViewHolder {
        public int position;
        private ImageView iv_product;
        private TextView tv_name;
        private TextView tv_price;
        private TextView tv_detail;

        public OutViewHolder(View view) {
            super(view);
            iv_product = (ImageView) view.findViewById(R.id.iv_product);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_detail = (TextView) view.findViewById(R.id.tv_detail);
        }
    }
}
