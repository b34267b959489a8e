package com.garnolio.fj

import android.app.Application
import android.media.MediaPlayer
import com.garnolio.fj.viewmodel.ads.AdsViewModel

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        lateinit var instance: App

        /** One AdsViewModel for the whole app, shared by every screen that shows ads. */
        val adsViewModel: AdsViewModel by lazy { AdsViewModel() }

        /** The distribution channel this build is published on. */
        val channel: String
            get() = instance.getString(R.string.channel)

        internal var bgmPlayer: MediaPlayer? = null

        /** Starts the looping background music, or resumes it where it was paused. */
        fun playBGM() {
            if (bgmPlayer == null) {
                bgmPlayer = MediaPlayer.create(instance, R.raw.bgm)?.apply { isLooping = true }
            }
            bgmPlayer?.start()
        }

        fun stopBGM() {
            if (bgmPlayer?.isPlaying == true) bgmPlayer?.pause()
        }
    }
}
