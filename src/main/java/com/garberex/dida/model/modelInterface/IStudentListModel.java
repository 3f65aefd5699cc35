/*
 * Declares a paged invited-user list and getCoinMyApprentices, which takes only the token.
 */
package com.garberex.dida.model.modelInterface;

import com.garberex.dida.listener.IResultListener;

public interface IStudentListModel {
    void getMyListInvitedUser(String diandiToken, int page, IResultListener listener);

    void getCoinMyApprentices(String diandiToken, IResultListener listener);
}
