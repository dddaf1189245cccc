package com.siemens.sdk.flow.utils

import android.os.Handler
import android.os.Looper
import java.util.Locale

/**
 * Counts down from the given minutes plus seconds on the main thread, one step every
 * [delayInSeconds] seconds. Each step reports the time left as "mm:ss"; at zero the listener
 * hears that the countdown finished. A paused timer keeps the time left and goes on from there
 * when it is started with resume.
 */
class SimpleCountDownTimer(
    fromMinutes: Long,
    fromSeconds: Long,
    private val delayInSeconds: Long,
    private val listener: OnCountDownListener?,
) {

    interface OnCountDownListener {
        fun onCountDownActive(time: String?)

        fun onCountDownFinished()
    }

    private val handler = Handler(Looper.getMainLooper())
    private val totalSeconds = fromMinutes * 60 + fromSeconds
    private var secondsLeft = totalSeconds
    /** True while the countdown runs (from start until it is paused or finished). */
    var started = false
        private set

    private val tick = object : Runnable {
        override fun run() {
            if (!started) return
            secondsLeft = (secondsLeft - delayInSeconds).coerceAtLeast(0)
            if (secondsLeft > 0) {
                listener?.onCountDownActive(format(secondsLeft))
                handler.postDelayed(this, delayInSeconds * 1000)
            } else {
                started = false
                listener?.onCountDownActive(format(0))
                listener?.onCountDownFinished()
            }
        }
    }

    /** Starts the countdown; with [resume] it goes on from where it was paused, else from the start. */
    fun start(resume: Boolean) {
        handler.removeCallbacks(tick)
        if (!resume || secondsLeft <= 0) {
            secondsLeft = totalSeconds
        }
        started = true
        listener?.onCountDownActive(format(secondsLeft))
        handler.postDelayed(tick, delayInSeconds * 1000)
    }

    fun pause() {
        started = false
        handler.removeCallbacks(tick)
    }

    private fun format(seconds: Long): String =
        String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60)
}
