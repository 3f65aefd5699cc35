/*
 * Describes one game entry by its id, type, name, picture, introduction and URL, all Strings with
 * plain getters and setters. There is no logic, so an unset field reads null.
 */
package com.garberex.dida.entity;

/**
 * A game or news entry.
 */
public class Game {
    private String id;
    /**
     * Free-form String; nothing here checks that it matches any GameType.
     */
    private String gameType;
    private String gameName;
    private String gamePic;
    private String gameIntroduce;
    private String gameUrl;

    public Game() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGamePic() {
        return gamePic;
    }

    public void setGamePic(String gamePic) {
        this.gamePic = gamePic;
    }

    public String getGameIntroduce() {
        return gameIntroduce;
    }

    public void setGameIntroduce(String gameIntroduce) {
        this.gameIntroduce = gameIntroduce;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }
}
