/*
 * Declares the game screen contract: game types, game lists, recommendations, marking an
 * often-played game, and a ledianRecode report. Most requests have a success callback, but
 * ledianRecode has none.
 */
package com.garberex.dida.presenter.viewInterface;

import com.garberex.dida.base.BaseView;
import com.garberex.dida.entity.Game;
import com.garberex.dida.entity.GameType;

import java.util.List;

/**
 * 游戏
 */

public interface IGameView {
    interface View extends BaseView {
        void getGameTypesSuccess(List<GameType> list);

        void getGameListSuccess(List<Game> list);

        /**
         * Recommendations arrive as two separate game lists in one callback.
         */
        void getRecommendListSuccess(List<Game> list1, List<Game> list2);

        void addOftenGameSuccess();
    }

    interface IGamePresenter {
        void getGameTypes(String status);

        /**
         * gameId is an int here, while addOftenGame takes gameId as a String.
         */
        void getGameList(String type, String userId, int gameId);

        void getRecommendList(String status, int type);

        void addOftenGame(String gameId, String token, String userId);

        /**
         * data and gameStatus are short; Java does not narrow int literals in method calls, so
         * callers must cast, for example (short) 1.
         */
        void ledianRecode(String appId , String userId , String token , short data , short gameStatus);
    }
}
