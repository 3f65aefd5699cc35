/*
 * Shows Game entries as picture-and-title cells, and GameAdapter uses it for its horizontal header
 * strip. setData replaces the list and redraws every cell. Each cell loads its picture with Glide,
 * and a tap goes to the CommonItemOnClickListener3 set through setListener.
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
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.Game;
import com.garberex.dida.listener.CommonItemOnClickListener3;
import com.garberex.dida.utils.ScreenUtils;

import java.util.List;

public class GameRecordAdapter extends RecyclerView.Adapter<GameRecordAdapter.MyViewHolder> {

    private List<Game> records;
    private CommonItemOnClickListener3 listener;
    private Context context;

    public GameRecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * 设置监听器
     */
    public void setListener(CommonItemOnClickListener3 listener) {
        // The listener is read only when a cell is tapped, so it may be set after setData.
        this.listener = listener;
    }

    public void setData(List<Game> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Taken from the parent when the adapter was built with a null context, so Glide always
        // has one.
        if (context == null)
            context = parent.getContext();
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_game_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Game game = records.get(position);
        // Scales the picture to a 100dp square, caches the resized result on disk and shows this
        // adapter's own error icon if the load fails.
        Glide.with(context)
                .load(game.getGamePic())
                .error(R.drawable.icon_tabbar_game_xuanzhong)
                .override(ScreenUtils.dip2px(100, MyApp.getApp().getApplicationContext()), ScreenUtils.dip2px(100, MyApp.getApp().getApplicationContext()))
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .crossFade()
                .fitCenter()
                .into(holder.ivPhoto);
        holder.mTitle.setText(game.getGameName());
        // A new click listener is set on every bind, capturing the position that was just bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes -2 in place of a row index; GameAdapter's own rows pass layout positions,
                // which are never -2, so a listener shared by both can tell strip taps apart.
                listener.onItemClick3(v, -2, records.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the strip shows nothing before setData runs.
        return records == null ? 0 : records.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivPhoto;
        private TextView mTitle;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            mTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
