/*
 * Contract for commission withdrawal: the presenter asks for a user's extraction type and the view
 * receives it as a string.
 */
package com.garberex.dida.presenter.viewInterface;

import com.garberex.dida.base.BaseView;

/**
 * 佣金提现
 */

public interface IUserMoneyView {
    interface View extends BaseView{
        void getExtractMoneyTypeSuccess(String type);
    }

    interface IUserMoneyPresenter{
        void getExtractMoneyType(String userId);
    }
}
