package com.siemens.sdk.flow.loyalty.presentation.nextgen.details

import talnolor.leb

/** Shows the feedback sheet */
suspend fun showFeedbackSheet(feedbackSheetState: leb) {
    // Makes one call on the given sheet state, with no condition checked first, so callers decide
    // when feedback is due.
    feedbackSheetState.c()
}
