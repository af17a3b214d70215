/*
 * Shows the clean-in-progress screen and starts cleaning all selected garbage as soon as its view
 * exists. onCreateView only inflates the layout and checks it. onViewCreated picks the view model,
 * registers a type 0 DispatchingObserver on cleanFinished, starts the clean and records the usage.
 * The finish handling, including closing the host activity, lives in that observer, which reads
 * this fragment's public viewModel field.
 */
package com.meta.onekeyboost.function.clean.garbage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.meta.onekeyboost.function.base.BaseFragment;
import com.meta.onekeyboost.function.base.BaseTaskActivity;
import com.meta.onekeyboost.function.base.Function;
import com.optimize.clean.onekeyboost.R;

import app.usage.FunctionUsageRecord;

public class CleanUpFragment extends BaseFragment {
    public CleanViewModel viewModel;

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root gets no layout params from a container.
        View root = inflater.inflate(R.layout.fragment_gc_clean_up, null, false);

        // missingViewId moves to each next ID before that ID is looked up, so the exception below
        // names the first view not found. For example, if ad_banner is found but la_anim_view is
        // not, it names la_anim_view.
        int missingViewId = R.id.ad_banner;
        FrameLayout adBannerId = (FrameLayout) ViewBindings.findChildViewById(root, missingViewId);
        if (adBannerId != null) {
            missingViewId = R.id.la_anim_view;
            LottieAnimationView animViewId = (LottieAnimationView)ViewBindings.findChildViewById(root, missingViewId);
            if (animViewId != null) {
                missingViewId = R.id.tv_file_state;
                TextView fileStateViewId = (TextView)ViewBindings.findChildViewById(root, missingViewId);
                if (fileStateViewId != null) {
                    return (ConstraintLayout) root;
                }
            }
        }

        String missingId = root.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentActivity activity = this.getActivity();

        // A BaseTaskActivity host gets the activity-scoped view model, which that activity's other
        // users of the same provider share. Any other host gets a view model scoped to this
        // fragment.
        boolean isFromTasks = activity instanceof BaseTaskActivity ;
        if (isFromTasks){
            this.viewModel = new ViewModelProvider(this.requireActivity()).get(CleanViewModel.class);
        }else{
            this.viewModel = new ViewModelProvider(this).get(CleanViewModel.class);
        }
        LiveData<Boolean> cleanFinished = this.viewModel.cleanFinished;
        LifecycleOwner owner = this.getViewLifecycleOwner();

        // Registered before the clean starts and bound to the view lifecycle, so updates stop once
        // this view is destroyed.
        DispatchingObserver observer = new DispatchingObserver(this, 0);
        cleanFinished.observe(owner, observer);

        // Runs on an IO thread in the view model's scope, so the work is tied to the view model's
        // life rather than this view's.
        this.viewModel.cleanAllSelected();

        // Records the selected size, which the clean just started is removing.
        FunctionUsageRecord.instance.recordUsage(Function.GARBAGE_CLEAN, this.viewModel.selectedSize.getValue().longValue());

        // Only task hosts track the processing page being shown.
        if (activity != null && isFromTasks) {
            ((BaseTaskActivity)activity).trackProcessingPageShow();
        }
    }
}
