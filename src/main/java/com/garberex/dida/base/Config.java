package com.garberex.dida.base;

/**
 * Fixed app values.
 */
public class Config {
    /** Alipay red-packet code copied to the clipboard before Alipay is launched. */
    public static final String Alipay_Redpacket = "YOUR_ALIPAY_REDPACKET_CODE";
}
