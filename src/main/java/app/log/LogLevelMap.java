/*
 * Fills a table sized by f0.d(5).length, putting 1 to 5 at the slots given by f0.c(n); LogUtil
 * reads it at index logLevel - 1. Each store has its own try, so a NoSuchFieldError skips only
 * that slot, which stays 0.
 */
package app.log;

import com.airbnb.lottie.f0;

public final class LogLevelMap {
    public static final int[] levelOrdinals = new int[f0.d(5).length];

    static {
        try {
            levelOrdinals[f0.c(2)] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            levelOrdinals[f0.c(4)] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            levelOrdinals[f0.c(1)] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            levelOrdinals[f0.c(5)] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            levelOrdinals[f0.c(3)] = 5;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
