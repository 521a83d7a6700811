package com.tellalin.sugar.utlis;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 底部弹出/收回动画
 */
public class AnimationUtils {

    /**
     * Slides a view up from below its own bottom edge into place.
     */
    public static Animation inFromBottomAnimation(Context context) {
        return new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
    }

    /**
     * Slides a view down out of place, below its own bottom edge.
     */
    public static Animation outToBottomAnimation(Context context) {
        return new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
    }
}
