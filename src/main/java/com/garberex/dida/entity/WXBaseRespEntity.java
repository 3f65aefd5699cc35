package com.garberex.dida.entity;

/**
 * WeChat auth response; code is the auth code.
 */
public class WXBaseRespEntity {
    private String code;

    public WXBaseRespEntity() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
