/*
 * Suspends until the pager's layout is ready, then checks that the offset fraction lies within
 * -0.5 to 0.5. It then coerces the requested page through coercePage and snaps there with a zero
 * offset.
 */
package talnolor

suspend fun PagerState.scrollToPage(page: Int) {
    val targetPage: Int = page
    val pageOffsetFraction: Float = 0.0f

    this.layoutWaiter.await()

    val fractionF = pageOffsetFraction.toDouble()
    val inRange = -0.5 <= fractionF && fractionF <= 0.5
    if (!inRange) {
        Checks.illegalArgument("pageOffsetFraction $pageOffsetFraction is not within the range -0.5 to 0.5")
    }

    val coercedPage = this.coercePage(targetPage)
    this.snapToPage(coercedPage, pageOffsetFraction, true)
}
