/*
 * Shows either messages or notices in one RecyclerView and switches between them with a mode
 * field. setData and setNtData each store their list and set the mode; getItemViewType returns
 * that mode for every position, so all rows share one layout and one holder class at a time.
 * getItemCount counts only the active list, so the other list is kept but not shown. A row click
 * reports its position and the current mode to a listener that each holder receives when it is
 * created.
 */
package com.garberex.dida.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garberex.dida.R;
import com.garberex.dida.entity.Message;
import com.garberex.dida.entity.Notice;
import com.garberex.dida.listener.CommonItemOnClickListener2;
import com.garberex.dida.utils.DateUtil;

import java.util.List;

public class MessagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private CommonItemOnClickListener2 listener;
    private Context context;
    private List<Message> msgData;
    private List<Notice> ntData;
    /**
     * Read by getItemViewType, getItemCount and both click handlers; 0 selects msgData and any
     * other value selects ntData.
     */
    private int type = 0;//0 message.1 notice

    public MessagesAdapter(Context context) {
        this.context = context;

    }

    public void setOnClickListener(CommonItemOnClickListener2 listener) {
        this.listener = listener;
    }

    public void setData(List<Message> data) {
        this.msgData = data;
        this.type = 0;
        this.notifyDataSetChanged();
    }

    /**
     * The mode change alters the view type, so RecyclerView builds notice holders instead of
     * reusing message holders when it rebinds.
     */
    public void setNtData(List<Notice> data) {
        this.ntData = data;
        this.type = 1;
        this.notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        // View type 0 creates a message holder and any other value creates a notice holder,
        // matching the branch in onBindViewHolder. The listener is captured here, so it must be
        // set before rows are first created.
        return viewType == 0 ? new MessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_adapter, parent, false), listener) :
                new NoticeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_note_adapter, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branching on the same view type that onCreateViewHolder used keeps each cast matched to
        // the holder class that was actually built.
        if (getItemViewType(position) == 0) {
            final Message message = msgData.get(position);
            ((MessageViewHolder) holder).mTitle.setText(message.getTitle());
            // Type 1 gets icon_tongzhi; type 2 and any other value get icon_tixing.
            switch (message.getType()) {
                case 1:
                    ((MessageViewHolder) holder).ivPhoto.setImageResource(R.drawable.icon_tongzhi);
                    break;
                case 2:
                    ((MessageViewHolder) holder).ivPhoto.setImageResource(R.drawable.icon_tixing);
                    break;
                default:
                    ((MessageViewHolder) holder).ivPhoto.setImageResource(R.drawable.icon_tixing);
                    break;
            }
            ((MessageViewHolder) holder).tvContent.setText(message.getMsgTxt());
            ((MessageViewHolder) holder).mTime.setText(DateUtil.long2time2(message.getCreateTime()));
        } else {
            final Notice notice = ntData.get(position);
            ((NoticeViewHolder) holder).mTitle.setText(notice.getTitle());
            // Removes every "%" from the notice text before showing it, for example "50% off"
            // becomes "50 off".
            if(notice.getNotice().contains("%"))
                ((NoticeViewHolder) holder).tvContent.setText(notice.getNotice().replace("%",""));
            else ((NoticeViewHolder) holder).tvContent.setText(notice.getNotice());
            ((NoticeViewHolder) holder).mTime.setText(DateUtil.long2time2(notice.getCreateTime()));
        }

    }

    @Override
    public int getItemViewType(int position) {
        return type;
    }

    @Override
    public int getItemCount() {
        // If the list for the active mode is null, the adapter reports 0 rows.
        int num = 0;
        if (type == 0) {
            if (msgData != null)
                num = msgData.size();
        } else {
            if (ntData != null)
                num = ntData.size();
        }
        return num;
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {
        public int position;
        private TextView mTitle;
        private TextView mTime;
        private TextView tvContent;
        private ImageView ivPhoto;

        public MessageViewHolder(View view, final CommonItemOnClickListener2 listener) {
            super(view);
            ivPhoto = (ImageView) view.findViewById(R.id.iv_photo);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            mTime = (TextView) view.findViewById(R.id.tv_time);
            mTitle = (TextView) view.findViewById(R.id.tv_title);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Sends the adapter's current mode rather than a type stored in the holder;
                    // the setters change the mode and the rows together, so the two agree after
                    // each redraw.
                    listener.onItemClick2(v, getLayoutPosition(), type);
                }
            });
        }
    }

    class NoticeViewHolder extends RecyclerView.ViewHolder {
        public int position;
        private TextView mTitle;
        private TextView mTime;
        private TextView tvContent;
        private ImageView ivPhoto;


        public NoticeViewHolder(View view, final CommonItemOnClickListener2 listener) {
            super(view);
            ivPhoto = (ImageView) view.findViewById(R.id.iv_photo);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            mTime = (TextView) view.findViewById(R.id.tv_time);
            mTitle = (TextView) view.findViewById(R.id.tv_title);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    listener.onItemClick2(v, getLayoutPosition(), type);

                }
            });
        }
    }
}
