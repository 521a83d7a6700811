/*
 * Produces and checks 8-digit time-based one-time codes. The current time in milliseconds is
 * divided into 30-second steps. The step number is written as 16 hex digits and turned into 8
 * bytes, HMAC-SHA1 of those bytes is taken with a string key, and truncate folds the hash into an
 * 8-digit decimal string. generateMyTOTP and generateMyTOTPBefore use the fixed key for the
 * current and previous step. verifyTOTPFlexibility builds the key from two caller parts plus the
 * fixed key and also accepts the code for the time 5 seconds earlier.
 */
package com.tellalin.sugar.utlis;

import java.lang.reflect.UndeclaredThrowableException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.util.Date;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class TOTP {

    // 私钥
    private static final String SECRET_KEY = "TOTP_SECRET_PLACEHOLDER";
    // 验证码长度
    private static final int CODE_DIGITS = 8;
    // 初始时间
    private static final long INITIAL_TIME = 0;
    // 时间步长
    private static final long STEP = 30000;
    // 宽容参数 即向前5秒的误差
    private static final long FLEXIBILIT_TIME = 5000;

    private TOTP() {
    }

    public static void main(String[] args) {
        try {
            for (int i = 0; i < 10; i++) {
                generateMyTOTP();
                Thread.sleep(1000);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public static String generateMyTOTP() {
        return generateTOTP(SECRET_KEY, Long.toHexString(timeFactor(new Date().getTime())).toUpperCase());
    }

    public static String generateMyTOTPBefore() {
        return generateTOTP(SECRET_KEY, Long.toHexString(timeFactor(new Date().getTime() - STEP)).toUpperCase());
    }


    /**
     * 验证随机8位码是否一致
     */
    public static boolean verifyTOTPFlexibility(String part1, String part2, String costom) {
        // The fallback uses the time minus 5000 ms, which falls in the previous 30-second step
        // only during the first 5 seconds of a step. At 61000 ms the two steps are 2 and 1; at
        // 75000 ms both are 2, so the second check repeats the first.
        long times = new Date().getTime();
        String hexTime1 = Long.toHexString(timeFactor(times)).toUpperCase();
        String value = generateTOTP(part1 + part2 + SECRET_KEY, hexTime1);
        if (value.equals(costom)) {
            return true;
        } else {
            String hexTime2 = Long.toHexString(timeFactor(times - FLEXIBILIT_TIME)).toUpperCase();
            String value1 = generateTOTP(part1 + part2 + SECRET_KEY, hexTime2);
            if (value1.equals(costom)) {
                return true;
            }
        }
        return false;
    }


    private static long timeFactor(long time) {
        // For example, 90000 ms gives step 3, which becomes hex "3" and is padded to
        // "0000000000000003" in generateTOTP.
        return (time - INITIAL_TIME) / (STEP);
    }

    // 根据密钥和时间戳生成动态码
    private static byte[] hmac_sha(String crypto, byte[] keyBytes,
                                   byte[] text) {
        try {
            Mac hmac;
            hmac = Mac.getInstance(crypto);
            SecretKeySpec macKey = new SecretKeySpec(keyBytes, "AES");
            hmac.init(macKey);
            return hmac.doFinal(text);
        } catch (GeneralSecurityException gse) {
            // Algorithm or key errors are rethrown unchecked as UndeclaredThrowableException, so
            // callers handle no checked exception.
            throw new UndeclaredThrowableException(gse);
        }
    }

    // 十六进制时间戳转成byte数组的工具方法
    private static byte[] hexStr2Bytes(String hex) {
        // The "10" prefix keeps leading zero bytes. For 16 hex digits, BigInteger yields 9 bytes
        // starting with 0x10, and dropping that first byte leaves exactly the 8 bytes of the step.
        byte[] bArray = new BigInteger("10" + hex, 16).toByteArray();
        byte[] ret = new byte[bArray.length - 1];
        System.arraycopy(bArray, 1, ret, 0, ret.length);
        return ret;
    }

    /**
     * Powers of ten indexed by digit count; index 8 is used as the modulus for 8-digit codes.
     */
    private static final int[] DIGITS_POWER = {1, 10, 100, 1000, 10000,
            100000, 1000000, 10000000, 100000000};

    // 计算指定时间的动态码
    private static String generateTOTP(String key, String time) {
        return generateTOTP(key, time, "HmacSHA1");
    }

    private static String generateTOTP256(String key, String time) {
        return generateTOTP(key, time, "HmacSHA256");
    }

    private static String generateTOTP512(String key, String time) {
        return generateTOTP(key, time, "HmacSHA512");
    }

    private static String generateTOTP(String key, String time, String crypto) {
        StringBuilder timeBuilder = new StringBuilder(time);
        // Left-pads to 16 hex digits so the message is always 8 bytes.
        while (timeBuilder.length() < 16)
            timeBuilder.insert(0, "0");
        time = timeBuilder.toString();

        // byte数组形式的时间戳
        byte[] msg = hexStr2Bytes(time);
        // byte数组形式的key
        byte[] k = key.getBytes();
        byte[] hash = hmac_sha(crypto, k, msg);
        return truncate(hash);
    }

    /**
     * 根据加密的byte数组截取动态码.
     *
     * @param target 加密的byte数组
     */
    private static String truncate(byte[] target) {
        StringBuilder result;
        // The low 4 bits of the last hash byte give an offset from 0 to 15. The four bytes from
        // there form a 31-bit number, because 0x7f clears the sign bit, so the value is never
        // negative.
        int offset = target[target.length - 1] & 0xf;
        int binary = ((target[offset] & 0x7f) << 24)
                | ((target[offset + 1] & 0xff) << 16)
                | ((target[offset + 2] & 0xff) << 8)
                | (target[offset + 3] & 0xff);
        // DIGITS_POWER[8] is 100000000, so the remainder has at most 8 digits; for example,
        // 1234567 becomes "01234567" after the padding below.
        int otp = binary % DIGITS_POWER[CODE_DIGITS];
        result = new StringBuilder(Integer.toString(otp));
        while (result.length() < CODE_DIGITS) {
            result.insert(0, "0");
        }
        return result.toString();
    }
}
