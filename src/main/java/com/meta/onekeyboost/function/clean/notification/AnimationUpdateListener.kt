/*
 * Pushes each Int frame of a ValueAnimator into one of three screens: the radius of an
 * OutsideConfirmTextView, the counter text of the guide fragment, or the progress bar of the
 * splash activity.
 */
package com.meta.onekeyboost.function.clean.notification

import android.animation.ValueAnimator

import com.meta.onekeyboost.function.main.me.setting.recall.OutsideConfirmTextView
import com.meta.onekeyboost.function.splash.StoSplashAct

// kind selects which target the animated value is applied to
class AnimationUpdateListener(
    val target: Any,
    val kind : Int
) : ValueAnimator.AnimatorUpdateListener{
    /**
     * Both casts throw ClassCastException if target does not match kind or if the animator does
     * not produce Int values. Kind values other than 0 and 1 all fall to the splash branch.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind){
            1->{
                (target as OutsideConfirmTextView).apply {
                    radius =
                        animation.animatedValue as Int
                    invalidate()
                }
            }
            0->{
                (target as StoNotificationGuideFragment).binding.contentText.text = (animation.animatedValue as Int).toString()
            }
            else->{
                val splashAct = target as StoSplashAct
                if (animation != null) {
                    val progress = animation.animatedValue as Int
                    splashAct.progressBar.progress = progress
                }
            }
        }
    }

}
