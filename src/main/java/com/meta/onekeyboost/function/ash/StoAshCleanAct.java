/*
 * Screen that plays a cleaning sound with looping vibration and a progress bar, on one of two tabs
 * that each use their own clip. startCleaning creates the MediaPlayer and starts vibration and a
 * one-second progress loop on a main-looper Handler; stopCleaning, onStop and onDestroy tear these
 * down. Stream volumes are saved in onCreate, raised to maximum by setAudioRoute and restored in
 * onDestroy. isCleaning blocks a second start while one is running.
 */
package com.meta.onekeyboost.function.ash;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.binding.AshRemovalBinding;

import app.click.AshCompletionListener;
import app.click.AshTabClickListener;
import app.click.DialogClickListener;
import app.click.DispatchingClickListener;
import app.click.SettingsClickListener;

import com.meta.onekeyboost.function.base.BaseTaskActivity;
import com.meta.onekeyboost.function.base.Function;
import com.meta.onekeyboost.function.result.FunctionResultBean;
import com.meta.onekeyboost.function.result.StoResultAct;
import com.optimize.clean.onekeyboost.R;

import java.util.ArrayList;

import app.usage.FunctionUsageRecord;

public class StoAshCleanAct extends BaseTaskActivity {
    public AudioManager audioManager;
    public AshRemovalBinding binding;
    public MediaPlayer mediaPlayer = null;
    /**
     * 0 selects the speaker tab and its clip, 1 the water tab; startCleaning picks the sound from
     * this value.
     */
    public int tabIndex = 0;
    public Vibrator vibrator = null;
    /**
     * Set by startCleaning and cleared by stopCleaning; while it is true, further starts are
     * ignored.
     */
    public Boolean isCleaning = false;
    public int savedSpeakerVolume = 0;
    public int savedRingVolume = 0;
    /**
     * Drives the progress bar: message 0 sets progress and re-posts itself every 1000 ms, so the
     * loop runs until removeCallbacksAndMessages clears it. It keeps ticking even when mediaPlayer
     * is null and only skips the update then.
     */
    public final Handler progressHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(@NonNull Message message) {
            super.handleMessage(message);
            if (message.what == 0) {
                MediaPlayer mediaPlayer = StoAshCleanAct.this.mediaPlayer;
                if (mediaPlayer != null) {
                    // Progress never shows below progressStep, so the bar is visibly filled from
                    // the first tick; e.g. at 0.8 s into a 50 s clip it shows 2000 of 50000.
                    StoAshCleanAct.this.binding.progressBar.setProgress(Math.max(mediaPlayer.getCurrentPosition(), StoAshCleanAct.this.progressStep));
                }
                StoAshCleanAct.this.progressHandler.sendEmptyMessageDelayed(0, 1000L);
            }
        }
    };
    /**
     * 4% of the current clip's duration in ms, set in startCleaning.
     */
    public int progressStep = 0;

    /**
     * Does nothing until onCreate has fetched the AudioManager. false maxes the music stream with
     * the speakerphone on in normal mode; true maxes the voice-call stream with the speakerphone
     * off in communication mode, which routes sound to the earpiece.
     */
    public void setAudioRoute(boolean useEarpiece) {
        AudioManager audioManager = this.audioManager;
        if (audioManager != null) {
            if (!useEarpiece) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
                this.audioManager.setSpeakerphoneOn(true);
                this.audioManager.setMode(AudioManager.MODE_NORMAL);
            } else {
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
                this.audioManager.setSpeakerphoneOn(false);
                this.audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }
        }
    }

    public void startCleaning() {
        if (this.isCleaning.booleanValue()) {
            return;
        }
        // While cleaning, the loudspeaker button hides and the action button turns into Stop;
        // onStop restores both through switchTab.
        this.binding.tvCleanSpeaker.setVisibility(View.INVISIBLE);
        this.binding.tvAction.setText(R.string.stop);
        this.isCleaning = Boolean.TRUE;
        MediaPlayer create = MediaPlayer.create(this, this.tabIndex == 0 ? R.raw.speaker_cleaning : R.raw.phone_drain);
        this.mediaPlayer = create;
        create.setVolume(1.0f, 1.0f);
        this.mediaPlayer.start();
        // Duration is in ms, so the bar's max and progress share units; e.g. 30000 ms gives a
        // progressStep of 1200.
        this.progressStep = (int) (this.mediaPlayer.getDuration() * 0.04d);
        this.binding.progressBar.setMax(this.mediaPlayer.getDuration());
        this.mediaPlayer.setOnCompletionListener(new AshCompletionListener(this));
        // The pattern waits 1 s, vibrates 2 s, waits 3 s and vibrates 4 s; repeat index 0 loops
        // the whole pattern until cancel.
        this.vibrator.vibrate(new long[]{1000, 2000, 3000, 4000}, 0);
        // The first progress tick comes one second after playback starts.
        this.progressHandler.sendEmptyMessageDelayed(0, 1000L);
    }

    public void stopCleaning() {
        this.binding.animSpeaker.pauseAnimation();
        this.binding.animEarSpeaker.pauseAnimation();
        this.binding.animWater.pauseAnimation();
        this.isCleaning = false;
        // Removing every pending message ends the progress loop started by startCleaning.
        this.progressHandler.removeCallbacksAndMessages(null);
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            this.mediaPlayer.release();
        }
        Vibrator vibrator = this.vibrator;
        if (vibrator != null) {
            vibrator.cancel();
        }
        // Nulling the field lets onDestroy and the progress handler skip the released player.
        this.mediaPlayer = null;
        this.binding.progressBar.setProgress(0);
    }

    @Override
    @NonNull
    public Function getAutoJumpFunction() {
        return Function.DASHING_AND_DRAINING;
    }

    @Override
    public void finishWithFunction(@NonNull Function function) {
        // Usage is recorded for DASHING_AND_DRAINING, whatever function is passed, before the
        // result screen opens with a single clean tip.
        FunctionUsageRecord.instance.recordUsage(Function.DASHING_AND_DRAINING, 1L);
        ArrayList<FunctionResultBean> list = new ArrayList<>();
        list.add(new FunctionResultBean(true, getResources().getString(R.string.result_clean_title)));
        StoResultAct.Launcher.startResult(this, Function.DASHING_AND_DRAINING, false, list, this.fromRecall, "", new ArrayList(), this.fromRecommend);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        if (getWindow() != null) {
            // The layout draws under a transparent status bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        AshRemovalBinding inflate = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_ash_removal, null, false, DataBindingUtil.getDefaultComponent());
        this.binding = inflate;
        setContentView(inflate.getRoot());
        this.binding.ivBack.setOnClickListener(new AshTabClickListener(this, 0));
        // Loudspeaker: the same start as the action's, on the loudspeaker route.
        this.binding.tvCleanSpeaker.setOnClickListener(new DispatchingClickListener(this, 0));
        this.binding.tvAction.setOnClickListener(new DialogClickListener(this, 0));
        this.binding.layoutTabSpeaker.setOnClickListener(new SettingsClickListener(this, 0));
        this.binding.layoutTabWater.setOnClickListener(new com.meta.onekeyboost.function.antivirus.AntiVirusClickListener(this, 1));
        // The starting tab comes from the launching intent and defaults to 0.
        switchTab(getIntent().getIntExtra("extra_tab_index", 0));
        // switchTab uses only views, so it can run before these services are fetched.
        this.vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        this.audioManager = audioManager;
        // Saves the music and voice-call stream volumes so onDestroy can undo the max volume set
        // by setAudioRoute.
        this.savedSpeakerVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        this.savedRingVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the progress loop so no more posts referencing this activity remain after
        // destruction.
        this.progressHandler.removeCallbacksAndMessages(null);
        // A failed volume restore is only printed, so the player and vibrator cleanup below still
        // runs.
        try {
            this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.savedSpeakerVolume, 0);
            this.audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, this.savedRingVolume, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            this.mediaPlayer.release();
        }
        Vibrator vibrator = this.vibrator;
        if (vibrator != null) {
            vibrator.cancel();
        }
        this.mediaPlayer = null;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the foreground always ends any cleaning in progress.
        stopCleaning();
        this.binding.progressBar.setVisibility(View.INVISIBLE);
        setButtonsEnabled(true);
        // Reapplying the current tab restores the texts and visibility that startCleaning changed.
        switchTab(this.tabIndex);
    }

    /**
     * Locks or unlocks both tab headers together.
     */
    public void setButtonsEnabled(boolean enabled) {
        this.binding.layoutTabSpeaker.setEnabled(enabled);
        this.binding.layoutTabWater.setEnabled(enabled);
    }

    /**
     * Index 0 shows the speaker tab with both buttons; 1 shows the water tab with only the action
     * button. Any other index only stores tabIndex and leaves the views as they were.
     */
    public void switchTab(int index) {
        this.tabIndex = index;
        if (index == 0) {
            this.binding.tvTabSpeaker.setAlpha(1.0f);
            // Alpha 0.73 dims the unselected tab.
            this.binding.tvTabSpeaker.setTypeface(null, Typeface.BOLD);
            this.binding.indicatorSpeaker.setVisibility(View.VISIBLE);
            this.binding.tvTabWater.setAlpha(0.73f);
            this.binding.tvTabWater.setTypeface(null, Typeface.NORMAL);
            this.binding.indicatorWater.setVisibility(View.GONE);
            this.binding.animEarSpeaker.setVisibility(View.INVISIBLE);
            this.binding.animWater.setVisibility(View.INVISIBLE);
            this.binding.animSpeaker.setVisibility(View.VISIBLE);
            this.binding.tvCleanSpeaker.setVisibility(View.VISIBLE);
            this.binding.tvAction.setVisibility(View.VISIBLE);
            this.binding.tvCleanSpeaker.setText(R.string.clean_speaker);
            this.binding.tvAction.setText(R.string.clean_ear_speaker);
            return;
        }
        if (index == 1) {
            this.binding.tvTabWater.setAlpha(1.0f);
            this.binding.tvTabWater.setTypeface(null, Typeface.BOLD);
            this.binding.indicatorWater.setVisibility(View.VISIBLE);
            this.binding.tvTabSpeaker.setAlpha(0.73f);
            this.binding.tvTabSpeaker.setTypeface(null, Typeface.NORMAL);
            this.binding.indicatorSpeaker.setVisibility(View.GONE);
            this.binding.animEarSpeaker.setVisibility(View.INVISIBLE);
            this.binding.animWater.setVisibility(View.VISIBLE);
            this.binding.animSpeaker.setVisibility(View.INVISIBLE);
            this.binding.tvCleanSpeaker.setVisibility(View.INVISIBLE);
            this.binding.tvAction.setVisibility(View.VISIBLE);
            this.binding.tvAction.setText(R.string.remove_water);
        }
    }
}
