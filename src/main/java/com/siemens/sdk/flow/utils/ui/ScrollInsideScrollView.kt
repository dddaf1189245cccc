package com.siemens.sdk.flow.utils.ui

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.widget.TextView

/**
 * Lets a scrollable text scroll by itself inside a scroll view: while a finger is on the text, the
 * parents don't take its moves; lifting the finger hands them back.
 */
@SuppressLint("ClickableViewAccessibility")
fun TextView.makeScrollableInsideScrollView() {
    setOnTouchListener { view, event ->
        view.parent.requestDisallowInterceptTouchEvent(true)
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            view.parent.requestDisallowInterceptTouchEvent(false)
        }
        false
    }
}
