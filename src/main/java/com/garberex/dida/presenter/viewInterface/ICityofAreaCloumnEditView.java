/*
 * Declares the contract for editing a column: uploading pictures, and adding, updating or deleting
 * a user notice. Each view callback reports success only and has no failure counterpart here. The
 * update request takes the same fields as the add request plus a noticeId.
 */
package com.garberex.dida.presenter.viewInterface;

import com.garberex.dida.base.BaseView;
import com.garberex.dida.entity.ImgOss;

import java.io.File;
import java.util.List;

/**
 * 一方城池栏目编辑
 */

public interface ICityofAreaCloumnEditView {
    interface View extends BaseView{
        void uploadRedPacketOSSSuccess(List<ImgOss> list);
        void addUserNoticeSuccess();
        void updateUserNoticeSuccess();
        void delUserNoticeSuccess();
    }
    interface ICityCloumnEditPresenter {
        /**
         * Takes an int count alongside the file list; the interface does not tie the two together,
         * so callers decide how count relates to files.
         */
        void uploadCloumPicsOSS(String userId , int count , List<File> files);
        void addUserNotice(String userId , String token , String title , int priceType , int co_lockId, List<Long> assetsIds , String noticeText);
        /**
         * The noticeId comes third, between token and title, so an add call cannot be turned into
         * an update by simply appending an argument.
         */
        void updateUserNotice(String userId , String token , String noticeId , String title , int priceType , int co_lockId, List<Long> assetsIds , String noticeText);
        void delUserNotice(String userId , String token , String noticeId);
    }
}
