/*
 * Contract for external login: the presenter checks an open id, head image and check type, and the
 * view receives either the user id and session token or an error.
 */
package com.garberex.dida.presenter.viewInterface;

import com.garberex.dida.base.BaseView;

/**
 * 微信登录接口层、
 */

public interface IWeChatLoginView {
    interface View extends BaseView{
        void loginSuccess(String userId, String user_session_token);

        void loginError();
    }
    interface LoginPresener{
        void otherLoginCheck(String openId, String head, int check_type);
    }
}
