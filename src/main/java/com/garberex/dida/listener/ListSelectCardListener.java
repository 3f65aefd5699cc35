package com.garberex.dida.listener;

import com.garberex.dida.entity.MyCardListResult;

/**
 * The card picked in a card list dialog.
 */
public interface ListSelectCardListener {
    void onSelecteClick(MyCardListResult card);
}
