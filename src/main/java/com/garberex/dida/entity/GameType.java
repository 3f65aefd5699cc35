/*
 * A category held as an id and a display label, both Strings; a plain bean with no logic.
 */
package com.garberex.dida.entity;

/**
 * A game category.
 */
public class GameType {
    private String id;
    private String type;

    public GameType() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
