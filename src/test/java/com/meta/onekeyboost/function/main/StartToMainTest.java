/*
 * Follows a cold start from the launcher intent through StoSplashAct to StoMainAct. It then checks
 * that the function list has nine tiles and that the first one is the junk cleaner. The policy
 * flag is stored first, and three seconds of looper time let the splash move on.
 */
package com.meta.onekeyboost.function.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.meta.onekeyboost.MApp;
import com.meta.onekeyboost.function.splash.StoSplashAct;
import com.optimize.clean.onekeyboost.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import keyvalue.KeyValueStoreManager;

@RunWith(RobolectricTestRunner.class)
public class StartToMainTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void launcherLeadsToMainScreenWithOneTilePerFunction() {
        assertTrue(app instanceof MApp);
        // commit writes synchronously, so the flag is in place before the splash reads it.
        KeyValueStoreManager.getInstance(app).getStore("splash").edit().putBoolean("has_shown_policy", true).commit();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(StoSplashAct.class, launch).setup();
        // Three seconds of looper time let the splash's delayed work start the next screens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // A first start opens the new-user guide over the main screen; the main screen is there either way.
        Intent next = shadowOf(app).getNextStartedActivity();
        // Other screens started on the way are skipped; if none is StoMainAct, next ends as null
        // and the assertion line throws.
        while (next != null && !StoMainAct.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(StoMainAct.class.getName(), next.getComponent().getClassName());
        StoMainAct main = Robolectric.buildActivity(StoMainAct.class, next).setup().get();
        RecyclerView tiles = main.findViewById(R.id.rv_function);
        // A RecyclerView creates its child views only during layout; without these two calls
        // getChildAt(0) would be null.
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1080, 4000);
        assertEquals(9, tiles.getAdapter().getItemCount());
        TextView first = tiles.getChildAt(0).findViewById(R.id.tv_title);
        assertEquals(app.getString(R.string.junk_cleaner), first.getText().toString());
    }
}
