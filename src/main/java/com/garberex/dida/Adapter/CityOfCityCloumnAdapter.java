/*
 * Fills a RecyclerView with one card per CityofCityCloumn entry, showing its notice text, an
 * optional trimmed link, a two-state label and a grid of up to nine pictures loaded through Glide.
 * Callers create the adapter with a Context, give it a listener, then call setData whenever the
 * list changes, and each call redraws every row. The view holder is a non-static inner class, so
 * it reads the adapter's context and listener directly, and all rows share them. onBindViewHolder
 * decides which parts of a card are visible and hands the picture list to the holder's showAds,
 * which picks rows and slots from the list size.
 */
package com.garberex.dida.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garberex.dida.R;
import com.garberex.dida.entity.CityofCityCloumn;
import com.garberex.dida.listener.CommonItemOnClickListener;
import com.garberex.dida.utils.StringUtils;

import java.util.List;

/**
 * Keeps no per-row state of its own: everything a card shows comes from the entry at that position
 * in data, and it is bound again each time a holder is reused for another position.
 */
public class CityOfCityCloumnAdapter extends RecyclerView.Adapter<CityOfCityCloumnAdapter.CityCloumnViewHolder> {


    /**
     * Stored by reference, not copied, so changes the caller makes to this list later are not
     * announced to the RecyclerView until a notify call such as the one in setData.
     */
    private List<CityofCityCloumn> data;
    /**
     * Can be null if the constructor receives null; onCreateViewHolder then fills it from the
     * parent view before any bind uses it for colour lookups and Glide loads.
     */
    private Context context;
    /**
     * Set through setListener; the three click targets in every holder report to this single
     * object.
     */
    private CommonItemOnClickListener listener;

    /**
     * The context given here resolves the label colours and is the context that every Glide load
     * in showAds is started with.
     */
    public CityOfCityCloumnAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged, so every visible row is bound again;
     * passing null leaves the list showing no rows, because getItemCount then returns 0.
     */
    public void setData(List<CityofCityCloumn> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * The holder's click handlers call this listener directly, so it needs to be set before the
     * user can tap a row.
     */
    public void setListener(CommonItemOnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CityCloumnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Falling back to the parent's context keeps the later getResources() calls and
        // Glide.with(context) calls working when the adapter was built with a null context.
        if (context == null)
            context = parent.getContext();
        // attachToRoot is false because the RecyclerView attaches the item view itself; the parent
        // is still passed so the layout's own parameters are applied.
        return new CityCloumnViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mycityofarea_cloumn, parent, false));
    }

    @Override
    public void onBindViewHolder(final CityCloumnViewHolder holder, int position) {
        // Only positions below getItemCount reach this method, so data is non-null whenever this
        // line runs.
        CityofCityCloumn clum = data.get(position);
        holder.mContext.setText(clum.getNotice());
        // An isShow value of 1 gets the first label in the color_black_565656 colour; any other
        // value, including 0, gets the second label in color_orange_f5633f. Both branches set text
        // and colour, so a reused holder never keeps the previous entry's label.
        if (clum.getIsShow() == 1) {
            holder.tvIsShow.setText("下架");
            holder.tvIsShow.setTextColor(context.getResources().getColor(R.color.color_black_565656));
        } else {
            holder.tvIsShow.setText("上架");
            holder.tvIsShow.setTextColor(context.getResources().getColor(R.color.color_orange_f5633f));
        }
        // Both branches set llPic0 because a reused holder may still show the block of the entry
        // it held before. A null or empty list hides the whole picture block, which also means
        // showAds only ever receives a list with one or more pictures.
        if (clum.getPicMap() != null && clum.getPicMap().size() > 0) {
            holder.llPic0.setVisibility(View.VISIBLE);
            holder.showAds(clum.getPicMap());
        } else
            holder.llPic0.setVisibility(View.GONE);
        // When StringUtils.isEmpty reports the url empty, the link is hidden with INVISIBLE rather
        // than GONE, so its space in the card stays reserved. The trim removes only leading and
        // trailing whitespace before display.
        if (!StringUtils.isEmpty(clum.getUrl())) {
            holder.mUrl.setText(clum.getUrl().trim());
            holder.mUrl.setVisibility(View.VISIBLE);
        } else
            holder.mUrl.setVisibility(View.INVISIBLE);

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing is bound before the first setData call with
        // a list.
        return data == null ? 0 : data.size();
    }

    /**
     * Being an inner class lets its click handlers and showAds use the adapter's listener and
     * context fields without passing them in.
     */
    class CityCloumnViewHolder extends RecyclerView.ViewHolder {
        private TextView mContext;
        private TextView mUrl;
        /**
         * showAds pairs llPic3 with slots ivAd3 to ivAd5 and llPic6 with slots ivAd6 to ivAd8,
         * showing a row only when one of its slots is used; llPic0 is switched by onBindViewHolder
         * and covers the whole picture block.
         */
        private LinearLayout llPic0;
        private ImageView ivAd0;
        private ImageView ivAd1;
        private ImageView ivAd2;
        private LinearLayout llPic3;
        private ImageView ivAd3;
        private ImageView ivAd4;
        private ImageView ivAd5;
        private LinearLayout llPic6;
        private ImageView ivAd6;
        private ImageView ivAd7;
        private ImageView ivAd8;
        private TextView tvIsShow;
        private ImageView ivCloumnEdit;
        public int position;

        public CityCloumnViewHolder(View itemView) {
            super(itemView);
            // Each view is looked up once here and kept in a field, so binding a reused holder
            // does no findViewById work.
            mContext = (TextView) itemView.findViewById(R.id.cloumn_context);
            mUrl = (TextView) itemView.findViewById(R.id.cloumn_linkUrl);
            llPic0 = (LinearLayout) itemView.findViewById(R.id.ll_pic_0);
            ivAd0 = (ImageView) itemView.findViewById(R.id.iv_ad0);
            ivAd1 = (ImageView) itemView.findViewById(R.id.iv_ad1);
            ivAd2 = (ImageView) itemView.findViewById(R.id.iv_ad2);
            llPic3 = (LinearLayout) itemView.findViewById(R.id.ll_pic_3);
            ivAd3 = (ImageView) itemView.findViewById(R.id.iv_ad3);
            ivAd4 = (ImageView) itemView.findViewById(R.id.iv_ad4);
            ivAd5 = (ImageView) itemView.findViewById(R.id.iv_ad5);
            llPic6 = (LinearLayout) itemView.findViewById(R.id.ll_pic_6);
            ivAd6 = (ImageView) itemView.findViewById(R.id.iv_ad6);
            ivAd7 = (ImageView) itemView.findViewById(R.id.iv_ad7);
            ivAd8 = (ImageView) itemView.findViewById(R.id.iv_ad8);
            tvIsShow = (TextView) itemView.findViewById(R.id.tv_isshow);
            ivCloumnEdit = (ImageView) itemView.findViewById(R.id.iv_cloumn_edit);
            // getLayoutPosition is read when the click happens rather than captured at bind time,
            // so the index reported follows the row's current place in the layout after reuse or
            // moves.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(view, getLayoutPosition());
                }
            });
            // The label and the edit icon report through the same onItemClick as the whole card;
            // the listener tells the three apart by the View it receives. Because these child
            // views have their own click listeners, a tap on them is handled by them and does not
            // reach the card's handler.
            tvIsShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(view, getLayoutPosition());
                }
            });
            ivCloumnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(view, getLayoutPosition());
                }
            });
        }

        // Lays out up to nine pictures in three rows of three.
        private void showAds(List<CityofCityCloumn.PicObject> ads) {
            // The switch keys on the list size: 1 to 3 pictures show only the first row, 4 to 6
            // add the second, 7 and above add the third. For example, 5 pictures shows llPic3,
            // loads entries 0 to 4 into ivAd0 to ivAd4, leaves ivAd5 invisible and hides llPic6.
            switch (ads.size()) {
                case 1:
                    // Every case sets each row and each slot inside its visible rows, because a
                    // recycled holder may carry visibility left from an entry with more or fewer
                    // pictures; slots inside a GONE row are left as they were, since the hidden
                    // row hides them anyway.
                    llPic3.setVisibility(View.GONE);
                    llPic6.setVisibility(View.GONE);
                    ivAd0.setVisibility(View.VISIBLE);
                    ivAd1.setVisibility(View.INVISIBLE);
                    ivAd2.setVisibility(View.INVISIBLE);
                    // Each load shows icon_circle_ledian while loading and on failure, skips
                    // Glide's fade, and with DiskCacheStrategy.NONE writes nothing to the disk
                    // cache, so a picture not held in memory is fetched again from its source.
                    // into() also replaces any request still running on that view, so a recycled
                    // slot does not end up with the previous entry's picture.
                    Glide.with(context).load(ads.get(0).getPicUrl()).placeholder(R.drawable.icon_circle_ledian).dontAnimate().error(R.drawable.icon_circle_ledian).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd0);
                    break;
                case 2:
                    llPic3.setVisibility(View.GONE);
                    llPic6.setVisibility(View.GONE);
                    ivAd0.setVisibility(View.VISIBLE);
                    ivAd1.setVisibility(View.VISIBLE);
                    ivAd2.setVisibility(View.INVISIBLE);
                    Glide.with(context).load(ads.get(0).getPicUrl()).placeholder(R.drawable.icon_circle_ledian).dontAnimate().error(R.drawable.icon_circle_ledian).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd0);
                    Glide.with(context).load(ads.get(1).getPicUrl()).placeholder(R.drawable.icon_circle_ledian).dontAnimate().error(R.drawable.icon_circle_ledian).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd1);
                    break;
                case 3:
                    llPic3.setVisibility(View.GONE);
                    llPic6.setVisibility(View.GONE);
                    ivAd0.setVisibility(View.VISIBLE);
                    ivAd1.setVisibility(View.VISIBLE);
                    ivAd2.setVisibility(View.VISIBLE);
                    Glide.with(context).load(ads.get(0).getPicUrl()).placeholder(R.drawable.icon_circle_ledian).dontAnimate().error(R.drawable.icon_circle_ledian).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd0);
                    Glide.with(context).load(ads.get(1).getPicUrl()).placeholder(R.drawable.icon_circle_ledian).dontAnimate().error(R.drawable.icon_circle_ledian).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd1);
                    Glide.with(context).load(ads.get(2).getPicUrl()).placeholder(R.drawable.icon_circle_ledian).dontAnimate().error(R.drawable.icon_circle_ledian).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd2);
                    break;
                case 4:
                    // From four pictures on, the second row is shown and ivAd3 holds the fourth
                    // picture; the third row stays GONE.
                    llPic3.setVisibility(View.VISIBLE);
                    llPic6.setVisibility(View.GONE);
                    ivAd0.setVisibility(View.VISIBLE);
                    ivAd1.setVisibility(View.VISIBLE);
                    ivAd2.setVisibility(View.VISIBLE);
                    ivAd3.setVisibility(View.VISIBLE);
                    // Here the two spare slots in the second row are INVISIBLE, as the spare slots
                    // are in cases 5 and 8, so they keep their space in that row's layout.
                    ivAd4.setVisibility(View.INVISIBLE);
                    ivAd5.setVisibility(View.INVISIBLE);
                    Glide.with(context).load(ads.get(0).getPicUrl()).placeholder(R.drawable.icon_circle_ledian).dontAnimate().error(R.drawable.icon_circle_ledian).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd0);
                    Glide.with(context).load(ads.get(1).getPicUrl()).placeholder(R.drawable.icon_circle_ledian).dontAnimate().error(R.drawable.icon_circle_ledian).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd1);
                    Glide.with(context).load(ads.get(2).getPicUrl()).placeholder(R.drawable.icon_circle_ledian).dontAnimate().error(R.drawable.icon_circle_ledian).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd2);
                    Glide.with(context).load(ads.get(3).getPicUrl()).placeholder(R.drawable.icon_circle_ledian).dontAnimate().error(R.drawable.icon_circle_ledian).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd3);
                    break;
                case 5:
                    llPic3.setVisibility(View.VISIBLE);
                    llPic6.setVisibility(View.GONE);
                    ivAd0.setVisibility(View.VISIBLE);
                    ivAd1.setVisibility(View.VISIBLE);
                    ivAd2.setVisibility(View.VISIBLE);
                    ivAd3.setVisibility(View.VISIBLE);
                    // Five pictures fill two slots of the second row, leaving only ivAd5 empty.
                    ivAd4.setVisibility(View.VISIBLE);
                    ivAd5.setVisibility(View.INVISIBLE);
                    Glide.with(context).load(ads.get(0).getPicUrl()).placeholder(R.drawable.icon_circle_ledian).dontAnimate().error(R.drawable.icon_circle_ledian).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd0);
                    Glide.with(context).load(ads.get(1).getPicUrl()).placeholder(R.drawable.icon_circle_ledian).dontAnimate().error(R.drawable.icon_circle_ledian).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd1);
                    Glide.with(context).load(ads.get(2).getPicUrl()).placeholder(R.drawable.icon_circle_ledian).dontAnimate().error(R.drawable.icon_circle_ledian).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd2);
                    Glide.with(context).load(ads.get(3).getPicUrl()).placeholder(R.drawable.icon_circle_ledian).dontAnimate().error(R.drawable.icon_circle_ledian).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd3);
                    Glide.with(context).load(ads.get(4).getPicUrl()).placeholder(R.drawable.icon_circle_ledian).dontAnimate().error(R.drawable.icon_circle_ledian).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd4);
                    break;
                case 6:
                    // Six pictures fill both upper rows completely; no slot is left invisible and
                    // the third row stays GONE.
                    llPic3.setVisibility(View.VISIBLE);
                    llPic6.setVisibility(View.GONE);
                    ivAd0.setVisibility(View.VISIBLE);
                    ivAd1.setVisibility(View.VISIBLE);
                    ivAd2.setVisibility(View.VISIBLE);
                    ivAd3.setVisibility(View.VISIBLE);
                    ivAd4.setVisibility(View.VISIBLE);
                    ivAd5.setVisibility(View.VISIBLE);
                    Glide.with(context).load(ads.get(0).getPicUrl()).placeholder(R.drawable.icon_circle_ledian).dontAnimate().error(R.drawable.icon_circle_ledian).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd0);
                    Glide.with(context).load(ads.get(1).getPicUrl()).placeholder(R.drawable.icon_circle_ledian).dontAnimate().error(R.drawable.icon_circle_ledian).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd1);
                    Glide.with(context).load(ads.get(2).getPicUrl()).placeholder(R.drawable.icon_circle_ledian).dontAnimate().error(R.drawable.icon_circle_ledian).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd2);
                    Glide.with(context).load(ads.get(3).getPicUrl()).placeholder(R.drawable.icon_circle_ledian).dontAnimate().error(R.drawable.icon_circle_ledian).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd3);
                    Glide.with(context).load(ads.get(4).getPicUrl()).placeholder(R.drawable.icon_circle_ledian).dontAnimate().error(R.drawable.icon_circle_ledian).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd4);
                    Glide.with(context).load(ads.get(5).getPicUrl()).placeholder(R.drawable.icon_circle_ledian).dontAnimate().error(R.drawable.icon_circle_ledian).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd5);
                    break;
                case 7:
                    // Seven pictures fill both upper rows plus ivAd6, the first slot of the third
                    // row, while ivAd7 and ivAd8 stay invisible.
                    llPic3.setVisibility(View.VISIBLE);
                    llPic6.setVisibility(View.VISIBLE);
                    ivAd0.setVisibility(View.VISIBLE);
                    ivAd1.setVisibility(View.VISIBLE);
                    ivAd2.setVisibility(View.VISIBLE);
                    ivAd3.setVisibility(View.VISIBLE);
                    ivAd4.setVisibility(View.VISIBLE);
                    ivAd5.setVisibility(View.VISIBLE);
                    ivAd6.setVisibility(View.VISIBLE);
                    ivAd7.setVisibility(View.INVISIBLE);
                    ivAd8.setVisibility(View.INVISIBLE);
                    Glide.with(context).load(ads.get(0).getPicUrl()).placeholder(R.drawable.icon_circle_ledian).dontAnimate().error(R.drawable.icon_circle_ledian).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd0);
                    Glide.with(context).load(ads.get(1).getPicUrl()).placeholder(R.drawable.icon_circle_ledian).dontAnimate().error(R.drawable.icon_circle_ledian).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd1);
                    Glide.with(context).load(ads.get(2).getPicUrl()).placeholder(R.drawable.icon_circle_ledian).dontAnimate().error(R.drawable.icon_circle_ledian).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd2);
                    Glide.with(context).load(ads.get(3).getPicUrl()).placeholder(R.drawable.icon_circle_ledian).dontAnimate().error(R.drawable.icon_circle_ledian).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd3);
                    Glide.with(context).load(ads.get(4).getPicUrl()).placeholder(R.drawable.icon_circle_ledian).dontAnimate().error(R.drawable.icon_circle_ledian).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd4);
                    Glide.with(context).load(ads.get(5).getPicUrl()).placeholder(R.drawable.icon_circle_ledian).dontAnimate().error(R.drawable.icon_circle_ledian).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd5);
                    Glide.with(context).load(ads.get(6).getPicUrl()).placeholder(R.drawable.icon_circle_ledian).dontAnimate().error(R.drawable.icon_circle_ledian).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd6);
                    break;
                case 8:
                    // Eight pictures leave only the last slot, ivAd8, empty.
                    llPic3.setVisibility(View.VISIBLE);
                    llPic6.setVisibility(View.VISIBLE);
                    ivAd0.setVisibility(View.VISIBLE);
                    ivAd1.setVisibility(View.VISIBLE);
                    ivAd2.setVisibility(View.VISIBLE);
                    ivAd3.setVisibility(View.VISIBLE);
                    ivAd4.setVisibility(View.VISIBLE);
                    ivAd5.setVisibility(View.VISIBLE);
                    ivAd6.setVisibility(View.VISIBLE);
                    ivAd7.setVisibility(View.VISIBLE);
                    ivAd8.setVisibility(View.INVISIBLE);
                    Glide.with(context).load(ads.get(0).getPicUrl()).placeholder(R.drawable.icon_circle_ledian).dontAnimate().error(R.drawable.icon_circle_ledian).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd0);
                    Glide.with(context).load(ads.get(1).getPicUrl()).placeholder(R.drawable.icon_circle_ledian).dontAnimate().error(R.drawable.icon_circle_ledian).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd1);
                    Glide.with(context).load(ads.get(2).getPicUrl()).placeholder(R.drawable.icon_circle_ledian).dontAnimate().error(R.drawable.icon_circle_ledian).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd2);
                    Glide.with(context).load(ads.get(3).getPicUrl()).placeholder(R.drawable.icon_circle_ledian).dontAnimate().error(R.drawable.icon_circle_ledian).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd3);
                    Glide.with(context).load(ads.get(4).getPicUrl()).placeholder(R.drawable.icon_circle_ledian).dontAnimate().error(R.drawable.icon_circle_ledian).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd4);
                    Glide.with(context).load(ads.get(5).getPicUrl()).placeholder(R.drawable.icon_circle_ledian).dontAnimate().error(R.drawable.icon_circle_ledian).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd5);
                    Glide.with(context).load(ads.get(6).getPicUrl()).placeholder(R.drawable.icon_circle_ledian).dontAnimate().error(R.drawable.icon_circle_ledian).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd6);
                    Glide.with(context).load(ads.get(7).getPicUrl()).placeholder(R.drawable.icon_circle_ledian).dontAnimate().error(R.drawable.icon_circle_ledian).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd7);
                    break;
                // Nine or more pictures land here: all nine slots are shown and only entries 0 to
                // 8 are loaded, so a list of 12 shows its first nine and leaves the last three
                // undisplayed. The caller's size check keeps empty lists out of this method.
                default:
                    llPic3.setVisibility(View.VISIBLE);
                    llPic6.setVisibility(View.VISIBLE);
                    ivAd0.setVisibility(View.VISIBLE);
                    ivAd1.setVisibility(View.VISIBLE);
                    ivAd2.setVisibility(View.VISIBLE);
                    ivAd3.setVisibility(View.VISIBLE);
                    ivAd4.setVisibility(View.VISIBLE);
                    ivAd5.setVisibility(View.VISIBLE);
                    ivAd6.setVisibility(View.VISIBLE);
                    ivAd7.setVisibility(View.VISIBLE);
                    ivAd8.setVisibility(View.VISIBLE);
                    Glide.with(context).load(ads.get(0).getPicUrl()).placeholder(R.drawable.icon_circle_ledian).dontAnimate().error(R.drawable.icon_circle_ledian).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd0);
                    Glide.with(context).load(ads.get(1).getPicUrl()).placeholder(R.drawable.icon_circle_ledian).dontAnimate().error(R.drawable.icon_circle_ledian).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd1);
                    Glide.with(context).load(ads.get(2).getPicUrl()).placeholder(R.drawable.icon_circle_ledian).dontAnimate().error(R.drawable.icon_circle_ledian).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd2);
                    Glide.with(context).load(ads.get(3).getPicUrl()).placeholder(R.drawable.icon_circle_ledian).dontAnimate().error(R.drawable.icon_circle_ledian).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd3);
                    Glide.with(context).load(ads.get(4).getPicUrl()).placeholder(R.drawable.icon_circle_ledian).dontAnimate().error(R.drawable.icon_circle_ledian).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd4);
                    Glide.with(context).load(ads.get(5).getPicUrl()).placeholder(R.drawable.icon_circle_ledian).dontAnimate().error(R.drawable.icon_circle_ledian).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd5);
                    Glide.with(context).load(ads.get(6).getPicUrl()).placeholder(R.drawable.icon_circle_ledian).dontAnimate().error(R.drawable.icon_circle_ledian).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd6);
                    Glide.with(context).load(ads.get(7).getPicUrl()).placeholder(R.drawable.icon_circle_ledian).dontAnimate().error(R.drawable.icon_circle_ledian).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd7);
                    Glide.with(context).load(ads.get(8).getPicUrl()).placeholder(R.drawable.icon_circle_ledian).dontAnimate().error(R.drawable.icon_circle_ledian).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAd8);
                    break;
            }
        }
    }
}
