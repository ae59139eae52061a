// Stand-in for the Animatoo library's transitions (not served by Maven Central).
package com.blogspot.atifsoftwares.animatoolib;

import android.app.Activity;
import android.content.Context;

public class Animatoo {

    public static void animateSwipeRight(Context context) {
        animate(context, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /**
     * From here on each transition is the same platform fade, unlike Animatoo, which ships a
     * distinct animation for each name.
     */
    public static void animateSwipeLeft(Context context) {
        animate(context, android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void animateSlideUp(Context context) {
        animate(context, android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void animateSlideDown(Context context) {
        animate(context, android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void animateFade(Context context) {
        animate(context, android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void animateZoom(Context context) {
        animate(context, android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void animateInAndOut(Context context) {
        animate(context, android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void animateWindmill(Context context) {
        animate(context, android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private static void animate(Context context, int enterAnim, int exitAnim) {
        ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
    }
}
