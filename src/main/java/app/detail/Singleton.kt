/*
 * Process-wide holder for at most one MediaPlayer, shared through a Kotlin object.
 */
package app.detail

import android.media.MediaPlayer

// Holds the app's one media player, if one is playing.
object Singleton {
    var player: MediaPlayer? = null

    /**
     * Releases and then clears the reference, so a second call, or a call with no player, does
     * nothing.
     */
    fun stopPlayer() {
        player?.release()
        player = null
    }
}
