package com.tellalin.sugar.utlis;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Utils {

    /**
     * Rounds half up to the given number of decimals, e.g. (99.5, 0) gives "100".
     */
    public static String limitDouble(double value, int scale) {
        return new BigDecimal(String.valueOf(value)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
