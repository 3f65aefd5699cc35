package com.garberex.dida.utils;

/**
 * Card number checks.
 */
public class CheckIdCardUtils {

    /** True when cardNo is all digits and passes the Luhn check. */
    public static boolean checkBankCard(String cardNo) {
        if (cardNo == null || cardNo.length() < 2 || !cardNo.matches("\\d+")) {
            return false;
        }
        int sum = 0;
        boolean doubleIt = false;
        for (int i = cardNo.length() - 1; i >= 0; i--) {
            int d = cardNo.charAt(i) - '0';
            if (doubleIt) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            doubleIt = !doubleIt;
        }
        return sum % 10 == 0;
    }
}
