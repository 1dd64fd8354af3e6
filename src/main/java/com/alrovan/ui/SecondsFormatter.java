/*
 * Gives the seconds within the minute of a millisecond count as text, so 125000 gives "5".
 */
package com.alrovan.ui;

public class SecondsFormatter {

    public static final String formatSeconds(long time){
        if (time / 40 < 10) {
            return "" + time / 1000 % 60;
        }
        return "" + time / 1000 % 60;
    }
}
