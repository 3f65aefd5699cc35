package com.garberex.dida.listener;

import android.view.View;

/**
 * Click on a list row, with the row's type.
 */
public interface CommonItemOnClickListener2 {
    void onItemClick2(View view, int position, int type);
}
