/*
 * Contract for a red-packet detail screen. The presenter opens a packet, checks or creates an
 * invite code, shares a link and requests ledian records. The view gets callbacks for the open
 * result, the code check and the created code.
 */
package com.garberex.dida.presenter.viewInterface;

import android.content.Context;

import com.garberex.dida.base.BaseView;
import com.garberex.dida.listener.IResultListener;

/**
 * 红包详细ui层抽象
 */

public interface IRedPacketTDView {
    interface View extends BaseView {
        void openRedPacketSuccess(String message, double amount, int shouldWave, String shareUrl, double red_packet_max_extractable_amount);
        void checkCodeSuccess();
        void createCodeSuccess(String invite_code);
    }

    interface IRedPacketTDPresenter {
        void openRedPacket(String user_id, String red_packet_id);
        void shareUrl(Context context, String title, String dec, String shareUrl, String picUrl, int type, IResultListener pListener);
        void checkCode(String user_id, String invite_code);
        void createCode(String user_id);
        /**
         * ledianRecord has no matching View callback, and shareUrl takes an IResultListener
         * argument instead of one.
         */
        void ledianRecord(String user_id, int pageNo, int pageSize, int type);
    }
}
