/*
 * Shows a static layout under a fixed title, with no data loading, bindings or listeners.
 */
package com.garberex.dida.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;

public class LedianWechartActivity extends BaseActivity{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ledian_wechart);
        setTitleText("微信公众号");
    }
}
