/*
 * Reacts to star-rating changes in the owning grade dialog by setting the visibility of three
 * views in its binding: the title text, the input field and the submit text. The rating falls into
 * one of three bands: zero or below, five or above, or anything in between. Each band sets all
 * three views, so the screen depends only on the latest rating and not on earlier calls. The
 * owner's binding must be assigned before the first rating change arrives.
 */
package com.meta.onekeyboost.function.grade;

import android.view.View;
import android.widget.RatingBar;

import app.binding.RatingFeedbackBinding;
import kotlin.jvm.internal.Intrinsics;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    /**
     * Dialog whose binding is read on every change; the listener keeps no state of its own.
     */
    public final GradeDialogFragment owner;

    @Override // android.widget.RatingBar.OnRatingBarChangeListener
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        RatingFeedbackBinding ratingFeedbackBinding = null;
        // Throws at once if the listener was built with a null owner, before any binding access.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // A zero rating hides the tip, the input and submit, so nothing can be sent without a
        // rating.
        if (rating <= 0.0f) {
            RatingFeedbackBinding binding = owner.binding;
            // throwUninitializedPropertyAccessException always throws, so the null assignment
            // below it never takes effect; a rating change before the binding exists fails here
            // instead of touching views.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }
            binding.inputField.setVisibility(View.GONE);
            RatingFeedbackBinding binding2 = owner.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding2 = null;
            }
            binding2.submitText.setVisibility(View.GONE);
            RatingFeedbackBinding binding3 = owner.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                ratingFeedbackBinding = binding3;
            }
            ratingFeedbackBinding.titleText.setVisibility(View.GONE);
            return;
        } else if (rating >= 5.0f) {
            RatingFeedbackBinding binding4 = owner.binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding4 = null;
            }
            binding4.titleText.setVisibility(View.GONE);
            RatingFeedbackBinding binding5 = owner.binding;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding5 = null;
            }
            binding5.inputField.setVisibility(View.GONE);
            RatingFeedbackBinding binding6 = owner.binding;
            if (binding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                ratingFeedbackBinding = binding6;
            }
            ratingFeedbackBinding.submitText.setVisibility(View.VISIBLE);
            return;
        } else {
            RatingFeedbackBinding binding7 = owner.binding;
            if (binding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding7 = null;
            }
            binding7.titleText.setVisibility(View.VISIBLE);
            RatingFeedbackBinding binding8 = owner.binding;
            if (binding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding8 = null;
            }
            binding8.inputField.setVisibility(View.VISIBLE);
            RatingFeedbackBinding binding9 = owner.binding;
            if (binding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                ratingFeedbackBinding = binding9;
            }
            ratingFeedbackBinding.submitText.setVisibility(View.VISIBLE);
            return;
        }
    }

    /**
     * The owner is stored as given; the null check happens on each rating change rather than here.
     */
    public RatingChangeListener(GradeDialogFragment owner) {
        this.owner = owner;
    }
}
