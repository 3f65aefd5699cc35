/*
 * Holds seven String fields of a recharge reply behind a no-argument constructor and plain getters
 * and setters; nothing is validated, and a field that is never set stays null.
 */
package com.garberex.dida.entity;

/**
 * Payment data of a recharge: Alipay order string or WeChat pay fields.
 */
public class RechargeResult {
    /**
     * The Alipay alternative is this one string; the six fields below together make up the WeChat
     * alternative.
     */
    private String alipay_result;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String nonce_str;
    /**
     * Held as text rather than a number, so its format is whatever the setter received.
     */
    private String timestamp;
    private String sign;

    public RechargeResult() {
    }

    public String getAlipay_result() {
        return alipay_result;
    }

    public void setAlipay_result(String alipay_result) {
        this.alipay_result = alipay_result;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
