/*
 * run launches the launcher activity, then alternates between settle, which drains Robolectric's
 * queues of started activities and services, and show, which prints and draws the top screen. The
 * activities list serves as the back stack: start appends to it, settle drops finishing entries,
 * and its last entry is the top for show, roots and find. find and show both walk roots(), so taps
 * and printouts reach showing dialog fragments too.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The start command (README): runs the app in Robolectric as Android would. The Application of the
 * manifest is created by Robolectric, then the launcher activity starts; every activity that the app
 * starts is started in turn, the main looper runs on, and the screen on top is printed (its activity
 * class and the texts it shows) and drawn to a PNG. -Dtaps="a,b" taps views by id name or shown text,
 * in order, printing the screen after each. The app's own services run as they are started and
 * stopped, and the notifications shown are printed with the screen. -DallFilesAccess=refused starts
 * the app with all-files access refused, as on a new phone. It is not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h914dp-xxhdpi")
public class StartApp {
    private final List<Activity> activities = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private Application app;

    @Test
    public void run() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        // The host decodes media: every sound the app plays lasts 5 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        if ("refused".equals(System.getProperty("allFilesAccess"))) {
            shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                    app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_IGNORED);
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(launch);
        settle();
        // Screen 0 follows launch, and each non-blank tap prints the next number, even when its
        // target is not found.
        int step = 0;
        show(step);
        String taps = System.getProperty("taps", "");
        // Example: -Dtaps="tv_agree, ,Skip" taps id tv_agree, ignores the blank entry, taps the
        // view showing Skip, and prints screens 1 and 2. With no property, the empty string splits
        // into one blank and only screen 0 is printed.
        for (String tap : taps.split(",")) {
            if (tap.trim().isEmpty()) continue;
            View target = find(tap.trim());
            System.out.println("> tap " + tap.trim() + (target == null ? ": not found" : ""));
            if (target != null) {
                target.performClick();
                settle();
            }
            show(++step);
        }
    }

    private void start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        activities.add(Robolectric.buildActivity(cls, intent).setup().get());
    }

    /**
     * Runs the main looper on for a while, starting each activity the app asks for. Real time passes
     * too, for the work the app does on background threads.
     */
    private void settle() throws Exception {
        // Each settle is 40 rounds of 100 ms real sleep and 500 ms looper time, so about 4 s of
        // real time and 20 s of looper time.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // Robolectric hands the newest start first; the app's starts run oldest first.
            List<Intent> started = new ArrayList<>();
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                // Prepending reverses the pops: intents popped as C, B, A end up listed as A, B,
                // C.
                started.add(0, next);
            }
            for (Intent next : started) {
                // Only explicit starts of this app's own activities are built; an implicit intent
                // or another app's component is only printed.
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    start(next);
                } else {
                    System.out.println("> the app opened " + next);
                }
            }
            activities.removeIf(Activity::isFinishing);
            // Services are handled after the round's activity starts, so a service started by a
            // new activity's onCreate is created in the same round.
            runServices();
        }
    }

    /** Creates and starts each of the app's services that the app starts; destroys those it stops. */
    private void runServices() throws Exception {
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())) continue;
            String name = next.getComponent().getClassName();
            ServiceController<? extends Service> service = services.get(name);
            if (service == null) {
                service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), next).create();
                services.put(name, service);
            }
            // startCommand(0, 1) passes flags 0 and start id 1 on every start, so the id never
            // counts up.
            service.withIntent(next).startCommand(0, 1);
        }
        for (Intent next; (next = shadowOf(app).getNextStoppedService()) != null; ) {
            // A stop of a service never created here finds nothing and is ignored; removing it
            // means a later start builds a fresh instance.
            ServiceController<? extends Service> service = next.getComponent() == null ? null : services.remove(next.getComponent().getClassName());
            if (service != null) service.destroy();
        }
    }

    /**
     * Only the top activity is searched, with its showing dialogs ahead of its window; a Dialog
     * shown without a DialogFragment is not among the roots.
     */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        if (activities.isEmpty()) return roots;
        Activity top = activities.get(activities.size() - 1);
        if (top instanceof FragmentActivity) {
            dialogs(((FragmentActivity) top).getSupportFragmentManager().getFragments(), roots);
        }
        roots.add(top.getWindow().getDecorView());
        return roots;
    }

    /**
     * Child managers are read only for added fragments, since getChildFragmentManager throws for a
     * fragment that is not yet attached.
     */
    private void dialogs(List<Fragment> fragments, List<View> roots) {
        for (Fragment f : fragments) {
            if (f instanceof DialogFragment) {
                Dialog d = ((DialogFragment) f).getDialog();
                if (d != null && d.isShowing()) roots.add(d.getWindow().getDecorView());
            }
            if (f.isAdded()) dialogs(f.getChildFragmentManager().getFragments(), roots);
        }
    }

    private View find(String tap) {
        // getIdentifier gives 0 for a tap that is not an id name, such as text with spaces, and
        // the id lookup is then skipped.
        int id = app.getResources().getIdentifier(tap, "id", app.getPackageName());
        for (View root : roots()) {
            // Within a root, a shown view with the id wins over text, and a root's match ends the
            // search before later roots are tried.
            View byId = id == 0 ? null : root.findViewById(id);
            if (byId != null && byId.isShown()) return byId;
            View byText = findText(root, tap);
            if (byText != null) return byText;
        }
        return null;
    }

    private View findText(View v, String text) {
        // isShown is false when the view or any ancestor is not visible, or when the view is not
        // attached, so hidden subtrees are skipped.
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            View clickable = v;
            // For a label inside a clickable row, this climbs to the nearest clickable ancestor,
            // so the row's listener gets the tap; with none, the TextView itself is returned.
            while (clickable != null && !clickable.isClickable() && clickable.getParent() instanceof View) {
                clickable = (View) clickable.getParent();
            }
            return clickable != null && clickable.isClickable() ? clickable : v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void show(int step) throws Exception {
        if (activities.isEmpty()) {
            System.out.println("== no activity on top");
            return;
        }
        Activity top = activities.get(activities.size() - 1);
        System.out.println("== screen " + step + ": " + top.getClass().getName());
        List<View> roots = roots();
        for (View root : roots) texts(root, "  ");
        // Notifications are listed by id only, with ongoing ones marked; their texts are not
        // printed.
        for (StatusBarNotification shown : app.getSystemService(NotificationManager.class).getActiveNotifications()) {
            System.out.println("  (notification " + shown.getId() + (shown.isOngoing() ? ", ongoing)" : ")"));
        }
        // roots.get(0) is the first showing dialog if there is one, otherwise the activity window;
        // zero sizes become 1 because createBitmap throws for them.
        View decor = roots.get(0);
        int w = Math.max(decor.getWidth(), 1), h = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        top.getWindow().getDecorView().draw(canvas);
        if (decor != top.getWindow().getDecorView()) decor.draw(canvas);
        File out = new File(System.getProperty("screens", "target/screens"), "screen-" + step + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("   (drawn to " + out.getAbsolutePath() + ")");
    }

    private void texts(View v, String indent) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            // Only ids with the app's package byte 0x7f get a name. A framework id, or one from
            // View.generateViewId (below 0x01000000, so its top byte is 0), prints without one.
            String name = v.getId() > 0 && v.getId() >>> 24 == 0x7f ? app.getResources().getResourceEntryName(v.getId()) : "";
            System.out.println(indent + ((TextView) v).getText() + (name.isEmpty() ? "" : "  [" + name + "]"));
        }
        if (v instanceof ViewGroup) {
            // Every text is printed at the same indent in depth-first tree order, so the output
            // shows order, not nesting.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), indent);
        }
    }
}
