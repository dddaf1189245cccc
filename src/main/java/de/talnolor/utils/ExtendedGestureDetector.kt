package de.talnolor.utils

import android.content.Context
import android.view.GestureDetector

/**
 * The gesture detector a map screen hands its touches to; the map view model passes it on to the
 * screen (see `MapViewModel.gestureDetectionState`), which keeps the latest one.
 */
open class ExtendedGestureDetector(
    context: Context,
    listener: GestureDetector.OnGestureListener
) : GestureDetector(context, listener)
