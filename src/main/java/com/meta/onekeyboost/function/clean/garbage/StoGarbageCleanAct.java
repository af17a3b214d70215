/*
 * Hosts junk cleaning: onCreate builds the screen, observes CleanViewModel's stateEvent and, half
 * a second later, shows the scan fragment in fl_container. Fragments shown here receive the
 * launching intent's source extra. When the flow ends, finishWithFunction opens the result screen
 * and passes the freed size only if something was selected.
 */
package com.meta.onekeyboost.function.clean.garbage;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.click.DialogClickListener;

import com.meta.onekeyboost.function.base.BaseTaskActivity;
import com.meta.onekeyboost.function.base.Function;
import com.meta.onekeyboost.function.result.FunctionResultBean;
import com.meta.onekeyboost.function.result.StoResultAct;
import com.meta.onekeyboost.function.util.NotificationHelper;
import com.meta.onekeyboost.function.util.SizeFormatUtils;
import com.optimize.clean.onekeyboost.R;

import java.util.ArrayList;

public class StoGarbageCleanAct extends BaseTaskActivity {
    public CleanViewModel viewModel;
    public TextView tvBack = null;

    /**
     * Builds a new one-item list on each call, so each result launch gets its own list.
     */
    public ArrayList<FunctionResultBean> buildResultTips() {
        ArrayList<FunctionResultBean> list = new ArrayList<>();
        list.add(new FunctionResultBean(true, getResources().getString(R.string.result_junk_clean_tip)));
        return list;
    }

    public void showFragment(Fragment fragment) {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // Existing arguments are kept; a Bundle is created only when none is set, and source is
        // then added to it.
        if (fragment.getArguments() == null) {
            fragment.setArguments(new Bundle());
        }
        fragment.getArguments().putString("source", getIntent().getStringExtra("source"));
        // commitAllowingStateLoss lets the delayed post from onCreate commit even if state was
        // already saved, at the cost of that transaction possibly being lost on restore.
        beginTransaction.replace(R.id.fl_container, fragment).commitAllowingStateLoss();
    }

    @Override
    @NonNull
    public Function getAutoJumpFunction() {
        return Function.GARBAGE_CLEAN;
    }

    @Override
    public void finishWithFunction(@NonNull Function function) {
        // A null selection counts as zero. For example, null or 0 bytes opens the result with the
        // true flag and an empty size string, while 2048 bytes passes the formatted size with
        // false.
        if ((this.viewModel.selectedSize.getValue() == null ? 0L : this.viewModel.selectedSize.getValue().longValue()) == 0) {
            StoResultAct.Launcher.startResult(this, Function.GARBAGE_CLEAN, true, buildResultTips(), this.fromRecall, "", new ArrayList(), this.fromRecommend);
        } else {
            String freedSize = SizeFormatUtils.formatSizeDecimal(this.viewModel.selectedSize.getValue().longValue(), false);
            StoResultAct.Launcher.startResult(this, Function.GARBAGE_CLEAN, false, buildResultTips(), this.fromRecall, freedSize, new ArrayList(), this.fromRecommend);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Only launches from the persistent notification record the notification time and refresh
        // the notification.
        if (getIntent().getBooleanExtra("key_from_always_notification", false)) {
            NotificationHelper.instance.recordNotificationTime(Function.GARBAGE_CLEAN);
            NotificationHelper.instance.showNotification(this);
        }
        if (getWindow() != null) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_garbage_clean);
        this.tvBack = (TextView) findViewById(R.id.tv_back);
        this.tvBack.setOnClickListener(new DialogClickListener(this, 2));
        this.viewModel = new ViewModelProvider(this).get(CleanViewModel.class);
        this.viewModel.stateEvent.observe(this, new DialogObserver(this, 0));
        // Deferred 500 ms through tvBack's message queue, then the scan page opens.
        this.tvBack.postDelayed(() -> showFragment(new GarbageCleanScanFragment()), 500L);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
