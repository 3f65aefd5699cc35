package com.garberex.dida.listener;

import android.view.View;

import com.garberex.dida.entity.MarketProduct;

/**
 * Click on a market product row, with the row's product.
 */
public interface CommonItemOnClickListener7 {
    void onItemClick7(View view, int position, MarketProduct product);
}
