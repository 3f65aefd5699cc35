/*
 * Declares the comment contract for a user column: the presenter pages comments and adds one
 * comment, and the view gets the list or a success signal.
 */
package com.garberex.dida.presenter.viewInterface;

import com.garberex.dida.base.BaseView;
import com.garberex.dida.entity.CloumnComment;

import java.util.List;

/**
 * 一方城池用户专栏
 */

public interface ICityofAreaUserCloumnView {
    interface View extends BaseView{
        void getCommentListSuccess(List<CloumnComment> list);
        void addCommentSuccess();
    }

    interface ICityUserCloumnPresenter {
        /**
         * Here noticeId is an int, while addComment below takes noticeId as a String, so callers
         * holding one form must convert it.
         */
        void getCommentList(String type , String userid , int noticeId ,int page);
        void addComment(String userId , String noticeId , int comment , String token);
    }
}
