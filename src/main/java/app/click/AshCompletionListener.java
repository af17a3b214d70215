/*
 * Completion callback that reports the end of playback to the activity it holds.
 */
package app.click;

import android.media.MediaPlayer;

import com.meta.onekeyboost.function.ash.StoAshCleanAct;

/** The speaker or water sound has played to its end: the clean is done. */
public final class AshCompletionListener implements MediaPlayer.OnCompletionListener {
    public final StoAshCleanAct activity;

    public AshCompletionListener(StoAshCleanAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // The stop always comes before checkAndFinish on each completion. The listener keeps no
        // state of its own, so one instance works for repeated plays.
        activity.stopCleaning();
        activity.checkAndFinish();
    }
}
