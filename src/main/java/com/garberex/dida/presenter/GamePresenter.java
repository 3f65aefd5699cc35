/*
 * Serves a game screen: loading game types, a recommended list alongside frequently played games,
 * and a paged game list filtered by pinyin title. It also sends two posts that record a frequently
 * played game and a match result. Each call passes an anonymous IResultListener to GameModel,
 * where code "0" means success and other codes go to ResultUtil.action. The three loads parse
 * datas through a JSON round trip and route errors and null results to ResultUtil.errorAction.
 * Only getRecommendList and getGameList show a loading message, which is cleared in requestFinish.
 * The two posts leave their error, null-result and finish callbacks empty.
 */
package com.garberex.dida.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garberex.dida.entity.Game;
import com.garberex.dida.entity.GameType;
import com.garberex.dida.entity.Result;
import com.garberex.dida.entity.ResultUtil;
import com.garberex.dida.listener.IResultListener;
import com.garberex.dida.model.GameModel;
import com.garberex.dida.model.modelInterface.IGameModel;
import com.garberex.dida.presenter.viewInterface.IGameView;

import java.util.ArrayList;
import java.util.List;

public class GamePresenter implements IGameView.IGamePresenter {

    private IGameView.View view;
    private IGameModel model;

    public GamePresenter(IGameView.View view) {
        this.view = view;
        this.model = new GameModel();
    }

    @Override
    public void getGameTypes(String uid) {
        // No loading message is shown for game types, so the requestFinish callback below has
        // nothing to cancel.
        model.getGameTypes(uid, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    List<GameType> gameTypes = new ArrayList<>();
                    // Datas is expected to be a plain JSON array of types, parsed directly into
                    // GameType entries.
                    gameTypes = JSON.parseArray(JSON.toJSONString(result.getDatas()), GameType.class);
                    view.getGameTypesSuccess(gameTypes);

                } else {
                    if (ResultUtil.action(view, result)) {

                    }
                }
            }

            @Override
            public void requestError(Throwable e) {
                ResultUtil.errorAction(view, e);
            }

            @Override
            public void resultIsNull() {
                ResultUtil.errorAction(view);
            }

            @Override
            public void requestFinish() {

            }
        });
    }

    @Override
    public void getRecommendList(String uid, int pageNum) {
        view.showLoading("正在加载...");
        model.getRecommendList(uid, pageNum, new IResultListener() {
            @Override
            public void success(Result result) {
                // One response yields two lists: games_tj comes from datas.recommendList.list, and
                // games_often from datas.oftenGameList. For example,
                // {"recommendList":{"list":[a,b]},"oftenGameList":[c]} gives games_often [c] and
                // games_tj [a,b]. A missing key leaves that list empty, and the view always
                // receives both lists.
                if (TextUtils.equals(result.getCode(), "0")) {
                    List<Game> games_often = new ArrayList<>();
                    List<Game> games_tj = new ArrayList<>();
                    JSONObject datas = JSON.parseObject(JSON.toJSONString(result.getDatas()));
                    if (datas != null && datas.containsKey("recommendList")) {
                        JSONObject jsonObject = datas.getJSONObject("recommendList");
                        // The recommended games sit one level deeper, inside the recommendList
                        // object, whereas oftenGameList is an array directly under datas.
                        if (jsonObject != null && jsonObject.containsKey("list")) {
                            games_tj = JSON.parseArray(jsonObject.getString("list"), Game.class);
                        }
                    }
                    if (datas != null && datas.containsKey("oftenGameList")) {
                        games_often = JSON.parseArray(datas.getString("oftenGameList"), Game.class);
                    }
                    // The arguments are in the order frequent, then recommended, which is the
                    // reverse of how they are parsed above.
                    view.getRecommendListSuccess(games_often, games_tj);

                } else {
                    if (ResultUtil.action(view, result)) {

                    }
                }
            }

            @Override
            public void requestError(Throwable e) {
                ResultUtil.errorAction(view, e);
            }

            @Override
            public void resultIsNull() {
                ResultUtil.errorAction(view);
            }

            @Override
            public void requestFinish() {
                view.cancelLoading();
            }
        });
    }

    @Override
    public void getGameList(String uid, String pinyinTitle, int page) {
        view.showLoading("正在加载...");
        model.getGameList(uid, pinyinTitle, page, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    List<Game> games = new ArrayList<>();
                    JSONObject datas = JSON.parseObject(JSON.toJSONString(result.getDatas()));
                    // If datas is null or lacks "list", the empty games list is passed, so the
                    // view still gets a callback for the requested page.
                    if (datas != null && datas.containsKey("list")) {
                        games = JSON.parseArray(datas.getString("list"), Game.class);
                    }
                    view.getGameListSuccess(games);

                } else {
                    if (ResultUtil.action(view, result)) {

                    }
                }
            }

            @Override
            public void requestError(Throwable e) {
                ResultUtil.errorAction(view, e);
            }

            @Override
            public void resultIsNull() {
                ResultUtil.errorAction(view);
            }

            @Override
            public void requestFinish() {
                view.cancelLoading();
            }
        });
    }

    @Override
    public void addOftenGame(String uid, String gameName, String typeName) {
        // No loading message is shown; only success and non-zero codes reach the view, so a
        // request error or null result produces no view call.
        model.addOftengame(uid, gameName, typeName, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {
                    view.addOftenGameSuccess();
                } else {
                    ResultUtil.action(view, result);
                }
            }

            @Override
            public void requestError(Throwable e) {

            }

            @Override
            public void resultIsNull() {

            }

            @Override
            public void requestFinish() {

            }
        });
    }

    @Override
    public void ledianRecode(String uid, String player1, String player2, short win, short lose) {
        // Sends two player names with win and lose counts as shorts. Success triggers no view
        // call; only a non-zero code reaches the view, through ResultUtil.action.
        model.ledianRecord(uid, player1, player2, win, lose, new IResultListener() {
            @Override
            public void success(Result result) {
                if (TextUtils.equals(result.getCode(), "0")) {

                } else {
                    ResultUtil.action(view, result);
                }
            }

            @Override
            public void requestError(Throwable e) {

            }

            @Override
            public void resultIsNull() {

            }

            @Override
            public void requestFinish() {

            }
        });
    }
}
