/*
 * Robolectric tests of the speaker cleaner, opened from the last main-screen tile. Every
 * MediaPlayer source reports 5000 ms, so the end of a run and the result page follow from looper
 * time alone. The tests check the raw sound chosen, the audio mode, stream volumes, vibration and
 * progress, and that stopping and destroying the activity undo the run.
 */
package com.meta.onekeyboost.function.ash

import android.app.Application
import android.content.Context
import android.media.AudioManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meta.onekeyboost.function.main.StoMainAct
import com.meta.onekeyboost.function.base.Function
import com.meta.onekeyboost.function.result.StoResultAct
import com.optimize.clean.onekeyboost.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AshCleanJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val audio = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * A MediaInfo with 5000 ms duration and no preparation delay is given for any data source, so
     * the raw sounds can be prepared.
     */
    @Before
    fun sounds() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5000, 0) }

    /** Taps the speaker cleaner tile on the main screen and starts what it opens. */
    private fun startFromTile(): ActivityController<StoAshCleanAct> {
        val main = Robolectric.buildActivity(StoMainAct::class.java).setup().get()
        val tiles = main.findViewById<RecyclerView>(R.id.rv_function)!!
        // Only laid-out tiles are children, so the list scrolls to its last item and idles 100 ms
        // for the layout before the search.
        tiles.scrollToPosition(tiles.adapter!!.itemCount - 1) // the last tile
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        (0 until tiles.childCount).map { tiles.getChildAt(it) }.first { tile ->
            ArrayList<View>().also { tile.findViewsWithText(it, app.getString(R.string.main_speaker_cleaner), View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
        }.performClick()
        // setup runs the activity through create, start and resume with the tile's intent.
        return Robolectric.buildActivity(StoAshCleanAct::class.java, shadowOf(main).nextStartedActivity).setup()
    }

    /**
     * The raw resource the current player was created from; it throws if no player exists.
     */
    private fun StoAshCleanAct.playing() = shadowOf(mediaPlayer!!).sourceResId

    @Test
    fun actionPlaysTheSpeakerSoundThenWaterAndEndsOnTheResultPage() {
        val act = startFromTile().get()
        act.binding.tvAction.performClick() // tab 0 action: earpiece
        assertEquals(R.raw.speaker_cleaning, act.playing())
        assertTrue(act.mediaPlayer!!.isPlaying)
        // Earpiece mode routes through the voice-call stream, which is set to its maximum.
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.mode)
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL))
        assertTrue(shadowOf(act.vibrator).isVibrating)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        assertTrue(act.binding.progressBar.progress in 2000..act.mediaPlayer!!.currentPosition) // the 1 s ticks follow the player

        act.binding.tvAction.performClick() // stop
        // Stopping releases and drops the player.
        assertNull(act.mediaPlayer)
        // The water tab plays the drain sound through the speakerphone in normal mode.
        act.binding.layoutTabWater.performClick()
        act.binding.tvAction.performClick()
        assertEquals(R.raw.phone_drain, act.playing())
        assertEquals(AudioManager.MODE_NORMAL, audio.mode)
        assertTrue(audio.isSpeakerphoneOn)

        // Six seconds pass the 5000 ms duration, so playback completes and the result page starts
        // for the draining function.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000))
        val result = shadowOf(app).nextStartedActivity
        assertEquals(StoResultAct::class.java.name, result.component!!.className)
        assertEquals(Function.DASHING_AND_DRAINING, result.getSerializableExtra("key_function_type"))
    }

    @Test
    fun loudspeakerButtonUsesTheMusicStreamOnTheSpeakerphone() {
        val act = startFromTile().get()
        act.binding.tvCleanSpeaker.performClick()
        assertEquals(R.raw.speaker_cleaning, act.playing())
        assertEquals(AudioManager.MODE_NORMAL, audio.mode)
        assertTrue(audio.isSpeakerphoneOn)
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        // The water tab is disabled while the loudspeaker run plays.
        assertFalse(act.binding.layoutTabWater.isEnabled)
    }

    @Test
    fun leavingStopsTheRunAndClosingRestoresTheVolumes() {
        // Distinct starting volumes make the later restore observable.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0)
        audio.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 2, 0)
        val controller = startFromTile()
        val act = controller.get()
        act.binding.tvAction.performClick()
        // Pausing and stopping alone must end playback, cleaning and vibration.
        controller.pause().stop()
        assertNull(act.mediaPlayer)
        assertFalse(act.isCleaning)
        assertFalse(shadowOf(act.vibrator).isVibrating)
        // Destroy restores the volumes saved before the run.
        controller.destroy()
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL))
    }
}
