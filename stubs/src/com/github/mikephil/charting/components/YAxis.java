// Stand-in for MPAndroidChart's YAxis; LineChart draws the left one on the left, the right one on
// the right, and a zero line when asked.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class YAxis extends AxisBase {

    private boolean mDrawZeroLine;
    private final int mZeroLineColor = Color.GRAY;

    public void setDrawZeroLine(boolean drawZeroLine) {
        mDrawZeroLine = drawZeroLine;
    }

    public boolean isDrawZeroLineEnabled() {
        return mDrawZeroLine;
    }

    public int getZeroLineColor() {
        return mZeroLineColor;
    }
}
