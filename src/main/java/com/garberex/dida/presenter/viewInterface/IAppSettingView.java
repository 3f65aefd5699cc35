/*
 * Declares a version check contract: the presenter request takes a version code and a type, and
 * the view callback receives a code, a url and an info string.
 */
package com.garberex.dida.presenter.viewInterface;

import com.garberex.dida.base.BaseView;

public interface IAppSettingView {
    interface View extends BaseView {
        void checkNewVersionSuccess(String code, String url, String info);
    }

    interface IAppSettingPresenter {
        void checkNewVersion(String code, String type);
    }
}
