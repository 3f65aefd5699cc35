/*
 * Wraps the three entries of a raw payment result map in typed getters.
 */
package com.garberex.dida.entity;

import java.util.Map;

/**
 * Result of an Alipay payment (resultStatus "9000" = paid).
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult() {
    }

    /**
     * Copies the resultStatus, result and memo entries. A key missing from the map leaves its
     * field null, and a null map throws NullPointerException.
     */
    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
