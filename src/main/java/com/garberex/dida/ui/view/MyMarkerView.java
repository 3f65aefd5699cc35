/*
 * Chart marker that writes the highlighted entry's y value into its tvContent text.
 */
package com.garberex.dida.ui.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.garberex.dida.R;

/**
 * Chart marker that shows the touched point's value in the layout's tvContent text.
 */
public class MyMarkerView extends MarkerView {

    private TextView tvContent;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        // The layout must contain tvContent, otherwise refreshContent fails on a null view.
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Float concatenation always prints a decimal, e.g. 3 shows as "3.0".
        tvContent.setText("" + e.getY());
        super.refreshContent(e, highlight);
    }
}
