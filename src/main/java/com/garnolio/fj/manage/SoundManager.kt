/*
 * Plays the system key-click sound effect through the audio manager on demand.
 */
package com.garnolio.fj.manage

import android.content.Context
import android.media.AudioManager

object SoundManager {
    fun playClick(context: Context) {
        (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).playSoundEffect(AudioManager.FX_KEY_CLICK)
    }
}
