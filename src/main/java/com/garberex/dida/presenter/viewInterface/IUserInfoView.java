/*
 * Contract for editing personal info. The presenter loads the user, updates the head image, binds
 * payment info, sends a message code and binds a mobile number. The view gets a success callback
 * for each of these except sendMessage.
 */
package com.garberex.dida.presenter.viewInterface;

import com.garberex.dida.base.BaseView;
import com.garberex.dida.entity.UserInfo;

/**
 * 个人信息修改
 */

public interface IUserInfoView {

    interface View extends BaseView{
        void getUserInfoSuccess(UserInfo userInfo);
        void updateUserSuccess(String head);
        void bandPayInfoSuccess();
        void bandMobileSuccess(String mobile);
    }
    interface IUserInfoPresenter{
        void getUserInfo(String userId);
        void updateUser(String user_id, String head_img_url);
        void bandPayInfo(String userId,String code,String name, String account);
        void sendMessage(String userId, String mobile);
        void bandMobile(String user_id, String mobile,String message_code);

    }
}
