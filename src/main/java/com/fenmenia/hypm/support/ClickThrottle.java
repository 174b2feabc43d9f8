/*
 * Flags a click as rapid when it comes within 1000 ms of the last accepted one; rapid clicks leave
 * that time unchanged, and the first call always passes.
 */
package com.fenmenia.hypm.support;

public class ClickThrottle {

    private static long lastClickTime;

    public static boolean isRapidClick(){
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > 1000) {
            lastClickTime = currentTime;
            return false;
        } else {
            return true;
        }
    }
}
