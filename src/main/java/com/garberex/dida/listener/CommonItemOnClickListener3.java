package com.garberex.dida.listener;

import android.view.View;

import com.garberex.dida.entity.Game;

/**
 * Click on a game row, with the row's game.
 */
public interface CommonItemOnClickListener3<T extends Game> {
    void onItemClick3(View view, int position, T game);
}
