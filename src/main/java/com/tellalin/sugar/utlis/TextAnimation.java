/*
 * Runs an endless pulse-and-shake animation on a view. One ObjectAnimator drives scaleX, scaleY
 * and rotation together from keyframes and repeats the whole cycle.
 */
package com.tellalin.sugar.utlis;

/**
 * description：字体动画
 */
public class TextAnimation {

    /**
     * 使用PropertyValuesHolder，属性动画组合
     * <p>
     * 缩放先变为scaleSmall，再变为scaleLarge，最后恢复。
     * <p>
     * 旋转从0度依次抖动,略写提速度:
     * View.ROTATION, 0f, -angle, angle, -angle, angle, -angle, angle, -angle, 0f
     **/
    public static void startShakeByProperty(android.view.View view, float scaleSmall, float scaleLarge, float shakeDegrees, long duration) {
        // A null view is ignored without error.
        if (view == null) {
            return;
        }
        // Both scale axes use the same keyframes, so the view keeps its proportions. It is normal
        // size at the start, scaleSmall at a quarter of the cycle, holds scaleLarge from half to
        // three quarters, then returns to 1.
        android.animation.PropertyValuesHolder pvhScaleX = android.animation.PropertyValuesHolder.ofKeyframe(android.view.View.SCALE_X,
                android.animation.Keyframe.ofFloat(0f, 1f),
                android.animation.Keyframe.ofFloat(.25f, scaleSmall),
                android.animation.Keyframe.ofFloat(.5f, scaleLarge),
                android.animation.Keyframe.ofFloat(.75f, scaleLarge),
                android.animation.Keyframe.ofFloat(1f, 1f)
        );
        android.animation.PropertyValuesHolder pvhScaleY = android.animation.PropertyValuesHolder.ofKeyframe(android.view.View.SCALE_Y,
                android.animation.Keyframe.ofFloat(0f, 1f),
                android.animation.Keyframe.ofFloat(.25f, scaleSmall),
                android.animation.Keyframe.ofFloat(.5f, scaleLarge),
                android.animation.Keyframe.ofFloat(.75f, scaleLarge),
                android.animation.Keyframe.ofFloat(1f, 1f)
        );
        // Rotation changes sign every tenth of the cycle, giving nine swings between -shakeDegrees
        // and shakeDegrees. It starts and ends at 0 so that repeats join smoothly; with a duration
        // of 1000, each swing lasts 100 ms.
        android.animation.PropertyValuesHolder pvhRotate = android.animation.PropertyValuesHolder.ofKeyframe(android.view.View.ROTATION,
                android.animation.Keyframe.ofFloat(0f, 0f),
                android.animation.Keyframe.ofFloat(.1f, -shakeDegrees),
                android.animation.Keyframe.ofFloat(.2f, shakeDegrees),
                android.animation.Keyframe.ofFloat(.3f, -shakeDegrees),
                android.animation.Keyframe.ofFloat(.4f, shakeDegrees),
                android.animation.Keyframe.ofFloat(.5f, -shakeDegrees),
                android.animation.Keyframe.ofFloat(.6f, shakeDegrees),
                android.animation.Keyframe.ofFloat(.7f, -shakeDegrees),
                android.animation.Keyframe.ofFloat(.8f, shakeDegrees),
                android.animation.Keyframe.ofFloat(.9f, -shakeDegrees),
                android.animation.Keyframe.ofFloat(1f, 0f)
        );
        android.animation.ObjectAnimator objectAnimator = android.animation.ObjectAnimator.ofPropertyValuesHolder(view,
                pvhScaleX, pvhScaleY, pvhRotate);
        // The duration is the length of one cycle, not of the whole animation.
        objectAnimator.setDuration(duration);
        // Repeats without end, restarting from the first keyframe each cycle.
        objectAnimator.setRepeatCount(android.animation.ObjectAnimator.INFINITE);
        objectAnimator.start();
    }
}
