package com.jalnoren.plugin.parentcenter.g;

/**
 * Nothing here tells what if_() does on the screen's resume, so it has the smallest body that
 * the call needs: none.
 */
public class ParentCenterHelper {
    public static void if_() {
    }
}
