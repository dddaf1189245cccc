/*
 * Shows an infotainment item's feedback questionnaire in Compose, either as one scrolling page or
 * as one question per page, plus an intro screen that leads into it. The feedback screen parses
 * the item's feedbackContent JSON, flattens every page's questions into one list ordered by index,
 * and keeps the user's answers in a list that question widgets update through callbacks. Stored
 * answers from the view model are read back with a custom Gson deserializer, and finding them
 * disables sending. Sending serializes the answers to JSON and hands them to the view model; when
 * its answerResult becomes true, the hosting activity is finished.
 */
package com.siemens.sdk.flow.feedback

import android.text.Html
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import coil.ImageLoader
import coil.compose.AsyncImage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.siemens.sdk.flow.feedback.components.ShowComposeByQuestionType
import com.siemens.sdk.flow.feedback.data.FeedbackAnswer
import com.siemens.sdk.flow.feedback.data.FeedbackAnswerDeserializer
import com.siemens.sdk.flow.feedback.data.FeedbackQuestionItem
import com.siemens.sdk.flow.feedback.data.FeedbackStringAnswer
import com.siemens.sdk.flow.feedback.data.InfotainmentFeedbackContent
import com.siemens.sdk.flow.feedback.data.QuestionParamType
import com.siemens.sdk.flow.feedback.data.TrmFeedbackEvent
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment
import com.siemens.sdk.flow.utils.ui.toAnnotatedString
import talnolor.AppTheme
import talnolor.BodyLvl1
import talnolor.ButtonState
import talnolor.Content
import talnolor.NxtButton
import talnolor.NxtButtonColors

/**
 * Renders the questionnaire for one infotainment item. Per-screen state (page index, answered
 * flag, required flag, button state) lives in remember, so it survives recomposition but is lost
 * when the screen leaves the composition.
 */
@Composable
fun NextgenInfotainmentFeedbackScreen(
    infotainment: Infotainment,
    model: NextgenFeedbackViewModel = viewModel(),
    isPreview: Boolean = LocalInspectionMode.current,
) {
    val context = LocalContext.current
    // Null when the context is not a ComponentActivity, in which case every finish call below does
    // nothing.
    val activity = context as? ComponentActivity

    // Skipped in previews, where LocalInspectionMode is true by default; otherwise init runs on
    // every recomposition, not once.
    if (!isPreview) {
        model.init(context)
    }

    // Zero-based index into orderedQuestions for the paged layout. Only the back button
    // (decrement) and the next button (increment) change it.
    var currentPage by remember {
        mutableIntStateOf(0)
    }

    // Set once stored answers are found; it disables every send button and is passed to each
    // question widget.
    var isAlreadyAnswered by remember {
        mutableStateOf(false)
    }

    // Mirrors the required flag of the question on the current page; the answer callback reads it
    // to decide the new button state.
    var isAnswerRequired by remember {
        mutableStateOf(false)
    }

    // State of the paged next and send buttons. Composition recomputes it from the current answer,
    // and the answer callback overwrites it after each change.
    var buttonState by remember {
        mutableStateOf(ButtonState.DEFAULT)
    }

    // Its value is the key of the LaunchedEffect below, so every change in answerResult reruns
    // that effect.
    val answerSubmitted by model.answerResult.collectAsState()

    // Parsed again on each recomposition; content.pages must be present, since the loop below
    // iterates it directly.
    val content = Gson().fromJson(infotainment.feedbackContent, InfotainmentFeedbackContent::class.java)
    // Flattening and sorting by index ignores page boundaries: pages holding indexes [2, 0] and
    // [1] give the order 0, 1, 2, and the paged layout then shows one question per screen in that
    // order.
    val orderedQuestions: List<FeedbackQuestionItem> = ArrayList<FeedbackQuestionItem>().apply {
        for (page in content.pages) {
            addAll(page.questions)
        }
    }.sortedBy { it.index }

    // Kept across recompositions; answers added by question callbacks stay until the
    // previous-answer lookup replaces the list with stored answers.
    var answers: MutableList<FeedbackAnswer> = remember { ArrayList() }

    // Looks up stored answers by the item's id during composition. On a hit the screen is marked
    // answered and answers is replaced by the parsed stored list, which the widgets receive as
    // their initial answers.
    model.getPreviousFeedbackAnswer(infotainment.id)?.let { previousFeedbackAnswer ->
        isAlreadyAnswered = true
        // Gson calls the registered deserializer for each element, since the list's element type
        // is FeedbackAnswer.
        val gson = Gson().newBuilder()
            .registerTypeAdapter(FeedbackAnswer::class.java, FeedbackAnswerDeserializer())
            .create()
        // The anonymous TypeToken subclass keeps the full List<FeedbackAnswer> type at runtime,
        // which a plain class literal would lose to erasure.
        val type = object : TypeToken<List<FeedbackAnswer>>() {}.type
        answers = gson.fromJson<List<FeedbackAnswer>>(previousFeedbackAnswer.rawFeedback, type).toMutableList()
    }

    // Runs after the first composition and again whenever answerSubmitted changes. A true result
    // finishes the activity; any other value, including null, repeats the stored-answer lookup,
    // this time keyed by groupRef, the reference that new feedback is also sent under.
    LaunchedEffect(answerSubmitted) {
        if (answerSubmitted == true) {
            activity?.finish()
        } else {
            model.getPreviousFeedbackAnswer(infotainment.groupRef)?.let { previousFeedbackAnswer ->
                isAlreadyAnswered = true
                // Same parsing as the id lookup above; a hit marks the screen answered and swaps
                // in the stored answers.
                val gson = Gson().newBuilder()
                    .registerTypeAdapter(FeedbackAnswer::class.java, FeedbackAnswerDeserializer())
                    .create()
                val feedbackAnswerType = object : TypeToken<List<FeedbackAnswer>>() {}.type
                answers = gson.fromJson<List<FeedbackAnswer>>(previousFeedbackAnswer.rawFeedback, feedbackAnswerType)
                    .toMutableList()
            }
        }
    }

    AppTheme {
        Content(
            modifier = Modifier
                .fillMaxSize()
                .background(if (isSystemInDarkTheme()) Color(0xFF141821) else Color.White)
        ) {
            BodyLvl1 {
                // Comparing with true treats a null feedbackOnOnePage like false, so the paged
                // layout is chosen.
                if (infotainment.feedbackOnOnePage == true) {
                    // Set on click and never reset in this layout, so the send button stays
                    // disabled after one tap for as long as this state is kept.
                    var sent by remember { mutableStateOf(false) }
                    // Starts true when no question is required, so send can be enabled before any
                    // input; otherwise it waits for an answer callback to re-evaluate it.
                    var allRequiredAnswered by remember { mutableStateOf(orderedQuestions.none { it.required }) }
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState())
                            .padding(horizontal = 24.dp, vertical = 36.dp),
                    ) {
                        // A required question counts as answered once it has a non-blank answer
                        fun updateAllRequiredAnswered() {
                            // Example: question a is required and text-based, b is optional;
                            // answers [a = "  "] gives false, [a = "ok"] gives true. Answers that
                            // are not FeedbackStringAnswer count as soon as they exist, whatever
                            // their value.
                            allRequiredAnswered = orderedQuestions.all { questionItem ->
                                !questionItem.required || answers.any {
                                    it.parameterName == questionItem.parameterName &&
                                        (it !is FeedbackStringAnswer || !it.value.isNullOrBlank())
                                }
                            }
                        }

                        // All questions are shown at once, each given its stored answer matched by
                        // parameterName, or null when none exists.
                        for (questionItem in orderedQuestions) {
                            val answer = answers.find {
                                it.parameterName == questionItem.parameterName
                            }
                            ShowComposeByQuestionType(
                                questionItem,
                                {
                                    // Replaces an existing answer with the same parameterName
                                    // instead of adding another, so these callbacks keep at most
                                    // one entry per parameter.
                                    val index = answers.indexOfFirst { a -> a.parameterName == it.parameterName }
                                    if (index != -1) {
                                        answers[index] = it
                                    } else {
                                        answers.add(it)
                                    }
                                    // Recomputed after every change so the send button follows the
                                    // latest answers.
                                    updateAllRequiredAnswered()
                                },
                                answer,
                                isAlreadyAnswered
                            )
                            Spacer(
                                modifier = Modifier.height(16.dp)
                            )
                        }

                        // Once sent, the label becomes empty rather than keeping the send text.
                        val text = if (!sent) {
                            stringResource(com.siemens.sdk.flow.R.string.trm_nextgen_voucher_feedback_send)
                        } else {
                            ""
                        }
                        // Enabled only while no stored answers exist, nothing has been sent and
                        // every required question is answered. A click marks sent, serializes the
                        // whole answers list to JSON and sends it under groupRef with the user id,
                        // or with an empty string when getUserId returns null.
                        NxtButton(
                            modifier = Modifier
                                .height(50.dp)
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(15.dp))
                                .background(AppTheme.colors.accent.content),
                            buttonState = if (!isAlreadyAnswered && !sent && allRequiredAnswered) {
                                ButtonState.DEFAULT
                            } else {
                                ButtonState.DISABLED
                            },
                            text = text,
                            colors = NxtButtonColors(textColor = Color.White),
                            onClick = {
                                sent = true
                                val loginId: String = model.getUserId() ?: ""
                                val answersString = Gson().toJson(answers)
                                model.sendFeedback(
                                    TrmFeedbackEvent(
                                        userId = loginId,
                                        infotainmentRef = infotainment.groupRef,
                                        rawFeedback = answersString
                                    ),
                                    loginId
                                )
                            }
                        )

                        Spacer(
                            modifier = Modifier.height(32.dp)
                        )
                    }
                } else {
                    // Paged layout: a header with page count and close button, then the current
                    // question, then a row of back, next or send controls.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 24.dp, vertical = 36.dp)
                            .weight(1f),
                    ) {
                        Row(modifier = Modifier.fillMaxWidth()) {
                            Icon(
                                painter = painterResource(
                                    id = de.talnolor.android.nxtcomponents.R.drawable.nxt_star_active
                                ),
                                contentDescription = stringResource(com.siemens.sdk.flow.R.string.trm_nextgen_poi_back),
                                modifier = Modifier
                                    .size(24.dp)
                                    .align(Alignment.CenterVertically),
                                tint = AppTheme.colors.content.primary
                            )
                            Spacer(modifier = Modifier.width(12.dp))
                            // The page number is one-based: on the first of three questions the
                            // string resource receives 1 and 3.
                            Text(
                                text = stringResource(
                                    com.siemens.sdk.flow.R.string.trm_nextgen_voucher_feedback_title,
                                    currentPage + 1,
                                    orderedQuestions.size
                                ),
                                modifier = Modifier.align(Alignment.CenterVertically),
                                style = MaterialTheme.typography.subtitle1.copy(
                                    color = AppTheme.colors.accent.content,
                                    fontWeight = FontWeight.SemiBold
                                )
                            )
                            Spacer(modifier = Modifier.weight(1f))
                            // Closing finishes the activity without sending anything.
                            IconButton(onClick = {
                                activity?.finish()
                            }) {
                                Icon(
                                    imageVector = Icons.Default.Close,
                                    contentDescription = null
                                )
                            }
                        }

                        Spacer(modifier = Modifier.height(12.dp))

                        Column(modifier = Modifier.fillMaxWidth()) {
                            // Requires orderedQuestions to be non-empty, since currentPage starts
                            // at 0 and is used as an index directly.
                            val questionItem = orderedQuestions[currentPage]
                            // isAnswerRequired follows the question on the current page.
                            if (questionItem.required) {
                                isAnswerRequired = true
                            } else {
                                isAnswerRequired = false
                            }
                            val answer = answers.find {
                                it.parameterName == questionItem.parameterName
                            }
                            // Next/send stays disabled while a required answer is missing or blank
                            buttonState = if (!isAnswerRequired || answer != null) {
                                // Worked cases: an optional question with no answer gives DEFAULT;
                                // a required one with no answer gives DISABLED; a string answer of
                                // "" gives DISABLED even for an optional question, because the
                                // blank check applies whenever a string answer exists.
                                if (questionItem.type == QuestionParamType.STRING && answer != null) {
                                    // The cast expects STRING questions to receive
                                    // FeedbackStringAnswer answers.
                                    if ((answer as FeedbackStringAnswer).value.isNullOrBlank()) {
                                        ButtonState.DISABLED
                                    } else {
                                        ButtonState.DEFAULT
                                    }
                                } else {
                                    ButtonState.DEFAULT
                                }
                            } else {
                                ButtonState.DISABLED
                            }
                            ShowComposeByQuestionType(
                                questionItem,
                                {
                                    // Starts enabled and is lowered only for a required question,
                                    // either by a blank string value or by no answer for the
                                    // current page's parameter.
                                    var needNewButtonState = ButtonState.DEFAULT
                                    val index = answers.indexOfFirst { a -> a.parameterName == it.parameterName }
                                    if (index != -1) {
                                        answers[index] = it
                                    } else {
                                        answers.add(it)
                                    }
                                    // as? yields null for an answer that is not a
                                    // FeedbackStringAnswer, and isNullOrBlank treats that null as
                                    // blank.
                                    if (questionItem.type == QuestionParamType.STRING) {
                                        val value = (it as? FeedbackStringAnswer)?.value
                                        if (isAnswerRequired) {
                                            if (value.isNullOrBlank()) {
                                                needNewButtonState = ButtonState.DISABLED
                                            }
                                        }
                                    }
                                    if (isAnswerRequired) {
                                        // Matches by the current page's parameterName, so an
                                        // answer reported under another name leaves a required
                                        // page disabled.
                                        if (answers.none { a -> a.parameterName == orderedQuestions[currentPage].parameterName }) {
                                            needNewButtonState = ButtonState.DISABLED
                                        }
                                    }
                                    buttonState = needNewButtonState
                                },
                                answer,
                                isAlreadyAnswered
                            )
                        }
                    }

                    Spacer(modifier = Modifier.height(36.dp))

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // Back appears only after the first page, so the decrement never takes
                        // currentPage below 0.
                        if (currentPage > 0) {
                            val backIcon = if (isSystemInDarkTheme()) {
                                painterResource(id = com.siemens.sdk.flow.R.drawable.ic_icon_white_back)
                            } else {
                                painterResource(id = com.siemens.sdk.flow.R.drawable.ic_icon_black_back)
                            }
                            NxtButton(
                                modifier = Modifier
                                    .height(50.dp)
                                    .width(60.dp)
                                    .clip(RoundedCornerShape(15.dp))
                                    .background(Color.Transparent),
                                icon = backIcon,
                                colors = NxtButtonColors(
                                    backgroundColor = Color.Transparent,
                                    iconColor = AppTheme.colors.content.primary
                                ),
                                onClick = {
                                    currentPage--
                                }
                            )
                        }
                        // Pages before the last show next and the last shows send, so the
                        // increment never takes currentPage past size - 1. Next is gated only by
                        // buttonState.
                        if (currentPage < orderedQuestions.size - 1) {
                            Spacer(modifier = Modifier.width(16.dp))
                            NxtButton(
                                modifier = Modifier
                                    .height(50.dp)
                                    .width(200.dp)
                                    .clip(RoundedCornerShape(15.dp))
                                    .background(AppTheme.colors.accent.content),
                                buttonState = buttonState,
                                text = stringResource(com.siemens.sdk.flow.R.string.trm_nextgen_voucher_feedback_next),
                                colors = NxtButtonColors(textColor = Color.White),
                                onClick = {
                                    currentPage++
                                }
                            )
                        } else {
                            // Remembered at this branch's position, so it exists only while the
                            // last page is shown. After the tap a spinner replaces the button; the
                            // effect above finishes the activity once answerResult turns true.
                            var sent by remember { mutableStateOf(false) }
                            if (sent) {
                                CircularProgressIndicator(
                                    modifier = Modifier
                                        .padding(15.dp)
                                        .size(24.dp),
                                    color = AppTheme.colors.accent.content
                                )
                            } else {
                                // sent is always false inside this branch, so the send label is
                                // always used.
                                val text = if (!sent) {
                                    stringResource(com.siemens.sdk.flow.R.string.trm_nextgen_voucher_feedback_send)
                                } else {
                                    ""
                                }
                                // Combines the page's buttonState with the stored-answer and sent
                                // flags. The click sends the same JSON payload under groupRef as
                                // the one-page layout.
                                NxtButton(
                                    modifier = Modifier
                                        .height(50.dp)
                                        .width(200.dp)
                                        .clip(RoundedCornerShape(15.dp))
                                        .background(AppTheme.colors.accent.content),
                                    buttonState = if (!isAlreadyAnswered && !sent) buttonState else ButtonState.DISABLED,
                                    text = text,
                                    colors = NxtButtonColors(textColor = Color.White),
                                    onClick = {
                                        sent = true
                                        val loginId: String = model.getUserId() ?: ""
                                        val answersString = Gson().toJson(answers).toString()
                                        model.sendFeedback(
                                            TrmFeedbackEvent(
                                                userId = loginId,
                                                infotainmentRef = infotainment.groupRef,
                                                rawFeedback = answersString
                                            ),
                                            loginId
                                        )
                                    }
                                )
                            }
                        }
                    }

                    Spacer(modifier = Modifier.height(32.dp))
                }
            }
        }
    }
}

/**
 * Shows the item's title, optional image and HTML text, with a start button that opens the
 * feedback screen through navigation. Outside previews it calls model.init like the feedback
 * screen but reads no state from the model.
 */
@Composable
fun NextgenInfotainmentIntroScreen(
    navController: NavController,
    infotainment: Infotainment,
    imageLoader: ImageLoader,
    model: NextgenFeedbackViewModel = viewModel(),
    isPreview: Boolean = LocalInspectionMode.current,
) {
    val context = LocalContext.current
    val activity = context as? ComponentActivity

    if (!isPreview) {
        model.init(context)
    }

    AppTheme {
        Content(
            modifier = Modifier
                .fillMaxSize()
                .background(if (isSystemInDarkTheme()) Color(0xFF141821) else Color.White)
        ) {
            BodyLvl1 {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 24.dp, vertical = 36.dp)
                        .weight(1f),
                ) {
                    Row(modifier = Modifier.fillMaxWidth()) {
                        Icon(
                            painter = painterResource(
                                id = de.talnolor.android.nxtcomponents.R.drawable.nxt_star_active
                            ),
                            contentDescription = stringResource(com.siemens.sdk.flow.R.string.trm_nextgen_poi_back),
                            modifier = Modifier
                                .size(24.dp)
                                .align(Alignment.CenterVertically),
                            tint = AppTheme.colors.content.primary
                        )
                        Spacer(modifier = Modifier.width(12.dp))
                        Text(
                            text = "Feedback",
                            modifier = Modifier.align(Alignment.CenterVertically),
                            style = MaterialTheme.typography.subtitle1.copy(
                                color = AppTheme.colors.accent.content,
                                fontWeight = FontWeight.SemiBold
                            )
                        )
                        Spacer(modifier = Modifier.weight(1f))
                        IconButton(onClick = {
                            activity?.finish()
                        }) {
                            Icon(
                                imageVector = Icons.Default.Close,
                                contentDescription = null
                            )
                        }
                    }

                    Spacer(modifier = Modifier.height(26.dp))

                    Text(
                        text = infotainment.title,
                        style = MaterialTheme.typography.subtitle1.copy(
                            color = AppTheme.colors.accent.content,
                            fontWeight = FontWeight.SemiBold
                        )
                    )

                    // A null imageRef makes this comparison false, so neither the spacer nor the
                    // image is drawn.
                    if (infotainment.imageRef?.isNotEmpty() == true) {
                        Spacer(modifier = Modifier.height(12.dp))
                        // Coil loads the reference through the passed ImageLoader, cropped to fill
                        // a 300dp-high box with 15dp rounded corners.
                        AsyncImage(
                            model = infotainment.imageRef,
                            contentDescription = "Image",
                            imageLoader = imageLoader,
                            modifier = Modifier
                                .height(300.dp)
                                .clip(RoundedCornerShape(15.dp, 15.dp, 15.dp, 15.dp)),
                            contentScale = ContentScale.Crop,
                        )
                    }

                    Spacer(modifier = Modifier.height(18.dp))

                    // Parsed as HTML in legacy mode, then turned into an AnnotatedString so
                    // Compose Text can keep its styling.
                    Text(
                        text = Html.fromHtml(infotainment.text, Html.FROM_HTML_MODE_LEGACY).toAnnotatedString(),
                        style = MaterialTheme.typography.body2.copy(color = AppTheme.colors.accent.content)
                    )

                    Spacer(modifier = Modifier.height(12.dp))

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End
                    ) {
                        // navigate needs a destination registered under this exact route on the
                        // NavController; Navigation throws IllegalArgumentException otherwise.
                        NxtButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(60.dp)
                                .clip(RoundedCornerShape(15.dp))
                                .background(AppTheme.colors.accent.content),
                            text = stringResource(com.siemens.sdk.flow.R.string.trm_nextgen_feedback_start),
                            colors = NxtButtonColors(
                                textColor = if (isSystemInDarkTheme()) Color.Black else Color.White
                            ),
                            onClick = {
                                navController.navigate("nextgenInfotainmentFeedbackScreen")
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Preview of the intro screen with a mock item; LocalInspectionMode makes isPreview true here, so
 * model.init is skipped.
 */
@Preview
@Composable
fun NextgenInfotainmentIntroScreenPreview() {
    // Coil loader built from the preview context and passed through to AsyncImage.
    val imageLoader = ImageLoader(LocalContext.current)

    NextgenInfotainmentIntroScreen(
        navController = rememberNavController(),
        infotainment = Infotainment().apply {
            id = 1
            title = "Mock Infotainment Title"
            text = "Mock Infotainment Text"
            imageRef = "https://example.com/image.jpg"
            // Sample questionnaire in the pages and questions shape that the feedback screen
            // parses; the intro screen itself only carries it.
            feedbackContent = """
                {
                    "pages": [
                        {
                            "questions": [
                                {
                                    "parameterName": "question1",
                                    "questionText": "Mock Question 1",
                                    "questionType": "boolean",
                                    "required": true
                                }
                            ]
                        }
                    ]
                }
            """.trimIndent()
        },
        imageLoader = imageLoader,
    )
}
