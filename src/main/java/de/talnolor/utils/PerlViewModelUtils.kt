package de.talnolor.utils

import de.talnolor.ui.view.perl.PerlViewNode

// These extension functions operate on the elements of a double-linked list, so if given a starting
// element these functions apply to the whole list, that means a single PerlViewNode is sufficient
// to have access to everything.

fun PerlViewNode.findFirstOrGetLast(condition: Function1<PerlViewNode, Boolean>): PerlViewNode =
    if (!condition(this)) child?.findFirstOrGetLast(condition) ?: this else this

/**
 * Stops after visiting alwaysIncludedAsLast, or at the tail when it is null or not reached.
 */
fun PerlViewNode.forAllNextPerlsDo(
    alwaysIncludedAsLast: PerlViewNode? = null,
    what: (PerlViewNode) -> Unit
) {
    what(this)
    if (this != alwaysIncludedAsLast) child?.forAllNextPerlsDo(alwaysIncludedAsLast, what)
}

fun PerlViewNode.forAllPerlsDo(
    what: (PerlViewNode) -> Unit
) {
    parent?.forAllPreviousPerlsDo(null, what)
    what(this)
    child?.forAllNextPerlsDo(null, what)
}

/**
 * Visits from the head towards this node, so ancestors are processed before this one.
 */
fun PerlViewNode.forAllPreviousPerlsDo(
    alwaysIncludedAsLast: PerlViewNode? = null,
    what: (PerlViewNode) -> Unit
) {
    if (this != alwaysIncludedAsLast) parent?.forAllPreviousPerlsDo(alwaysIncludedAsLast, what)
    what(this)
}

/**
 * Recursive; each node adds a stack frame, so very long chains deepen the stack.
 */
fun PerlViewNode.getFirst(): PerlViewNode = parent?.getFirst() ?: this

fun PerlViewNode.getLast(): PerlViewNode = child?.getLast() ?: this
