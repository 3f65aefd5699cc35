/*
 * Contract for the welcome screen: the presenter sends a user's um_token, and the view is told
 * when the update succeeds.
 */
package com.garberex.dida.presenter.viewInterface;

import com.garberex.dida.base.BaseView;

public interface IWelcomeView {

    interface View extends BaseView{
        void updateUmtokenSuccess();
    }

    interface IWelcomePresenter{
        void updateUmtoken(String user_id, String um_token);
    }
}
