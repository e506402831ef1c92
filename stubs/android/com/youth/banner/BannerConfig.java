/*
 * Stand-in for the banner library's BannerConfig (not served by any registry here): the
 * indicator gravity constant the app passes to Banner.setIndicatorGravity.
 */
package com.youth.banner;

import android.view.Gravity;

public class BannerConfig {
    public static final int RIGHT = Gravity.RIGHT;
}
