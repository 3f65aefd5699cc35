/*
 * Binds a list of CityofAreaCloumn records to RecyclerView rows. Each row shows a notice text, a
 * toggle label whose text and colour follow getIsShow(), an optional link and a grid of up to nine
 * pictures. The caller supplies records through setData and a CommonItemOnClickListener through
 * setListener. RecyclerView then calls onCreateViewHolder to inflate item_mycityofarea_cloumn and
 * onBindViewHolder to fill it, and binding hands the picture list to the holder's showAds, which
 * picks the visible slots and rows from the list size and loads each picture with Glide. Taps on
 * the row, the toggle label and the edit icon all reach one listener with the row's layout
 * position.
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
import com.garberex.dida.entity.CityofAreaCloumn;
import com.garberex.dida.listener.CommonItemOnClickListener;
import com.garberex.dida.utils.StringUtils;

import java.util.List;

/**
 * The adapter keeps no per-row state of its own. Each bind sets the notice, the toggle label, the
 * picture area and the link again, because RecyclerView hands the same holder to different
 * positions.
 */
public class CityOfAreaCloumnAdapter extends RecyclerView.Adapter<CityOfAreaCloumnAdapter.CityCloumnViewHolder>{

    /**
     * Records in display order, so adapter position n shows data.get(n). It is null until setData
     * is called, and getItemCount treats that as an empty list.
     */
    private List<CityofAreaCloumn> data;

    /**
     * Used for the colour lookup in onBindViewHolder and for Glide.with in showAds. It may start
     * null, and is then filled from the parent in onCreateViewHolder, which runs before any bind.
     */
    private Context context;
    /**
     * Receives every click from every row. The holder's click handlers call it without a null
     * check, so it has to be set before rows can be tapped.
     */
    private CommonItemOnClickListener listener;

    /**
     * The context may be null here; onCreateViewHolder then falls back to the parent's context.
     */
    public CityOfAreaCloumnAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list object itself, so later edits to that list reach the screen only
     * after another setData or notify call. Passing null makes the list show no rows.
     */
    public void setData(List<CityofAreaCloumn> data) {
        this.data = data;
        // Rebinds all rows at once, since the whole list may have been replaced and no item-level
        // difference is computed.
        notifyDataSetChanged();
    }

    /**
     * One listener serves row, toggle-label and edit-icon taps. Receivers tell them apart by the
     * View argument passed with the position.
     */
    public void setListener(CommonItemOnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Inflates one row with attachToRoot false, because RecyclerView attaches the view itself. The
     * parent is still passed so the row's layout params are resolved against it.
     */
    @Override
    public CityOfAreaCloumnAdapter.CityCloumnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Fills the shared context only when the constructor got null, on the first holder
        // created. Later binds and Glide calls depend on it being set by then.
        if (context == null) {
            context = parent.getContext();
        }
        // Inflation uses parent.getContext() directly, not the context field, so a row is inflated
        // with the RecyclerView's own context even when a different one was passed to the
        // constructor.
        return new CityCloumnViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mycityofarea_cloumn, parent, false));
    }

    /**
     * Sets both the shown and the hidden state of each part for one record, so views left over
     * from a previous position do not stay visible.
     */
    @Override
    public void onBindViewHolder(CityCloumnViewHolder holder, int position) {
        // RecyclerView passes a position in 0..getItemCount()-1, so a position is only bound after
        // setData gave a non-null list.
        CityofAreaCloumn cloumn = data.get(position);
        // The mContext TextView shows the notice.
        holder.mContext.setText(cloumn.getNotice());
        // Only an isShow value of exactly 1 selects the first label with color_black_565656. Every
        // other value, including 0 or any unexpected number, selects the second label with
        // color_orange_f5633f.
        if (cloumn.getIsShow() == 1) {
            holder.tvIsShow.setText("下架");
            // Both branches set text and colour together, so a recycled label never keeps the
            // other state's colour.
            holder.tvIsShow.setTextColor(context.getResources().getColor(R.color.color_black_565656));
        } else {
            holder.tvIsShow.setText("上架");
            holder.tvIsShow.setTextColor(context.getResources().getColor(R.color.color_orange_f5633f));
        }
        // A null or empty picture list hides llPic0 instead of calling showAds. This keeps size 0
        // out of showAds, whose default branch would call list.get(0) on it.
        if (cloumn.getPicMap() != null && cloumn.getPicMap().size() > 0) {
            holder.llPic0.setVisibility(View.VISIBLE);
            // Example: three pictures make showAds take case 3, loading indices 0, 1 and 2 into
            // ivAd0 to ivAd2 with llPic3 and llPic6 GONE.
            holder.showAds(cloumn.getPicMap());
        } else {
            // Hiding llPic0 alone is enough here. Row states left by an earlier showAds stay
            // untouched and are reset by showAds when a later bind has pictures again.
            holder.llPic0.setVisibility(View.GONE);
        }
        // The emptiness test runs on the untrimmed link, while the displayed text is trimmed.
        if (!StringUtils.isEmpty(cloumn.getUrl())) {
            holder.mUrl.setText(cloumn.getUrl().trim());
            holder.mUrl.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the link's layout space, unlike GONE, so the row still reserves room
            // for that line. The old text stays in the view but is not shown.
            holder.mUrl.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 before setData or after setData(null), so RecyclerView asks for no rows and
        // data.get is never reached with a null list.
        return data == null ? 0 : data.size();
    }

    /**
     * A non-static inner class, so its handlers and showAds read the adapter's listener and
     * context fields. Each holder therefore keeps a reference to its adapter.
     */
    class CityCloumnViewHolder extends RecyclerView.ViewHolder {
        /**
         * mContext shows the notice text and mUrl the link.
         */
        private TextView mContext,mUrl;
        public int position;
        /**
         * Shown or hidden as a whole by onBindViewHolder, depending on whether the record has any
         * pictures.
         */
        private LinearLayout llPic0;
        /**
         * Nine image slots that showAds fills in list order. It handles them as three groups:
         * ivAd0–ivAd2, ivAd3–ivAd5 and ivAd6–ivAd8.
         */
        private ImageView ivAd0,ivAd1,ivAd2,ivAd3,ivAd4,ivAd5,ivAd6,ivAd7,ivAd8;
        /**
         * Toggled by showAds along with ivAd3–ivAd5. It is GONE for one to three pictures and
         * VISIBLE from four up.
         */
        private LinearLayout llPic3;
        /**
         * Toggled by showAds along with ivAd6–ivAd8. It is GONE for up to six pictures and VISIBLE
         * from seven up.
         */
        private LinearLayout llPic6;
        /**
         * A click target whose label and colour come from getIsShow() on each bind.
         */
        private TextView tvIsShow;
        /**
         * Used only as a click target; binding never changes it.
         */
        private ImageView ivCloumnEdit;

        /**
         * Looks up every view once per holder, so binds only set values on cached references. The
         * ids come from item_mycityofarea_cloumn.
         */
        public CityCloumnViewHolder(View view) {
            super(view);
            mContext = (TextView) view.findViewById(R.id.cloumn_context);
            mUrl = (TextView) view.findViewById(R.id.cloumn_linkUrl);
            llPic0 = (LinearLayout) view.findViewById(R.id.ll_pic_0);
            ivAd0 = (ImageView) view.findViewById(R.id.iv_ad0);
            ivAd1 = (ImageView) view.findViewById(R.id.iv_ad1);
            ivAd2 = (ImageView) view.findViewById(R.id.iv_ad2);
            llPic3 = (LinearLayout) view.findViewById(R.id.ll_pic_3);
            ivAd3 = (ImageView) view.findViewById(R.id.iv_ad3);
            ivAd4 = (ImageView) view.findViewById(R.id.iv_ad4);
            ivAd5 = (ImageView) view.findViewById(R.id.iv_ad5);
            llPic6 = (LinearLayout) view.findViewById(R.id.ll_pic_6);
            ivAd6 = (ImageView) view.findViewById(R.id.iv_ad6);
            ivAd7 = (ImageView) view.findViewById(R.id.iv_ad7);
            ivAd8 = (ImageView) view.findViewById(R.id.iv_ad8);
            tvIsShow = (TextView) view.findViewById(R.id.tv_isshow);
            ivCloumnEdit = (ImageView) view.findViewById(R.id.iv_cloumn_edit);

            // Row tap. getLayoutPosition gives the index as currently laid out, which the receiver
            // can use with its own copy of the list.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, getLayoutPosition());
                }
            });
            // The toggle label has its own handler, so a tap on it reports the label's View
            // instead of the row's. Because the clickable child takes the tap, the row's handler
            // does not also fire.
            tvIsShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, getLayoutPosition());
                }
            });
            // Same pattern for the edit icon: the same callback is used, and the receiver tells it
            // apart by the View argument.
            ivCloumnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, getLayoutPosition());
                }
            });
        }

        /**
         * Chooses slot and row visibility from list.size() and loads pictures in list order, index
         * k into ivAdk. Unused slots in a shown row are INVISIBLE, which keeps their space in that
         * row, and rows with no pictures are GONE. It needs at least one picture, which
         * onBindViewHolder guarantees.
         */
        private void showAds(List<CityofAreaCloumn.PicObject> list){
            // Sizes 1 to 8 each have their own case, and 9 or more share the default branch.
            switch (list.size()){
                // One picture fills only ivAd0, with ivAd1 and ivAd2 INVISIBLE. Slots inside the
                // GONE rows keep whatever visibility and image an earlier bind gave them, which
                // does not show while their rows are hidden.
                case 1:
                    llPic3.setVisibility(View.GONE);
                    llPic6.setVisibility(View.GONE);
                    ivAd0.setVisibility(View.VISIBLE);
                    ivAd1.setVisibility(View.INVISIBLE);
                    ivAd2.setVisibility(View.INVISIBLE);
                    // Every load uses the same chain. icon_circle_ledian is shown while loading
                    // and on failure, dontAnimate skips the cross-fade, and DiskCacheStrategy.NONE
                    // writes nothing to Glide's disk cache, so a picture no longer in memory is
                    // downloaded again. into() on a reused ImageView replaces any request still
                    // pending for it from an earlier position.
                    Glide.with(context).load(list.get(0).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd0);
                    break;
                // Two pictures fill ivAd0 and ivAd1 and leave ivAd2 INVISIBLE, so the two shown
                // images keep their places in the first row.
                case 2:
                    llPic3.setVisibility(View.GONE);
                    llPic6.setVisibility(View.GONE);
                    ivAd0.setVisibility(View.VISIBLE);
                    ivAd1.setVisibility(View.VISIBLE);
                    ivAd2.setVisibility(View.INVISIBLE);
                    Glide.with(context).load(list.get(0).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd0);
                    Glide.with(context).load(list.get(1).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd1);
                    break;
                // Three pictures fill the first group completely, and the lower rows are still
                // GONE.
                case 3:
                    llPic3.setVisibility(View.GONE);
                    llPic6.setVisibility(View.GONE);
                    ivAd0.setVisibility(View.VISIBLE);
                    ivAd1.setVisibility(View.VISIBLE);
                    ivAd2.setVisibility(View.VISIBLE);
                    Glide.with(context).load(list.get(0).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd0);
                    Glide.with(context).load(list.get(1).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd1);
                    Glide.with(context).load(list.get(2).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd2);
                    break;
                // With four pictures only ivAd3 is shown in the second group. ivAd4 and ivAd5 are
                // INVISIBLE, as case 5 leaves its single unused slot.
                case 4:
                    // The second row appears from here on, and the third row stays GONE until
                    // there are seven pictures.
                    llPic3.setVisibility(View.VISIBLE);
                    llPic6.setVisibility(View.GONE);
                    ivAd0.setVisibility(View.VISIBLE);
                    ivAd1.setVisibility(View.VISIBLE);
                    ivAd2.setVisibility(View.VISIBLE);
                    ivAd3.setVisibility(View.VISIBLE);
                    ivAd4.setVisibility(View.INVISIBLE);
                    ivAd5.setVisibility(View.INVISIBLE);
                    Glide.with(context).load(list.get(0).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd0);
                    Glide.with(context).load(list.get(1).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd1);
                    Glide.with(context).load(list.get(2).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd2);
                    Glide.with(context).load(list.get(3).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd3);
                    break;
                // Five pictures put two in the second row and leave ivAd5 INVISIBLE.
                case 5:
                    llPic3.setVisibility(View.VISIBLE);
                    llPic6.setVisibility(View.GONE);
                    ivAd0.setVisibility(View.VISIBLE);
                    ivAd1.setVisibility(View.VISIBLE);
                    ivAd2.setVisibility(View.VISIBLE);
                    ivAd3.setVisibility(View.VISIBLE);
                    ivAd4.setVisibility(View.VISIBLE);
                    ivAd5.setVisibility(View.INVISIBLE);
                    Glide.with(context).load(list.get(0).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd0);
                    Glide.with(context).load(list.get(1).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd1);
                    Glide.with(context).load(list.get(2).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd2);
                    Glide.with(context).load(list.get(3).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd3);
                    Glide.with(context).load(list.get(4).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd4);
                    break;
                // Six pictures fill both of the first two rows, and llPic6 stays GONE.
                case 6:
                    llPic3.setVisibility(View.VISIBLE);
                    llPic6.setVisibility(View.GONE);
                    ivAd0.setVisibility(View.VISIBLE);
                    ivAd1.setVisibility(View.VISIBLE);
                    ivAd2.setVisibility(View.VISIBLE);
                    ivAd3.setVisibility(View.VISIBLE);
                    ivAd4.setVisibility(View.VISIBLE);
                    ivAd5.setVisibility(View.VISIBLE);
                    Glide.with(context).load(list.get(0).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd0);
                    Glide.with(context).load(list.get(1).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd1);
                    Glide.with(context).load(list.get(2).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd2);
                    Glide.with(context).load(list.get(3).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd3);
                    Glide.with(context).load(list.get(4).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd4);
                    Glide.with(context).load(list.get(5).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd5);
                    break;
                // Seven pictures open the third row with only ivAd6; ivAd7 and ivAd8 are
                // INVISIBLE.
                case 7:
                    llPic3.setVisibility(View.VISIBLE);
                    llPic6.setVisibility(View.VISIBLE);
                    ivAd0.setVisibility(View.VISIBLE);
                    ivAd1.setVisibility(View.VISIBLE);
                    ivAd2.setVisibility(View.VISIBLE);
                    ivAd3.setVisibility(View.VISIBLE);
                    ivAd4.setVisibility(View.VISIBLE);
                    ivAd5.setVisibility(View.VISIBLE);
                    ivAd6.setVisibility(View.VISIBLE);
                    // ivAd7 and ivAd8 are set INVISIBLE explicitly, because a holder reused from a
                    // nine-picture record would still have them VISIBLE with old images.
                    ivAd7.setVisibility(View.INVISIBLE);
                    ivAd8.setVisibility(View.INVISIBLE);
                    Glide.with(context).load(list.get(0).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd0);
                    Glide.with(context).load(list.get(1).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd1);
                    Glide.with(context).load(list.get(2).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd2);
                    Glide.with(context).load(list.get(3).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd3);
                    Glide.with(context).load(list.get(4).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd4);
                    Glide.with(context).load(list.get(5).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd5);
                    Glide.with(context).load(list.get(6).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd6);
                    break;
                // Eight pictures show ivAd6 and ivAd7 in the third row, and ivAd8 is INVISIBLE.
                case 8:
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
                    Glide.with(context).load(list.get(0).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd0);
                    Glide.with(context).load(list.get(1).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd1);
                    Glide.with(context).load(list.get(2).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd2);
                    Glide.with(context).load(list.get(3).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd3);
                    Glide.with(context).load(list.get(4).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd4);
                    Glide.with(context).load(list.get(5).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd5);
                    Glide.with(context).load(list.get(6).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd6);
                    Glide.with(context).load(list.get(7).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd7);
                    break;
                // Only lists of nine or more pictures reach this branch from onBindViewHolder. All
                // nine slots are shown and filled from indices 0 to 8, and any picture from index
                // 9 on is not displayed; for example, a list of 12 shows its first nine and leaves
                // out the last three.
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
                    Glide.with(context).load(list.get(0).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd0);
                    Glide.with(context).load(list.get(1).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd1);
                    Glide.with(context).load(list.get(2).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd2);
                    Glide.with(context).load(list.get(3).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd3);
                    Glide.with(context).load(list.get(4).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd4);
                    Glide.with(context).load(list.get(5).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd5);
                    Glide.with(context).load(list.get(6).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd6);
                    Glide.with(context).load(list.get(7).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd7);
                    // The ninth slot gets index 8, the last one the grid can hold.
                    Glide.with(context).load(list.get(8).getPicUrl())
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivAd8);
                    break;
            }
        }

    }
}
