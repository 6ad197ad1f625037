package com.ixbenex.xiadefinestate.Util;

import java.util.Random;

public class RandomUtil {

    /**
     * A random whole number from min to max, both ends included.
     */
    public static int getRandomNum(int min, int max) {
        return min + new Random().nextInt(max - min + 1);
    }
}
