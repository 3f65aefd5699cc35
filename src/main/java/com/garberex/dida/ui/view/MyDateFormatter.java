/*
 * Turns an axis value into a label by truncating it to a list index, e.g. 2.7 reads the label at
 * index 2; a null list or an index at or past the end gives an empty string.
 */
package com.garberex.dida.ui.view;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class MyDateFormatter implements IAxisValueFormatter {
    private List<String> laberstrs;
    private float offset;
    public MyDateFormatter(List<String> laberstr, float offset) {
        laberstrs=laberstr;
        this.offset = offset;
    }
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index=(int)value;
        return laberstrs!=null&&index<laberstrs.size()?laberstrs.get(index):"";
    }
}
