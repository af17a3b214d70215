/*
 * Wraps FirebaseAnalytics.getAppInstanceId as a Callable whose call blocks on the task and returns
 * its result.
 */
package app.analytics;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.Callable;

public final class AppInstanceIdCallable implements Callable {
    public final FirebaseAnalytics analytics;

    public AppInstanceIdCallable(FirebaseAnalytics analytics) {
        this.analytics = analytics;
    }

    @Override
    @Nullable
    public final Object call() throws Exception {
        // Tasks.await blocks, throws if run on the main thread, and rethrows a task failure as
        // ExecutionException.
        return Tasks.await(this.analytics.getAppInstanceId());
    }
}
