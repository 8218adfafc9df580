package app.sound

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import com.pritedor.time.tracker.R

/**
 * Plays the short sounds of the habit list: success when a habit is done (or a quit habit is kept),
 * undone when a log takes that state away. The notification channels use the same sounds by URI.
 */
object SoundPlayer {

    @JvmStatic
    fun playSuccess(context: Context) = play(context, R.raw.sound_success)

    @JvmStatic
    fun playUndone(context: Context) = play(context, R.raw.sound_undone)

    @JvmStatic
    fun successUri(context: Context): Uri = uriOf(context, R.raw.sound_success)

    @JvmStatic
    fun undoneUri(context: Context): Uri = uriOf(context, R.raw.sound_undone)

    /**
     * The sound of the habit done notification.
     */
    @JvmStatic
    fun getNotificationSoundUri(context: Context): Uri = successUri(context)

    private fun uriOf(context: Context, resId: Int): Uri =
        Uri.parse("android.resource://" + context.packageName + "/" + resId)

    // MediaPlayer.create gives null when the sound can't be opened; then nothing plays.
    private fun play(context: Context, resId: Int) {
        val player = MediaPlayer.create(context.applicationContext, resId) ?: return
        player.setOnCompletionListener { it.release() }
        player.start()
    }
}
