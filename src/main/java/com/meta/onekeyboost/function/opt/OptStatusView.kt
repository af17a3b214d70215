/*
 * A frame view that shows one status row, made of a spinning image, an icon and a label, and runs
 * a rotate animation on the spinning image. Construction inflates the row, binds its three
 * children, and fills the icon and label from the view's XML attributes. startAnimation first
 * calls stopAnimation, then loads a fresh animation and keeps it in rotateAnimation so that a
 * later stop can cancel it. Detaching from the window also stops it.
 */
package com.meta.onekeyboost.function.opt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.meta.onekeyboost.`R$styleable`
import com.optimize.clean.onekeyboost.R

import app.binding.ImageOnlyBinding

class OptStatusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    val mBinding: ImageOnlyBinding

    init {
        // The row is inflated with attachToRoot false and then added by hand, so this FrameLayout
        // is its direct parent.
        val view = LayoutInflater.from(context).inflate(R.layout.opt_status_view, this, false)
        addView(view)
        // Each lookup throws if its id is missing, so the layout must contain all three ids.
        val ivAnim = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_anim)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_anim))
        val ivIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_icon)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_icon))
        val tvStatusViewName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_status_view_name)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_status_view_name))
        mBinding = ImageOnlyBinding(view as ConstraintLayout, ivAnim, ivIcon, tvStatusViewName)

        // Attributes are read by position in the styleable array: index 0 is the icon and index 1
        // is the label. An unset attribute gives null, which leaves the icon or text empty.
        var typedArray = context.obtainStyledAttributes(attrs, `R$styleable`.OptStatusView)
        var drawable = typedArray.getDrawable(0)
        ivIcon.setImageDrawable(drawable)

        tvStatusViewName.text = typedArray.getString(1)
        typedArray.recycle()
    }

    var rotateAnimation: Animation? = null

    fun startAnimation() {
        // Cancelling the earlier run first stops repeated calls from stacking animations on the
        // same image.
        stopAnimation()
        mBinding.ivAnim.visibility = View.VISIBLE
        val anim = AnimationUtils.loadAnimation(
            this.context, R.anim.scan_rotate_anim
        )
        mBinding.ivAnim.startAnimation(anim)
        rotateAnimation = anim
    }

    fun stopAnimation() {
        try {
            // An exception from cancel is swallowed, so the view's animation and the field are
            // still cleared below.
            rotateAnimation?.cancel()
        } catch (e: Exception) {
        }
        mBinding.ivAnim.animation = null
        rotateAnimation = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }
}
