/*
 * Declares the profile contract: user info, account and file upload requests by user id. Each has
 * a callback for its payload: UserInfo, UserAccount, or a list of ImgOss.
 */
package com.garberex.dida.presenter.viewInterface;

import com.garberex.dida.base.BaseView;
import com.garberex.dida.entity.ImgOss;
import com.garberex.dida.entity.UserAccount;
import com.garberex.dida.entity.UserInfo;

import java.io.File;
import java.util.List;

/**
 * 我的
 */

public interface IMineView {
    interface View extends BaseView{
        void getUserInfoSuccess(UserInfo userInfo);
        void getMyAccountSuccess(UserAccount ui);
        void uploadRedPacketOSSSuccess(List<ImgOss> list);

    }

    interface IMinePresenter {
        void getUserInfo(String userid);
        void getMyAccount(String userId);
        /**
         * An int type travels with the file list; its meaning is not defined in this interface.
         */
        void  uploadRedPacketOSS(String userId , int type , List<File>files);

    }
}
