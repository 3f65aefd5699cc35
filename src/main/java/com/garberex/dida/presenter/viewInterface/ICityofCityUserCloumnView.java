/*
 * Declares the comment contract for a user column: the presenter pages comments and adds one, and
 * the view gets the list or a success signal.
 */
package com.garberex.dida.presenter.viewInterface;

import com.garberex.dida.base.BaseView;
import com.garberex.dida.entity.CloumnComment;

import java.util.List;

/**
 * 城池用户专栏
 */

public interface ICityofCityUserCloumnView {
    interface View extends BaseView {
        void getCommentListSuccess(List<CloumnComment> list);

        void addCommentSuccess();
    }

    interface ICityUserCloumnPresenter {
        /**
         * columnId is an int here, while addComment identifies its target by a String noticeId.
         */
        void getCommentList(String type, String userid, int columnId, int page);

        void addComment(String userId, String noticeId, int comment, String token);
    }
}
