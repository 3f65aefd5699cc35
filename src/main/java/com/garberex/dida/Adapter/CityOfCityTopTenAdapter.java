/*
 * Displays a ranking as one header row holding the first three entries side by side, followed by
 * one ordinary row per remaining entry. getItemCount and getItemViewType define this layout:
 * adapter position 0 is always the header, and adapter position p of 1 or more shows data index p
 * + 2 under rank label p + 3. onBindViewHolder fills each header slot only when its entry exists
 * and clears the other slots through clearTop3Slot, so a reused header never keeps old content.
 * Clicks from header ranks and from ordinary rows are both turned back into data indexes before
 * they reach the listener.
 */
package com.garberex.dida.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garberex.dida.R;
import com.garberex.dida.entity.CityofCitySimpleInfo;
import com.garberex.dida.listener.CommonItemOnClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CityOfCityTopTenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CityofCitySimpleInfo> data;
    private CommonItemOnClickListener listener;
    private Context context;
    /**
     * Type 0 marks the header and type 1 an ordinary row; onCreateViewHolder and onBindViewHolder
     * both branch on these values, so they must stay distinct.
     */
    private final int Top3ViewType = 0;
    private final int NormalViewType = 1;

    public CityOfCityTopTenAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CityofCitySimpleInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Blanks one header slot. Glide.clear cancels any load still pending for that image view, so a
     * late image from an earlier bind cannot land in a slot that now has no entry. The placeholder
     * is then set directly instead of through Glide.
     */
    private void clearTop3Slot(TextView area, CircleImageView pic, TextView name, TextView price) {
        area.setText("");
        Glide.clear(pic);
        pic.setImageResource(R.drawable.image_add_nor);
        name.setText("");
        price.setText("");
    }

    public CommonItemOnClickListener getListener() {
        return listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 gets the header type, and every later position is an ordinary row.
        return position == 0 ? Top3ViewType : NormalViewType;
    }

    public void setListener(CommonItemOnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Binding calls Glide.with(context), so the parent's context is used when the constructor
        // received null.
        if (context == null) {
            context = parent.getContext();
        }
        // The header type inflates the three-slot layout, and every other type inflates the single
        // ranked row layout.
        return viewType == Top3ViewType ? new CityExchangeTop3ViewHolder(LayoutInflater.from
                (parent.getContext()).inflate(R.layout.item_cityofcity_top_adapter,
                parent, false)) : new CityExchangeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cityofcity_topten_adapter,
                parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //判断是哪个类型，看看是否能转换到对应的holder上
        if (getItemViewType(position) == Top3ViewType) {
            // Each header slot is filled only when data has that many entries. Slots without data
            // are cleared.
            if (data.size() > 0) {
                // Slot 0 shows the top entry: area name as province plus city, avatar, user name
                // and price as text.
                CityofCitySimpleInfo cityofCitySimpleInfoFromTop1 = data.get(0);
                ((CityExchangeTop3ViewHolder) holder).tvAreaName0.setText(cityofCitySimpleInfoFromTop1.getProvinceName() + cityofCitySimpleInfoFromTop1.getCityName());
                Glide.with(context).load(cityofCitySimpleInfoFromTop1.getHeadPic())
                        .placeholder(R.drawable.image_add_nor)
                        .dontAnimate()
                        .error(R.drawable.image_add_nor)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(((CityExchangeTop3ViewHolder) holder).ivUserpic0);
                ((CityExchangeTop3ViewHolder) holder).tvUsername0.setText(cityofCitySimpleInfoFromTop1.getUserName());
                ((CityExchangeTop3ViewHolder) holder).tvCityPrice0.setText(cityofCitySimpleInfoFromTop1.getPrice() + "");
            } else {
                CityExchangeTop3ViewHolder h = (CityExchangeTop3ViewHolder) holder;
                clearTop3Slot(h.tvAreaName0, h.ivUserpic0, h.tvUsername0, h.tvCityPrice0);
            }
            // Slot 1 needs at least two entries and slot 2 at least three; with two entries, for
            // example, slots 0 and 1 are filled and slot 2 is cleared.
            if (data.size() > 1) {
                CityofCitySimpleInfo cityofCitySimpleInfoFromTop2 = data.get(1);
                ((CityExchangeTop3ViewHolder) holder).tvAreaName1.setText(cityofCitySimpleInfoFromTop2.getProvinceName() + cityofCitySimpleInfoFromTop2.getCityName());
                Glide.with(context).load(cityofCitySimpleInfoFromTop2.getHeadPic())
                        .placeholder(R.drawable.image_add_nor)
                        .dontAnimate()
                        .error(R.drawable.image_add_nor)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(((CityExchangeTop3ViewHolder) holder).ivUserpic1);
                ((CityExchangeTop3ViewHolder) holder).tvUsername1.setText(cityofCitySimpleInfoFromTop2.getUserName());
                ((CityExchangeTop3ViewHolder) holder).tvCityPrice1.setText(cityofCitySimpleInfoFromTop2.getPrice() + "");
            } else {
                CityExchangeTop3ViewHolder h = (CityExchangeTop3ViewHolder) holder;
                clearTop3Slot(h.tvAreaName1, h.ivUserpic1, h.tvUsername1, h.tvCityPrice1);
            }
            if (data.size() > 2) {
                CityofCitySimpleInfo cityofCitySimpleInfoFromTop3 = data.get(2);
                ((CityExchangeTop3ViewHolder) holder).tvAreaName2.setText(cityofCitySimpleInfoFromTop3.getProvinceName() + cityofCitySimpleInfoFromTop3.getCityName());
                Glide.with(context).load(cityofCitySimpleInfoFromTop3.getHeadPic())
                        .placeholder(R.drawable.image_add_nor)
                        .dontAnimate()
                        .error(R.drawable.image_add_nor)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(((CityExchangeTop3ViewHolder) holder).ivUserpic2);
                ((CityExchangeTop3ViewHolder) holder).tvUsername2.setText(cityofCitySimpleInfoFromTop3.getUserName());
                ((CityExchangeTop3ViewHolder) holder).tvCityPrice2.setText(cityofCitySimpleInfoFromTop3.getPrice() + "");
            } else {
                CityExchangeTop3ViewHolder h = (CityExchangeTop3ViewHolder) holder;
                clearTop3Slot(h.tvAreaName2, h.ivUserpic2, h.tvUsername2, h.tvCityPrice2);
            }
        } else {
            //不是Top3
            CityofCitySimpleInfo cityofCitySimpleInfo = data.get(position + 2);
            ((CityOfCityTopTenAdapter.CityExchangeViewHolder) holder).tvCityNumber.setText(position + 3 + "");
            ((CityOfCityTopTenAdapter.CityExchangeViewHolder) holder).tvAreaName.setText(cityofCitySimpleInfo.getProvinceName() + cityofCitySimpleInfo.getCityName());
            // Ordinary rows use the same placeholder and error image as the header, so a missing
            // avatar looks alike in both places.
            Glide.with(context).load(cityofCitySimpleInfo.getHeadPic())
                    .placeholder(R.drawable.image_add_nor)
                    .dontAnimate()
                    .error(R.drawable.image_add_nor)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(((CityOfCityTopTenAdapter.CityExchangeViewHolder) holder).ivUserpic);
            ((CityOfCityTopTenAdapter.CityExchangeViewHolder) holder).tvUsername.setText(cityofCitySimpleInfo.getUserName());
            ((CityOfCityTopTenAdapter.CityExchangeViewHolder) holder).tvCityPrice.setText(cityofCitySimpleInfo.getPrice() + "");
        }
    }

    @Override
    public int getItemCount() {
        // Up to three entries fit in the header, so any list of 0 to 3 entries gives exactly one
        // row, and larger lists add one row for each entry past the third. For 10 entries this
        // gives 10 - 2 = 8 rows: position 0 is the header, and positions 1 to 7 show indexes 3 to
        // 9 with rank labels 4 to 10. An empty non-null list still shows the header with all three
        // slots cleared, while a null list shows nothing.
        return data == null ? 0 : (data.size() <= 3 ? 1 : data.size() - 2);
    }

    class CityExchangeViewHolder extends RecyclerView.ViewHolder {

        public int position;

        /**
         * Shows the rank number, computed in onBindViewHolder as position + 3, so the first
         * ordinary row reads 4.
         */
        private final TextView tvCityNumber;
        private final TextView tvAreaName;
        private final CircleImageView ivUserpic;
        private final TextView tvUsername;
        private final TextView tvCityPrice;

        public CityExchangeViewHolder(View view) {
            super(view);

            tvCityNumber = view.findViewById(R.id.tv_city_number);
            tvAreaName = view.findViewById(R.id.tv_area_name);
            ivUserpic = view.findViewById(R.id.iv_city_userpic);
            tvUsername = view.findViewById(R.id.tv_city_username);
            tvCityPrice = view.findViewById(R.id.tv_city_price);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Row p shows data index p + 2.
                    listener.onItemClick(v, getLayoutPosition() + 2);
                }
            });
        }
    }

    /**
     * Each of the header's three ranks is its own click target and reports its data index 0 to 2.
     */
    class CityExchangeTop3ViewHolder extends RecyclerView.ViewHolder {

        public int position;

        /**
         * Slot fields are grouped by their trailing digit, which is the data index that slot
         * displays.
         */
        private final TextView tvAreaName0;
        private final CircleImageView ivUserpic0;
        private final TextView tvUsername0;
        private final TextView tvCityPrice0;

        private final TextView tvAreaName1;
        private final CircleImageView ivUserpic1;
        private final TextView tvUsername1;
        private final TextView tvCityPrice1;

        private final TextView tvAreaName2;
        private final CircleImageView ivUserpic2;
        private final TextView tvUsername2;
        private final TextView tvCityPrice2;

        public CityExchangeTop3ViewHolder(View view) {
            super(view);

            tvAreaName0 = view.findViewById(R.id.tv_area_name0);
            ivUserpic0 = view.findViewById(R.id.iv_city_userpic0);
            tvUsername0 = view.findViewById(R.id.tv_city_username0);
            tvCityPrice0 = view.findViewById(R.id.tv_city_price0);

            tvAreaName1 = view.findViewById(R.id.tv_area_name1);
            ivUserpic1 = view.findViewById(R.id.iv_city_userpic1);
            tvUsername1 = view.findViewById(R.id.tv_city_username1);
            tvCityPrice1 = view.findViewById(R.id.tv_city_price1);

            tvAreaName2 = view.findViewById(R.id.tv_area_name2);
            ivUserpic2 = view.findViewById(R.id.iv_city_userpic2);
            tvUsername2 = view.findViewById(R.id.tv_city_username2);
            tvCityPrice2 = view.findViewById(R.id.tv_city_price2);

            // The three rank containers are wired in a loop. i is copied into a final local so
            // that each listener captures its own value, 0, 1 or 2.
            int[] ranks = {R.id.ll_city_top0, R.id.ll_city_top1, R.id.ll_city_top2};
            for (int i = 0; i < ranks.length; i++) {
                final int index = i;
                view.findViewById(ranks[i]).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The header always sits at adapter position 0, so each rank reports its
                        // fixed data index instead of a layout position.
                        listener.onItemClick(v, index);
                    }
                });
            }
        }
    }
}
