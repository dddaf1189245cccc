/*
 * Renders a paged feedback form for one loyalty voucher, either inside a modal bottom sheet or as
 * a whole activity, and sends the answers through NextgenFeedbackViewModel. Gson parses the
 * voucher's form JSON into questions ordered by index, and one question is shown per page. Answers
 * collected by ShowComposeByQuestionType are kept in a list keyed by parameterName, and a required
 * question keeps Next and Send disabled until its answer is present. Send builds a
 * LoyaltyFeedbackResponse, and the view model's answerResult then decides whether the screen
 * closes or the Send button returns. When the view model already holds a response for the voucher,
 * its answers are shown read-only.
 */
package com.siemens.sdk.flow.feedback

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.google.gson.Gson
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.feedback.components.ShowComposeByQuestionType
import com.siemens.sdk.flow.feedback.data.FeedbackAnswer
import com.siemens.sdk.flow.feedback.data.LoyaltyFeedbackResponse
import com.siemens.sdk.flow.feedback.data.TrmFeedbackForm
import com.siemens.sdk.flow.loyalty.data.LoyaltySponsor
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import talnolor.AppTheme
import talnolor.BodyLvl1
import talnolor.ButtonState
import talnolor.Content
import talnolor.NxtButton
import talnolor.NxtButtonColors
import com.siemens.sdk.flow.utils.Utils
import java.time.Instant
import java.util.Date
import kotlinx.coroutines.launch

/**
 * sheetState decides how the screen closes: through the sheet when one is given, otherwise by
 * finishing the hosting activity. initialized defaults to whether the code runs in inspection
 * mode, so a preview skips viewModel.init.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun NextgenVoucherFeedbackScreen(
    sheetState: ModalBottomSheetState? = null,
    voucherType: LoyaltyVoucherType,
    voucherId: Int,
    viewModel: NextgenFeedbackViewModel = viewModel(), // Inject the ViewModel
    initialized: Boolean = LocalInspectionMode.current
) {
    // Access the current context
    val context = LocalContext.current
    // Null when the context is not a ComponentActivity; the activity?.finish() calls below then do
    // nothing.
    val activity = context as? ComponentActivity

    // Runs on every composition in which initialized is false, not just the first, because nothing
    // here remembers that init already happened.
    if (!initialized) {
        viewModel.init(context)
    }
    val coroutineScope = rememberCoroutineScope()

    // Zero-based index into orderedQuestions; the header shows it plus one.
    var currentPage by remember { mutableIntStateOf(0) }
    // Mirrors the current question's required flag; it is set during composition below and read
    // again by the onNewAnswer callback.
    var isAnswerRequired by remember { mutableStateOf(false) }
    // Derived again on each composition from the current question and answers; the explicit
    // reassignments also trigger a recomposition after the answers list is changed in place, which
    // by itself does not notify Compose.
    var buttonState by remember { mutableStateOf(ButtonState.DEFAULT) }
    // Becomes true once the view model reports a stored response and is never set back to false
    // here; it makes the question inputs read-only and disables Send.
    var isAlreadyAnswered by remember { mutableStateOf(false) }

    // Observe the answer result as state
    val answerSubmitted by viewModel.answerResult.collectAsState()

    // Parse feedback questions from voucherType.feedbackForm
    val gson = Gson()
    // Parsed again on each recomposition, since the result is not remembered.
    val trmFeedbackForm = gson.fromJson(
        voucherType.feedbackForm,
        TrmFeedbackForm::class.java
    )
    // Questions appear in ascending index order, whatever order the JSON lists them in; for
    // indexes 3, 1 and 2, page 0 shows index 1.
    val orderedQuestions = trmFeedbackForm.questions.sortedBy { it.index }
    // Store answers for all questions
    var answers: MutableList<FeedbackAnswer> by remember { mutableStateOf(mutableListOf()) }

    // Checked on every composition, so while the view model holds a stored response for voucherId,
    // answers is replaced with a copy of the stored answers and the form stays read-only.
    val previousResponse: LoyaltyFeedbackResponse? = viewModel.getPreviousLoyaltyAnswer(voucherId)
    if (previousResponse != null) {
        isAlreadyAnswered = true
        answers = previousResponse.answers.toMutableList()
    }

    // React to answer result changes
    LaunchedEffect(answerSubmitted) {
        // answerResult holds three values: true closes the screen, false only brings back the Send
        // button further below, and null, set just before each send, does neither.
        if (answerSubmitted == true) {
            if (sheetState != null) {
                // Close bottom sheet if opened as a bottom sheet
                coroutineScope.launch {
                    // hide() is a suspending call that waits for the sheet animation, so it is
                    // launched in the remembered scope.
                    sheetState.hide()
                }
            } else {
                activity?.finish() // Close activity otherwise
            }
        }
        // Runs for every value of answerSubmitted, including the initial one, so a response that
        // the view model holds after a send switches the screen to read-only with those answers.
        val previousAnswerResponse = viewModel.getPreviousLoyaltyAnswer(voucherId)
        if (previousAnswerResponse != null) {
            isAlreadyAnswered = true
            answers = previousAnswerResponse.answers.toMutableList()
        }
    }

    AppTheme {
        // Dark theme uses a fixed dark background colour and light theme uses white, both with
        // square corners.
        Content(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    if (isSystemInDarkTheme()) Color(0xFF141821) else Color.White,
                    RectangleShape
                )
        ) {
            BodyLvl1 {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 24.dp, vertical = 36.dp)
                        .weight(1f)
                ) {
                    // Header with icon, page title and close button
                    Row(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Icon(
                            painter = painterResource(id = de.talnolor.android.nxtcomponents.R.drawable.nxt_star_active),
                            contentDescription = stringResource(R.string.trm_nextgen_poi_back),
                            modifier = Modifier
                                .size(24.dp)
                                .align(Alignment.CenterVertically),
                            tint = AppTheme.colors.content.primary
                        )
                        Spacer(modifier = Modifier.width(12.dp))
                        // On page 0 of a seven-question form, the title string receives 1 and 7.
                        Text(
                            stringResource(
                                R.string.trm_nextgen_voucher_feedback_title,
                                currentPage + 1,
                                orderedQuestions.size
                            ),
                            modifier = Modifier.align(Alignment.CenterVertically),
                            style = MaterialTheme.typography.titleLarge.copy(
                                color = AppTheme.colors.accent.content,
                                fontWeight = FontWeight.SemiBold
                            )
                        )
                        // Takes the remaining width, which pushes the close button to the end of
                        // the header.
                        Spacer(modifier = Modifier.weight(1f))
                        // Closing resets to the first page and drops unsent answers unless a
                        // stored response is being shown, so a sheet that is opened again starts
                        // fresh. The sheet is hidden when present; otherwise the activity is
                        // finished.
                        IconButton(onClick = {
                            currentPage = 0
                            if (previousResponse == null) {
                                answers = mutableListOf()
                            }
                            if (sheetState != null) {
                                currentPage = 0
                                coroutineScope.launch {
                                    sheetState.hide()
                                }
                            } else {
                                activity?.finish()
                            }
                        }) {
                            Icon(imageVector = Icons.Default.Close, contentDescription = null)
                        }
                    }

                    Spacer(modifier = Modifier.height(12.dp)) // Space below header

                    Column(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // Throws when the form has no questions, because index 0 does not exist
                        // then. The page stays within 0 to size - 1 because the back and next
                        // buttons only appear inside that range.
                        val question = orderedQuestions[currentPage]
                        // `isAnswerRequired` follows the current question, so only a required
                        // question blocks the Next and Send buttons until it has an answer.
                        if (question.required) {
                            isAnswerRequired = true
                        } else {
                            isAnswerRequired = false
                        }

                        // Set the initial button state before the screen appears
                        buttonState = if (isAnswerRequired) {
                            // For a required question the button is DISABLED while no answer
                            // carries its parameterName; any matching answer, including one from a
                            // stored response, enables it.
                            if (answers.none { it.parameterName == question.parameterName }) ButtonState.DISABLED else ButtonState.DEFAULT
                        } else {
                            ButtonState.DEFAULT // Enable button if answer is not required
                        }
                        // ShowQuestion based on type
                        ShowComposeByQuestionType(
                            item = question,
                            onNewAnswer = { newAnswer ->
                                // Update the existing answer or add a new one
                                val existingIndex =
                                    answers.indexOfFirst { it.parameterName == newAnswer.parameterName }
                                if (existingIndex != -1) {
                                    // Replacing by parameterName keeps one answer per question:
                                    // answering string_question twice leaves a single entry that
                                    // holds the second answer.
                                    answers[existingIndex] = newAnswer
                                } else {
                                    answers.add(newAnswer)
                                }
                                // Update button state based on whether an answer is required and available
                                buttonState = if (isAnswerRequired) {
                                    // Checks the question on the current page, so only that
                                    // question's own answer can enable the button again.
                                    if (answers.none { it.parameterName == orderedQuestions[currentPage].parameterName }) ButtonState.DISABLED else ButtonState.DEFAULT
                                } else {
                                    ButtonState.DEFAULT // Enable button if answer is not required
                                }
                            },
                            answer = answers.firstOrNull { it.parameterName == question.parameterName },
                            readOnly = isAlreadyAnswered
                        )
                    }
                }

                // Navigation buttons at the bottom
                Spacer(modifier = Modifier.height(36.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // The back button exists only from page 1 onward, so currentPage never drops
                    // below 0.
                    if (currentPage > 0) {
                        val backIcon = if (isSystemInDarkTheme()) {
                            painterResource(id = R.drawable.ic_icon_white_back)
                        } else {
                            painterResource(id = R.drawable.ic_icon_black_back)
                        }
                        NxtButton(
                            modifier = Modifier
                                .height(50.dp)
                                .width(60.dp)
                                .clip(RoundedCornerShape(15))
                                .background(Color.Cyan),
                            icon = backIcon,
                            colors = NxtButtonColors(
                                backgroundColor = Color.Cyan,
                                iconColor = AppTheme.colors.content.primary
                            ),
                            onClick = {
                                currentPage -= 1
                            }
                        )
                    }

                    // With seven questions, pages 0 to 5 show Next and page 6 shows the send area.
                    // Next uses the same buttonState, so a required question without an answer
                    // cannot be skipped.
                    if (currentPage < orderedQuestions.size - 1) {
                        Spacer(modifier = Modifier.width(16.dp)) // Space between buttons
                        NxtButton(
                            modifier = Modifier
                                .height(50.dp)
                                .width(200.dp)
                                .clip(RoundedCornerShape(15))
                                .background(AppTheme.colors.accent.content),
                            buttonState = buttonState,
                            text = stringResource(R.string.trm_nextgen_voucher_feedback_next),
                            colors = NxtButtonColors(textColor = Color.White),
                            onClick = {
                                currentPage += 1
                            }
                        )
                    } else {
                        // `isSending` is set to true on send and back to false when the send
                        // fails, so the send button returns for another try.
                        var isSending by remember { mutableStateOf(false) }
                        // Keyed on answerSubmitted, so a send reported as false brings the button
                        // back, while true keeps the spinner until the screen closes. isSending is
                        // remembered only while this branch is composed; moving back a page
                        // discards it, and it starts again as false.
                        LaunchedEffect(answerSubmitted) {
                            if (answerSubmitted == false) isSending = false
                        }
                        // The spinner takes the button's place, so a second tap cannot start
                        // another send while one is pending.
                        if (isSending) {
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .padding(15.dp)
                                    .size(24.dp),
                                color = AppTheme.colors.accent.content
                            )
                        } else {
                            val sendText = if (isSending) "" else stringResource(R.string.trm_nextgen_voucher_feedback_send)
                            // Send stays disabled for an already answered voucher even when every
                            // required answer is present. On tap, the result is cleared to null
                            // before sendFeedback, and the response carries the current time,
                            // voucherId as voucherRef and the collected answers.
                            NxtButton(
                                modifier = Modifier
                                    .height(50.dp)
                                    .width(200.dp)
                                    .clip(RoundedCornerShape(15))
                                    .background(AppTheme.colors.accent.content),
                                buttonState = if (isAlreadyAnswered) ButtonState.DISABLED else buttonState,
                                text = sendText,
                                colors = NxtButtonColors(textColor = Color.White),
                                onClick = {
                                    isSending = true
                                    // Cleared first, so that a failure after an earlier one is a
                                    // change that the screen sees.
                                    viewModel._answerResult.value = null
                                    val date = Date.from(Instant.now())
                                    viewModel.sendFeedback(
                                        LoyaltyFeedbackResponse(
                                            timestamp = date,
                                            voucherRef = voucherId,
                                            answers = answers
                                        )
                                    )
                                }
                            )
                        }
                    }
                }
                // Bottom margin below the navigation row.
                Spacer(modifier = Modifier.height(32.dp))
            }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Preview(showBackground = true)
@Composable
fun NextgenVoucherFeedbackScreenPreview() {
    // Utils is initialised with the preview context before the screen is built.
    Utils.getInstance().init(LocalContext.current)
    rememberNavController()
    // Starts hidden and skips the half-expanded state; because a sheet is passed, closing in the
    // preview hides this sheet instead of finishing an activity.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)

    // Mock sponsor with one shop in its branchInfo JSON; it is attached to the voucher type below.
    val loyaltySponsor = LoyaltySponsor()
    loyaltySponsor.name = "Mock Sponsor Name"
    loyaltySponsor.logoRef = "mock_logo_ref"
    loyaltySponsor.webUrl = "https://mock-sponsor-website.com"
    loyaltySponsor.description = "Mock Sponsor Description"
    loyaltySponsor.branchInfo =
        """{"shops":[{"name":"Mock Shop Name","address":"Mock Shop Address","latitude":0.0,"longitude":0.0}]}"""

    // The screen reads only feedbackForm from the voucher type; the other fields just complete the
    // mock.
    val loyaltyVoucherType = LoyaltyVoucherType()
    loyaltyVoucherType.description = "Mock Description"
    loyaltyVoucherType.benefitMessage = "Mock Benefit Message"
    loyaltyVoucherType.imageRef =
        "https://static.vecteezy.com/system/resources/thumbnails/025/282/026/small_2x/stock-of-mix-a-cup-coffee-latte-more-motive-top-view-foodgraphy-generative-ai-photo.jpg"
    loyaltyVoucherType.iconRef = "mock_icon_ref"
    loyaltyVoucherType.name = "Mock Name"
    loyaltyVoucherType.redeemConditions = "Mock Redeem Conditions"
    loyaltyVoucherType.maxVouchers = 10
    loyaltyVoucherType.maxRedeems = 5
    loyaltyVoucherType.redeemLayout = 1
    loyaltyVoucherType.sponsorRef = loyaltySponsor
    loyaltyVoucherType.voucherType = "Mock Voucher Type"

    // Seven required questions, one per page, covering STRING, BOOLEAN, RADIO_GROUP and
    // BOOLEAN_GROUP plus three RATING_GROUP variants with no subElements, one and three.
    loyaltyVoucherType.feedbackForm =
        """{"id":1,"questions":[{"idx":1,"label":"Question 1","parameterName":"string_question","required":true,"tooltip":"This is the tooltip 1","type":"STRING"},{"idx":2,"label":"Question 2","parameterName":"boolean_question","required":true,"type":"BOOLEAN"},{"idx":3,"label":"Question 3","parameterName":"radio_group_question","required":true,"subElements":[{"label":"A","value":1},{"label":"B","value":2},{"label":"C","value":3}],"tooltip":"","type":"RADIO_GROUP"},{"idx":4,"label":"Question 4","parameterName":"boolean_group_question","required":true,"subElements":[{"label":"D","value":1},{"label":"E","value":2},{"label":"F","value":3}],"tooltip":"This is the tooltip 4","type":"BOOLEAN_GROUP"},{"idx":5,"label":"Question 5","parameterName":"single_rating_question","required":true,"type":"RATING_GROUP"},{"idx":6,"label":"","parameterName":"single_inline_rating_question","required":true,"subElements":[{"label":"X","value":1}],"type":"RATING_GROUP"},{"idx":7,"label":"Question 7","parameterName":"multi_rating_question","required":true,"subElements":[{"label":"X","value":1},{"label":"Y","value":2},{"label":"Z","value":3}],"type":"RATING_GROUP"}]}"""

    // Pass the voucher data to the composable for preview
    NextgenVoucherFeedbackScreen(
        sheetState = sheetState,
        voucherType = loyaltyVoucherType,
        voucherId = 1
    )
}
