package com.garberex.dida.entity;

/**
 * Reply of every API call: code "0" means success, msg is the server's text, datas the payload.
 */
public class Result {
    private String code;
    private String msg;
    private Object datas;

    public Result() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getDatas() {
        return datas;
    }

    public void setDatas(Object datas) {
        this.datas = datas;
    }
}
