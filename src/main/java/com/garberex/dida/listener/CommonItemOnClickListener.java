package com.garberex.dida.listener;

import android.view.View;

/**
 * Click on a list row.
 */
public interface CommonItemOnClickListener {
    void onItemClick(View view, int position);
}
