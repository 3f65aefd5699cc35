/*
 * Contract for the apprentice list screen. The presenter requests a page of invited users and the
 * coin totals from apprentices. The view receives the page with its paging numbers and two string
 * totals.
 */
package com.garberex.dida.presenter.viewInterface;

import com.garberex.dida.base.BaseView;
import com.garberex.dida.entity.InviteUser;

import java.util.List;

/**
 * 徒弟列表
 */

public interface IStudentListView {

    interface View extends BaseView{
        void getMyListInvitedUserSuccess(int pageNo, int pageSize, int totalCount, List<InviteUser> inviteUserList);


        void getCoinMyApprenticesSuccess(String ledian_coin,String ledian_cash);
    }

    interface IStudentListPresenter{
        void getMyListInvitedUser(String user_id, int pageNo);
        void getCoinMyApprentices(String user_id);
    }
}
