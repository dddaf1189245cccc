/*
 * Wraps onAnswerChanged as a one-argument function by capturing the answer list, selected-answer
 * reference and state holder it also takes.
 */
package com.siemens.sdk.flow.feedback

import com.siemens.sdk.flow.feedback.data.FeedbackAnswer

import talnolor.MutableValueState

import kotlin.jvm.internal.Ref

/**
 * Callback invoked with the selected [FeedbackAnswer]; forwards it to [onAnswerChanged].
 */
class FeedbackAnswerCallback(
    @JvmField val answers: List<FeedbackAnswer>,
    @JvmField val selectedAnswer: Ref.ObjectRef<*>,
    @JvmField val callback: MutableValueState<*>) : Function1<FeedbackAnswer, Unit> {
    /**
     * Passes the captured values first and the chosen answer last.
     */
    override operator fun invoke(answer: FeedbackAnswer) { onAnswerChanged(selectedAnswer, answers, callback, answer) }
}
