/*
 * Declares adding a rated comment to a notice and fetching that notice's comments by page and
 * size.
 */
package com.garberex.dida.model.modelInterface;

import com.garberex.dida.listener.IResultListener;

public interface ICityUserCloumnModel {
    void addComment(String diandiToken, String noticeId, int rating, String content, IResultListener listener);

    void getCommentList(String diandiToken, String noticeId, int page, int size, IResultListener listener);

}
