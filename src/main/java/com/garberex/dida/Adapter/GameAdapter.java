/*
 * Builds a vertical game list that mixes game rows with native express ad views, optionally headed
 * by a horizontal strip of the games in records. setData supplies both lists: records feeds the
 * header strip and data holds Game and NativeExpressADView objects in display order. When records
 * is non-empty, adapter row 0 is the strip and row n shows data[n-1]; otherwise rows map straight
 * onto data. getItemViewType picks the holder type from each entry's runtime class, and binding an
 * ad stores its row in mAdViewPositionMap.
 */
package com.garberex.dida.Adapter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.garberex.dida.R;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.Game;
import com.garberex.dida.listener.CommonItemOnClickListener3;
import com.garberex.dida.ui.view.SpaceItemDecoration;
import com.garberex.dida.ui.view.WrapContentLinearLayoutManager;
import com.garberex.dida.utils.DensityUtils;
import com.garberex.dida.utils.ScreenUtils;

import java.util.HashMap;
import java.util.List;

public class GameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types returned by getItemViewType; onCreateViewHolder chooses the layout and holder
     * class from them.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_RECORD = 1;
    private static final int TYPE_AD = 2;

    /**
     * Games for the header strip; a non-empty list makes row 0 the strip and moves every data
     * entry one row down.
     */
    private List<Game> records;

    /**
     * Entries in display order, each a Game or a NativeExpressADView; anything else fails the Game
     * cast in onBindViewHolder.
     */
    private List<Object> data;

    public HashMap<NativeExpressADView, Integer> getmAdViewPositionMap() {
        return mAdViewPositionMap;
    }

    public void setmAdViewPositionMap(HashMap<NativeExpressADView, Integer> mAdViewPositionMap) {
        this.mAdViewPositionMap = mAdViewPositionMap;
    }

    /**
     * Maps each bound ad view to the adapter row it was last bound at, header offset included, and
     * is exposed through getmAdViewPositionMap.
     */
    private HashMap<NativeExpressADView, Integer> mAdViewPositionMap = new HashMap<NativeExpressADView, Integer>();
    private CommonItemOnClickListener3 listener;
    private Context context;

    public GameAdapter(Context context) {
        this.context = context;
    }

    /**
     * Both lists are kept by reference, and ads inserted later with addADViewToPosition go into
     * this same data list.
     */
    public void setData(List<Game> records, List<Object> data) {
        this.records = records;
        this.data = data;
        notifyDataSetChanged();
    }

    public void setListener(CommonItemOnClickListener3 listener) {
        this.listener = listener;
    }

    /**
     * 将广告View放进去
     *
     * @param position        广告下标
     * @param nativeExpressAD 广告对象
     */
    public void addADViewToPosition(int position, NativeExpressADView nativeExpressAD) {
        // Accepts only indexes 0 to size-1, so an ad cannot be appended after the last entry; the
        // insert makes no notify call, so the screen changes only after the caller notifies or
        // calls setData.
        if (position >= 0 && position < data.size() && nativeExpressAD != null) {
            data.add(position, nativeExpressAD);
        }
    }

    /**
     * 移除某个广告
     *
     * @param position        下标
     * @param nativeExpressAD 广告对象
     */
    public void removeADView(int position, NativeExpressADView nativeExpressAD) {
        // position is a data index, not an adapter row; with a header the removed row sits one
        // lower, e.g. removing data[3] removes adapter row 4.
        data.remove(position);
        if (records != null && records.size() > 0) {
            notifyItemRemoved(position + 1);
            // Rebinds rows from the top so later rows pick up their shifted positions and any ad
            // bound again gets its new row in mAdViewPositionMap.
            notifyItemRangeChanged(0, data.size());
        } else {
            notifyItemRemoved(position);
            notifyItemRangeChanged(0, data.size() - 1);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Filled in before any holder is built, because MyRecordViewHolder's constructor uses this
        // context for its layout manager and nested adapter.
        if (context == null)
            context = parent.getContext();
        // Ad rows get a null listener, so only game rows wire the start button.
        return viewType == TYPE_RECORD
                ?
                new MyRecordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_records_adapter, parent, false))
                :
                viewType == TYPE_AD ?
                        new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_express_ad, parent, false), null)
                        :
                        new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_adapter, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_RECORD) {
            ((MyRecordViewHolder) holder).initRecords();
        } else if (getItemViewType(position) == TYPE_AD) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            NativeExpressADView ad = null;
            // Same header offset as getItemViewType: with records present, adapter row 5 reads
            // data[4].
            if (records != null && records.size() > 0) {
                ad = (NativeExpressADView) data.get(position - 1);
            } else {
                ad = (NativeExpressADView) data.get(position);
            }
            // Stores the adapter row, not the data index, so with a header an ad at data[2] is
            // recorded as row 3.
            mAdViewPositionMap.put(ad, position); // 把每个广告在列表中位置记录下来
            // Skips the swap when this holder already shows this exact ad, so rebinding the same
            // row does not render it again.
            if (myViewHolder.container.getChildCount() <= 0
                    || myViewHolder.container.getChildAt(0) != ad) {
                if (myViewHolder.container.getChildCount() > 0) {
                    myViewHolder.container.removeAllViews();
                }
                // A View can have only one parent and addView throws if it already has one, so the
                // ad is first detached from whatever container showed it before.
                if (ad.getParent() != null) {
                    // 如果广告已经被添加到别的容器（比如已经曝光的信息流广告）则需要移除
                    ((ViewGroup) ad.getParent()).removeView(ad);
                }
                myViewHolder.container.addView(ad);
                ad.render(); // 调用render方法后sdk才会开始展示广告
            }
        } else {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            if (records != null && records.size() > 0) {
                Game bean = (Game) data.get(position - 1);
                // Scales the cover to a 100dp square, caches the resized result on disk and shows
                // the error drawable if the load fails.
                Glide.with(context)
                        .load(bean.getGamePic())
                        .error(R.drawable.icon_circle_ledian)
                        .override(ScreenUtils.dip2px(100, MyApp.getApp().getApplicationContext()), ScreenUtils.dip2px(100, MyApp.getApp().getApplicationContext()))
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .crossFade()
                        .fitCenter()
                        .into(myViewHolder.ivPhoto);
                // Kept on the holder so the start-button click can hand this Game to the listener.
                myViewHolder.game = bean;
                myViewHolder.mTitle.setText(bean.getGameName());
                myViewHolder.tvContent.setText(bean.getGameIntroduce());
            } else {
                Game bean = (Game) data.get(position);
                Glide.with(context)
                        .load(bean.getGamePic())
                        .error(R.drawable.icon_circle_ledian)
                        .override(ScreenUtils.dip2px(100, MyApp.getApp().getApplicationContext()), ScreenUtils.dip2px(100, MyApp.getApp().getApplicationContext()))
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .crossFade()
                        .fitCenter()
                        .into(myViewHolder.ivPhoto);
                myViewHolder.game = bean;
                myViewHolder.mTitle.setText(bean.getGameName());
                myViewHolder.tvContent.setText(bean.getGameIntroduce());
            }
        }
    }

    @Override
    public int getItemCount() {
        // Example: 2 records and 5 data entries give 6 rows; with no records the same data gives 5
        // rows, and null data gives 1 or 0 rows.
        if (records != null && records.size() > 0) {
            return data == null ? 1 : 1 + data.size();
        } else {
            return data == null ? 0 : data.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (records != null && records.size() > 0) {
            if (position == 0)
                return TYPE_RECORD;
            // Only the ad check is made; every other entry is treated as a game row.
            if (data.get(position - 1) instanceof NativeExpressADView)
                return TYPE_AD;
            return TYPE_ITEM;
        } else {
            if (data.get(position) instanceof NativeExpressADView)
                return TYPE_AD;
            return TYPE_ITEM;
        }
    }

    /**
     * Holder for both game rows and ad rows; findViewById leaves views missing from the inflated
     * layout null, and tvStart is wired only when it exists and a listener was given.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPhoto;
        private TextView tvContent, mTitle, tvStart;

        private Game game;

        public ViewGroup container;

        public MyViewHolder(View itemView, final CommonItemOnClickListener3 listener) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            mTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvStart = (TextView) itemView.findViewById(R.id.tv_start);
            container = (ViewGroup) itemView.findViewById(R.id.express_ad_container);
            if (tvStart != null && listener != null) {
                tvStart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the row's current layout position together with the Game stored by
                        // the latest bind.
                        listener.onItemClick3(v, getLayoutPosition(), game);
                    }
                });
            }
        }
    }

    /**
     * Header row that hosts a horizontal RecyclerView listing the record games through its own
     * GameRecordAdapter.
     */
    class MyRecordViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView recordRecyclerView;

        private GameRecordAdapter gameRecordadapter;

        public MyRecordViewHolder(View itemView) {
            super(itemView);
            recordRecyclerView = (RecyclerView) itemView.findViewById(R.id.smrv_records_list);
            WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recordRecyclerView.setLayoutManager(layoutManager);
            recordRecyclerView.setItemAnimator(new DefaultItemAnimator());
            // Adds a 1dp gap between strip items.
            recordRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(MyApp.getApp(), 1)));
            gameRecordadapter = new GameRecordAdapter(context);
            // The nested adapter is attached only on its first change notification, which the
            // setData call in initRecords triggers, so the inner list has no adapter before row 0
            // is first bound.
            gameRecordadapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    if (recordRecyclerView != null && recordRecyclerView.getAdapter() == null) {
                        recordRecyclerView.setAdapter(gameRecordadapter);
                    }
                }
            });
        }

        /**
         * Runs on every bind of row 0, passing in the current records and listener; setData
         * redraws the whole strip each time.
         */
        public void initRecords() {
            gameRecordadapter.setData(records);
            gameRecordadapter.setListener(listener);
        }
    }

}
