/*
 * Shows picked images in a RecyclerView, with a trailing add tile while fewer than maxImgCount
 * images are shown. setImages copies the given list, appends an empty ImageItem as the add tile
 * when there is room and records that in isAdded, and getImages strips the tile off again. A tap
 * reports the image's index to the listener, or -1 for the add tile.
 */
package com.garberex.dida.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.garberex.dida.R;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {

    private OnRecyclerViewItemClickListener listener;
    private List<ImageItem> mData;
    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * 允许添加到加号图片的最大数量
     */
    private int maxImgCount;
    /**
     * True when the last entry of mData is the placeholder add tile rather than a real image.
     */
    private boolean isAdded;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public int getMaxImgCount() {
        return maxImgCount;
    }

    /**
     * Changing the limit does not add or drop the add tile until setImages runs again.
     */
    public void setMaxImgCount(int maxImgCount) {
        this.maxImgCount = maxImgCount;
    }

    public void setImages(List<ImageItem> data) {
        mData = new ArrayList<>(data);
        // getItemCount here is the count of copied images before the tile goes in; with a limit of
        // 9, 3 images give 4 rows ending in the add tile, while 9 images give 9 rows and no tile.
        if (getItemCount() < maxImgCount) {
            mData.add(new ImageItem());
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        // With the tile present, a new list without it is returned; without it, the adapter's own
        // list is returned, so editing that result changes what the adapter holds.
        return isAdded ? new ArrayList<>(mData.subList(0, mData.size() - 1)) : mData;
    }

    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount) {
        this.mContext = context;
        // Must be set before setImages, which compares the image count against it.
        this.maxImgCount = maxImgCount;
        // The inflater is taken once from the constructor context and reused for every row.
        mInflater = LayoutInflater.from(context);
        setImages(data);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SelectedPicViewHolder holder = new SelectedPicViewHolder(mInflater.inflate(R.layout.list_item_image, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView iv_img;
        private int clickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
        }

        public void bind(int position) {
            itemView.setOnClickListener(this);
            ImageItem item = mData.get(position);
            // When isAdded is true the add tile is always the last row, so only that row gets the
            // plus image.
            if (isAdded && position == getItemCount() - 1) {
                iv_img.setImageResource(R.drawable.icon_add_picture);
                // -1 tells the listener the add tile was tapped rather than an image.
                clickPosition = -1;
            } else {
                // Images with a non-negative addTime go through ImagePicker's loader, which needs
                // mContext to be an Activity because of the cast; the rest load with Glide and
                // skip the disk cache.
                if (item.addTime >= 0)
                    ImagePicker.getInstance().getImageLoader().displayImage((Activity) mContext, item.path, iv_img, 0, 0);
                else
                    Glide.with(mContext)
                            .load(item.path)
                            .placeholder(R.drawable.icon_circle_ledian)
                            .dontAnimate()
                            .error(R.drawable.icon_circle_ledian)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(iv_img);
                clickPosition = position;
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // Reports the clickPosition stored by the latest bind, not a position looked up at
                // tap time.
                listener.onItemClick(v, clickPosition);
            }
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
