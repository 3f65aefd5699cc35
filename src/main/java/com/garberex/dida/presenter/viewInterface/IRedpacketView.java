/*
 * Contract for creating one's own red packet. The presenter uploads image files and saves the
 * packet. The view receives the uploaded image list and the saved packet's id, message and share
 * link.
 */
package com.garberex.dida.presenter.viewInterface;

import com.garberex.dida.base.BaseView;
import com.garberex.dida.entity.ImgOss;
import com.garberex.dida.entity.Position;

import java.io.File;
import java.util.List;

/**
 * 新增自己红包
 */

public interface IRedpacketView {
    interface View extends BaseView {
        void saveRedPacketSuccess(String red_packet_id,String message,String shareUrl);
        void uploadRedPacketOSSSuccess(List<ImgOss> uploadResultList);
    }

    interface IRedpacketPresenter {
        /**
         * amount and count are passed as strings rather than numbers, so their parsing and
         * checking fall to the implementation.
         */
        void saveRedPacket(String owner_user_id, String remark, String post_msg, String amount, String count, boolean isRandom,
                           String red_image_url, boolean activity_flag, int tag, int validity_days,
                           Position position, String address, List<Long> playlist_ids);

        void uploadRedPacketOSS(String user_id, int oss_type, List<File> img_files);
    }
}
