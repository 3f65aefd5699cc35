/*
 * Shows red-packet records in a RecyclerView from one of two lists, message records or
 * notification records, chosen by the type field. setData and setNtData each store their list,
 * switch type to 0 or 1 and refresh, so only the list set last is displayed. getItemCount and
 * onBindViewHolder both read the list chosen by type, and every row uses the same item layout,
 * with the right-hand label and count text picked by type. Row clicks go to the listener with the
 * row position and the current type.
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
import com.garberex.dida.entity.RedpacketRecord;
import com.garberex.dida.listener.CommonItemOnClickListener2;
import com.garberex.dida.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 红包记录
 */
public class RedPacketRecordsAdapter extends RecyclerView.Adapter<RedPacketRecordsAdapter.RedPacketRecordViewHolder> {


    /**
     * Used by Glide in onBindViewHolder; if the adapter was built with null, it is taken from the
     * parent when the first holder is created.
     */
    private Context context;
    private List<RedpacketRecord> msgData; // 消息数据
    private List<RedpacketRecord> ntData; // 通知数据
    /**
     * Handed to each holder when it is created, so it must be set before rows are first laid out;
     * holders made earlier keep the listener they were built with.
     */
    private CommonItemOnClickListener2 listener;
    /**
     * Also returned as the view type for every position, so all rows shown at one time take the
     * same branch when bound.
     */
    private int type = 0; // 0：消息，1：通知

    public RedPacketRecordsAdapter(Context context) {
        this.context = context;
    }

    public void setOnClickListener(CommonItemOnClickListener2 listener){
        this.listener = listener;
    }


    public void setData(List<RedpacketRecord> data) {
        this.msgData = data;
        type = 0;
        notifyDataSetChanged();
    }

    public void setNtData(List<RedpacketRecord> data) {
        this.ntData = data;
        type = 1;
        notifyDataSetChanged();
    }
    @Override
    public RedPacketRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        return new RedPacketRecordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_redpacket_record, parent, false),listener);
    }

    @Override
    public void onBindViewHolder(RedPacketRecordViewHolder holder, int position) {
        RedpacketRecord item =null;
        // The position indexes the list picked by type, which is the same list whose size
        // getItemCount reported.
        if (getItemViewType(position) ==0)
            item = msgData.get(position);
        else
            item = ntData.get(position);


        // An empty username clears the title text.
        if (!StringUtils.isEmpty(item.getUsername()))
            holder.mTitle.setText(item.getUsername());
        else
            holder.mTitle.setText("");
        holder.mTime.setText(item.getCreateDateTime());
        holder.tvContent.setText(item.getMessage());


        // 加载图片
        Glide.with(context).load(item.getHeadPic())
                .placeholder(R.drawable.ic_launcher)
                .dontAnimate()
                .error(R.drawable.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(holder.ivPhoto);
        // Message rows show how many packets were grabbed out of the total, e.g. grabCount 3 and
        // count 10 give "3/10"; notification rows show the amount followed by 元, e.g. an amount of
        // 5.2 gives "5.2元".
        switch (getItemViewType(position)) {
            case 0:
                holder.tvTitleRight.setText("红包领取");
                holder.tvCount.setText(item.getGrabCount()+"/"+item.getCount());
                break;
            case 1:
                holder.tvTitleRight.setText("获得金额");
                holder.tvCount.setText(item.getAmount()+"元");
                break;
            // The setters only ever set type to 0 or 1, so this branch just repeats the message
            // display as a fallback.
            default:
                holder.tvTitleRight.setText("红包领取");
                holder.tvCount.setText(item.getGrabCount()+"/"+item.getCount());
                break;
        }
    }


    @Override
    public int getItemViewType(int position) {
        return type;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // Only the active list is counted, and a null list gives zero rows, so setting one list
        // never shows the other list's entries.
        if (type == 0) {
            count = (msgData == null) ? 0 : msgData.size();
        } else {
            count = (ntData == null) ? 0 : ntData.size();
        }
        return count;
    }


    /**
     * Looks up the row views of item_redpacket_record once per holder, so binding only has to set
     * text and images.
     */
    class RedPacketRecordViewHolder extends RecyclerView.ViewHolder {
        public int position; //当前viewHolder对应位置
        private TextView mTitle; //标题
        private CircleImageView ivPhoto; //图标
        private TextView tvContent; //内容
        private TextView mTime; //时间
        private TextView tvTitleRight; //右边标题
        private TextView tvCount; //数量

        public RedPacketRecordViewHolder(View itemView,CommonItemOnClickListener2 listener) {
            super(itemView);
            ivPhoto = (CircleImageView) itemView.findViewById(R.id.iv_photo);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            mTime = (TextView) itemView.findViewById(R.id.tv_time);
            mTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvTitleRight = (TextView) itemView.findViewById(R.id.tv_title_right);
            tvCount = (TextView) itemView.findViewById(R.id.tv_count);


            // getLayoutPosition is read at click time, so the index matches where the row sits
            // now; type is also the adapter's value at click time, not at bind time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //调用自定义的单击监听事件
                    listener.onItemClick2(v, getLayoutPosition(),type); //传递type，因为可能点击消息、通知两处地方
                }
            });
        }


    }
    /**
     * Looks up the photo, content, time and title views by the same ids as the record holder, with
     * the photo as a plain ImageView, and forwards clicks in the same way.
     */
    class NoticeViewHolder extends RecyclerView.ViewHolder {
        public int position; //当前viewHolder对应位置
        private TextView mTitle; //标题
        private ImageView ivPhoto; //图标
        private TextView tvContent; //内容
        private TextView mTime; //时间

        public NoticeViewHolder(View itemView,CommonItemOnClickListener2 listener) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            mTime = (TextView) itemView.findViewById(R.id.tv_time);
            mTitle = (TextView) itemView.findViewById(R.id.tv_title);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //调用自定义的单击监听事件
                    listener.onItemClick2(v, getLayoutPosition(),type); //传递type，因为可能点击消息、通知两处地方
                }
            });
        }


    }
}
