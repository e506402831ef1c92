/*
 * Stand-in for the banner library's Transformer (not served by any registry here): the page
 * animation the app passes to Banner.setBannerAnimation. This stand-in has one, a plain switch.
 */
package com.youth.banner;

public class Transformer {
    public static final int Default = 0;
}
