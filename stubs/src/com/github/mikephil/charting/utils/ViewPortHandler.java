// Stand-in for MPAndroidChart's ViewPortHandler: holds the chart's drawing area and its allowed
// zoom range. This chart draws unzoomed, so the scale limits are only kept.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    private final RectF mContentRect = new RectF();
    private float mMinScaleX = 1f;
    private float mMaxScaleX = Float.MAX_VALUE;
    private float mMinScaleY = 1f;
    private float mMaxScaleY = Float.MAX_VALUE;

    public RectF getContentRect() {
        return mContentRect;
    }

    public void setMinMaxScaleX(float minScaleX, float maxScaleX) {
        mMinScaleX = minScaleX;
        mMaxScaleX = maxScaleX;
    }

    public void setMinMaxScaleY(float minScaleY, float maxScaleY) {
        mMinScaleY = minScaleY;
        mMaxScaleY = maxScaleY;
    }
}
