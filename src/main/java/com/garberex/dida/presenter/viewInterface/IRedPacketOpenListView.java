/*
 * Contract for the list of users who opened a red packet: the presenter requests one page by
 * packet and owner, and the view receives that page with its paging numbers.
 */
package com.garberex.dida.presenter.viewInterface;

import com.garberex.dida.base.BaseView;
import com.garberex.dida.entity.OpenUser;

import java.util.List;

/**
 * 领取红包列表
 */

public interface IRedPacketOpenListView {
    interface View extends BaseView {
        void getMyListOpenRedPacketSuccess(int pageNo, int pageSize, int totalCount, List<OpenUser> openRedpacketResultList);
    }

    interface IRedPacketOpenListPresenter {
        void getMyListOpenRedPacket(String red_packet_id, String owner_user_id, int pageNo);
    }
}
