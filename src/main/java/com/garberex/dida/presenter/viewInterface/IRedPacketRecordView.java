/*
 * Contract between a red-packet record screen and its presenter, covering received and sent
 * packets. Each request takes a user id, and the list requests also take a page number. Each list
 * callback carries a page with its size and total count. Each stat callback carries a count and
 * three amounts, all passed as strings, so formatting or parsing is left to the two sides.
 */
package com.garberex.dida.presenter.viewInterface;

import com.garberex.dida.base.BaseView;
import com.garberex.dida.entity.RedpacketRecord;

import java.util.List;

/**
 * 获取记录信息
 */

public interface IRedPacketRecordView {
    interface IRedPacketRecordPresenter {
        void getListReceive(String user_id, int pageNo);
        void statReceive(String user_id);
        void getListSend(String user_id, int pageNo);
        void statSend(String user_id);
    }

    interface View extends BaseView {
        void getListSendSuccess(int pageNo, int pageSize, int totalCount, List<RedpacketRecord> redpacketRecordResultList);
        void statSendSuccess(String count, String amount, String extracted_amount, String drawed_amount);
        void getListReceiveSuccess(int pageNo, int pageSize, int totalCount, List<RedpacketRecord> redpacketRecordResultList);
        void statReceiveSuccess(String count, String amount, String extracted_amount, String drawed_amount);
    }
}
