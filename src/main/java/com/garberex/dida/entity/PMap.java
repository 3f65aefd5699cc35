/*
 * Builds a region tree in which each node has a name and a list of child nodes of the same type,
 * so levels nest without a fixed depth. A leaf may have a null or empty downList.
 */
package com.garberex.dida.entity;

import java.util.List;

/**
 * A region name with its sub-regions.
 */
public class PMap {
    private String upName;
    private List<PMap> downList;

    public PMap() {
    }

    public String getUpName() {
        return upName;
    }

    public void setUpName(String upName) {
        this.upName = upName;
    }

    public List<PMap> getDownList() {
        return downList;
    }

    public void setDownList(List<PMap> downList) {
        this.downList = downList;
    }
}
