/*
 * One main-looper Handler that is shared for posting work onto the UI thread.
 */
package com.garnolio.fj.common.utils

import android.os.Handler
import android.os.Looper

val mainHandler = Handler(Looper.getMainLooper())
