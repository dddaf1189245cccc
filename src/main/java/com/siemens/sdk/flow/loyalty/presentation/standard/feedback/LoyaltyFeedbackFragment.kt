/*
 * Builds a feedback form screen from a JSON form description and sends the collected answers
 * through the view model. onCreate sets up the view model and, when a previous answer exists,
 * loads it into currentAnswers and sets isAlreadyAnswered, which makes every input a disabled,
 * pre-filled view. When the voucher type arrives, questions are sorted by index and each gets a
 * label plus an input chosen by its type. Each builder adds a blank answer to currentAnswers
 * unless one is already stored, and the input listeners change that answer in place, found by
 * parameter name. The send button checks required answers against feedbackQuestions, and
 * responseResult then shows either the success panel or an error toast.
 */
package com.siemens.sdk.flow.loyalty.presentation.standard.feedback

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.TableLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.bumptech.glide.Glide
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.databinding.FragmentLoyaltyFeedbackBinding
import com.siemens.sdk.flow.feedback.components.isInlineRating
import com.siemens.sdk.flow.feedback.components.isMultiRating
import com.siemens.sdk.flow.feedback.components.isSingleTitleRating
import com.siemens.sdk.flow.feedback.data.FeedbackBooleanAnswer
import com.siemens.sdk.flow.feedback.data.FeedbackBooleanGroupAnswer
import com.siemens.sdk.flow.feedback.data.FeedbackAnswer
import com.siemens.sdk.flow.feedback.data.FeedbackIntAnswer
import com.siemens.sdk.flow.feedback.data.FeedbackQuestionItem
import com.siemens.sdk.flow.feedback.data.FeedbackRatingAnswer
import com.siemens.sdk.flow.feedback.data.FeedbackStringAnswer
import com.siemens.sdk.flow.feedback.data.QuestionParamType
import com.siemens.sdk.flow.feedback.data.TrmFeedbackForm
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.RequestManager
import com.bumptech.glide.signature.ObjectKey
import com.bumptech.glide.request.RequestOptions

class LoyaltyFeedbackFragment : Fragment() {

    /**
     * Holds the launch bundle, or an empty Bundle when none was supplied, and is handed whole to
     * the view model.
     */
    private lateinit var arguments: Bundle
    private val viewModel: LoyaltyFeedbackViewModel by viewModels()

    private lateinit var feedbackCv: CardView
    private lateinit var feedbackSendButton: Button
    private lateinit var circularProgressBar: CircularProgressIndicator
    private lateinit var sponsorImage: ImageView
    private lateinit var feedbackQuestionsLayout: LinearLayout
    private lateinit var feedbackSuccessCl: ConstraintLayout

    private lateinit var glide: RequestManager

    /**
     * Answers in form order, one per built question. Listeners find their answer with firstOrNull
     * on parameterName, so each question's parameter name picks out exactly one entry. In
     * read-only mode this holds the stored answers and no entries are added.
     */
    private var currentAnswers: MutableList<FeedbackAnswer> = mutableListOf()
    /**
     * Maps each question to its bold label. It is filled by addQuestionLabelView. The send check
     * reads the required flags from its keys and recolours the labels in its values.
     */
    private var feedbackQuestions: MutableMap<FeedbackQuestionItem, TextView> = mutableMapOf()
    /**
     * Set only in onCreate. When true, the builders reuse the stored answers and disable their
     * inputs, and configureSendButton disables the button.
     */
    private var isAlreadyAnswered = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireArguments throws IllegalStateException when no arguments were set, and catching
        // it lets the screen start with an empty bundle.
        arguments = try {
            requireArguments()
        } catch (e: IllegalStateException) {
            Bundle()
        }

        // init runs first because getCurrentVoucher and getPreviousAnswer are called on the same
        // view model right after it.
        viewModel.init(requireContext(), requireActivity(), arguments)
        glide = Glide.with(requireContext())
        viewModel.getCurrentVoucher()

        // A stored answer switches the screen to read-only mode. Its answers are copied into a
        // mutable list that the builders read back by parameter name.
        viewModel.getPreviousAnswer()?.let {
            isAlreadyAnswered = true
            currentAnswers = it.answers.toMutableList()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentLoyaltyFeedbackBinding.inflate(inflater, container, false)
        feedbackCv = binding.loyaltyFeedbackCard
        feedbackSendButton = binding.loyaltyFeedbackSendButton
        circularProgressBar = binding.loyaltyFeedbackCp
        sponsorImage = binding.loyaltySponsorImage
        feedbackQuestionsLayout = binding.loyaltyFeedbackQuestionsLl
        feedbackSuccessCl = binding.loyaltyFeedbackSuccessCl

        // The card and the send button stay hidden behind the spinner until onResume has built the
        // form.
        showLoading()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Each voucher type result builds the form into feedbackQuestionsLayout. If Gson cannot
        // parse the form JSON, or any builder throws, the error is logged and the host activity is
        // finished.
        viewModel.voucherTypeResult.observe(this) { voucherType ->
            try {
                val form =
                    Gson().fromJson(voucherType.feedbackForm, TrmFeedbackForm::class.java)
                // Questions are added in ascending index order, so indexes 2, 0, 1 become 0, 1, 2.
                // Both the views and currentAnswers follow that order.
                val sortedForm = form.questions.sortedBy { it.index }
                sortedForm.forEach {
                    when (it.type) {
                        QuestionParamType.STRING -> addStringInputView(it)
                        QuestionParamType.BOOLEAN -> addBooleanInputView(it)
                        QuestionParamType.RADIO_GROUP -> addRadioGroupInputView(it)
                        QuestionParamType.BOOLEAN_GROUP -> addBooleanGroupInputView(it)
                        QuestionParamType.RATING_GROUP -> addRatingInputView(it)
                        else -> Log.e("LoyaltyFeedbackFragment", "Unsupported question type: ${it.type}")
                    }
                }
                // The button is set up only after every question exists, since its check reads
                // feedbackQuestions and currentAnswers.
                configureSendButton()
                loadImages(voucherType)
                hideLoading()
            } catch (e: Exception) {
                Log.e("LoyaltyFeedbackFragment", "Something went wrong when receiving feedback form.")
                requireActivity().finish()
            }
        }

        // True means the feedback was accepted: the spinner goes and the success panel shows,
        // while the card and button stay hidden from showLoading. False shows a toast and restores
        // the form so the user can send again.
        viewModel.responseResult.observe(this) {
            if (it) {
                circularProgressBar.visibility = View.GONE
                feedbackSuccessCl.visibility = View.VISIBLE
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.trm_loy_voucher_feedback_response_error),
                    Toast.LENGTH_SHORT
                ).show()
                hideLoading()
            }
        }
    }

    /**
     * Adds a label and a bordered text field. A new answer starts as an empty string, which the
     * required check treats as missing.
     */
    private fun addStringInputView(item: FeedbackQuestionItem) {
        addQuestionLabelView(item)

        if (!isAlreadyAnswered) {
            currentAnswers.add(
                FeedbackStringAnswer(
                    parameter = item.parameterName,
                    idx = item.index,
                    value = ""
                )
            )
        }
        // The themed wrapper gives the TextInputLayout the Rounded style. The border drawable
        // takes the place of the box background, which is switched off.
        val wrapper = ContextThemeWrapper(requireContext(), R.style.Rounded)
        val layout = TextInputLayout(wrapper)
        layout.background = requireContext().getDrawable(R.drawable.border_rounded)
        layout.boxBackgroundMode = TextInputLayout.BOX_BACKGROUND_NONE

        val textInput = TextInputEditText(requireContext(), null)
        textInput.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            requireContext().resources.getDimension(R.dimen.trm_text_size_medium)
        )
        textInput.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        textInput.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        textInput.background = requireContext().getDrawable(android.R.color.transparent)
        textInput.ellipsize = android.text.TextUtils.TruncateAt.START
        // These padding values are raw pixels, not dp.
        textInput.setPadding(24, 0, 24, 10)
        textInput.inputType = InputType.TYPE_CLASS_TEXT
        textInput.setLines(2)
        textInput.layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Read-only mode shows the stored text in a disabled field. Otherwise every edit
        // overwrites the answer's value with the field's whole current text.
        if (isAlreadyAnswered) {
            val previousAnswer =
                currentAnswers.firstOrNull { it.parameterName == item.parameterName } as FeedbackStringAnswer
            textInput.setText(previousAnswer.value)
            textInput.isEnabled = false
        } else {
            textInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

                override fun afterTextChanged(editable: Editable?) {
                    val answerItem =
                        currentAnswers.firstOrNull { it.parameterName == item.parameterName } as FeedbackStringAnswer

                    answerItem.value = editable.toString()
                }
            })
        }
        layout.addView(textInput)
        feedbackQuestionsLayout.addView(layout)
    }

    /**
     * Adds a label and a single checkbox. The answer starts false, so a box the user never touches
     * sends false.
     */
    private fun addBooleanInputView(item: FeedbackQuestionItem) {
        addQuestionLabelView(item)

        if (!isAlreadyAnswered) {
            currentAnswers.add(
                FeedbackBooleanAnswer(
                    parameter = item.parameterName,
                    idx = item.index,
                    value = false
                )
            )
        }

        val checkBox = CheckBox(requireContext())
        if (isAlreadyAnswered) {
            val previousAnswer =
                currentAnswers.firstOrNull { it.parameterName == item.parameterName } as FeedbackBooleanAnswer
            // A stored null value shows as unchecked.
            checkBox.isChecked = previousAnswer.value ?: false
            checkBox.isEnabled = false
        } else {
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                val answer =
                    currentAnswers.firstOrNull { it.parameterName == item.parameterName } as FeedbackBooleanAnswer
                answer.value = isChecked
            }
        }

        feedbackQuestionsLayout.addView(checkBox)
    }

    /**
     * Adds a label, then one checkbox per sub-element. The answer is a list of booleans, one per
     * sub-element in order, and all start false; for three sub-elements it starts as [false,
     * false, false].
     */
    private fun addBooleanGroupInputView(item: FeedbackQuestionItem) {
        addQuestionLabelView(item)
        val items = item.subElements?.size
        val values = mutableListOf<Boolean>()

        // With no sub-elements the list stays empty and no checkboxes are added.
        items?.let {
            for (i in 0 until items) {
                values.add(false)
            }
        }

        if (!isAlreadyAnswered) {
            currentAnswers.add(
                FeedbackBooleanGroupAnswer(
                    parameter = item.parameterName,
                    idx = item.index,
                    value = values
                )
            )
        }

        // Holds each checkbox and its state. mutableMapOf keeps insertion order, so when the
        // values are copied into the answer they line up with the sub-element indexes.
        val checkBoxes = mutableMapOf<CheckBox, Boolean>()
        item.subElements?.forEachIndexed { index, element ->
            val checkBox = CheckBox(requireContext())
            // The view id is the sub-element index, which the listener uses to find this box again
            // in the map.
            checkBox.id = index
            checkBox.text = element.label

            if (isAlreadyAnswered) {
                val previousAnswer =
                    currentAnswers.firstOrNull { it.parameterName == item.parameterName } as FeedbackBooleanGroupAnswer
                // The stored list is read by position, so it needs at least as many entries as
                // there are sub-elements.
                val previousAnswerValues = previousAnswer.value!!
                val value = previousAnswerValues[index]
                checkBoxes[checkBox] = value
                checkBox.isEnabled = false
                checkBox.isChecked = value
            } else {
                checkBoxes[checkBox] = false
                // Each change updates this box's map entry and then replaces the answer with a
                // fresh copy of all the map values. Ticking the second of three boxes gives
                // [false, true, false].
                checkBox.setOnCheckedChangeListener { _, isChecked ->
                    checkBoxes.forEach {
                        if (it.key.id == checkBox.id) {
                            checkBoxes[it.key] = isChecked
                        }
                    }

                    val answer =
                        currentAnswers.firstOrNull { it.parameterName == item.parameterName } as FeedbackBooleanGroupAnswer
                    answer.value = checkBoxes.values.toMutableList()
                }
            }
            feedbackQuestionsLayout.addView(checkBox)
        }
    }

    /**
     * Adds a label and a radio group with one button per sub-element. The answer starts null,
     * which the required check treats as missing, and a selection stores the sub-element's value,
     * not its index.
     */
    private fun addRadioGroupInputView(item: FeedbackQuestionItem) {
        addQuestionLabelView(item)

        if (!isAlreadyAnswered) {
            currentAnswers.add(
                FeedbackIntAnswer(
                    parameter = item.parameterName,
                    idx = item.index,
                    value = null
                )
            )
        }

        val radioGroup = RadioGroup(requireContext())
        item.subElements?.forEachIndexed { index, element ->
            val radioButton = RadioButton(requireContext())
            // Each button id equals its sub-element index, so the checked id in the listener
            // indexes straight into subElements.
            radioButton.id = index
            radioButton.text = element.label
            radioGroup.addView(radioButton)
        }

        if (isAlreadyAnswered) {
            val previousAnswer =
                currentAnswers.firstOrNull { it.parameterName == item.parameterName } as FeedbackIntAnswer
            // The stored value is matched back to a sub-element, and the button whose text equals
            // that sub-element's label is checked. If no sub-element has the stored value, first
            // throws NoSuchElementException; the handler in onResume catches it and finishes the
            // activity.
            val previousAnswerLabel = item.subElements?.first {
                it.value == previousAnswer.value
            }?.label
            for (i in 0 until radioGroup.childCount) {
                val radioButton = (radioGroup.getChildAt(i)) as RadioButton
                if (radioButton.text == previousAnswerLabel) {
                    radioButton.isChecked = true
                }
                radioButton.isEnabled = false
            }
        } else {
            // Checking the button with id 2, for example, stores subElements[2].value.
            radioGroup.setOnCheckedChangeListener { group, checkedId ->
                val element = item.subElements?.get(checkedId) ?: return@setOnCheckedChangeListener
                val answer =
                    currentAnswers.firstOrNull { it.parameterName == item.parameterName } as FeedbackIntAnswer
                answer.value = element.value
            }
        }
        feedbackQuestionsLayout.addView(radioGroup)
    }

    /**
     * Adds an empty rating-map answer and a label, then builds one of three layouts, testing
     * isSingleTitleRating, isInlineRating and isMultiRating in that order. If none match, only the
     * label and the answer remain. Map keys are sub-element indexes, or 0 for the single bar, and
     * map values are star counts.
     */
    private fun addRatingInputView(item: FeedbackQuestionItem) {
        if (!isAlreadyAnswered) {
            currentAnswers.add(
                FeedbackRatingAnswer(
                    parameter = item.parameterName,
                    idx = item.index,
                    value = mutableMapOf()
                )
            )
        }
        addQuestionLabelView(item)

        val component: ViewGroup
        if (isSingleTitleRating(item)) {
            val ratingBar = RatingBar(requireContext())
            // Five whole stars, starting at three.
            ratingBar.numStars = 5
            ratingBar.stepSize = 1f
            ratingBar.rating = 3f
            if (isAlreadyAnswered) {
                val previousAnswer =
                    currentAnswers.firstOrNull { it.parameterName == item.parameterName } as FeedbackRatingAnswer
                ratingBar.isEnabled = false
                // The stored rating is read from key 0, and a missing key shows zero stars.
                val value = previousAnswer.value?.get(0) ?: 0
                ratingBar.rating = value.toFloat()
            } else {
                val answer =
                    currentAnswers.firstOrNull { it.parameterName == item.parameterName } as FeedbackRatingAnswer
                // The single rating is stored under key 0. It starts at the bar's 3 stars until
                // the bar is changed.
                answer.value = mutableMapOf(Pair(0, ratingBar.rating.toInt()))

                ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
                    if (rating < 1f) {
                        // Snapping the bar back to one star keeps the stored rating between 1 and
                        // 5.
                        ratingBar.rating = 1f
                    }
                    val answer =
                        currentAnswers.firstOrNull { it.parameterName == item.parameterName } as FeedbackRatingAnswer
                    // The map is replaced, so it only ever holds key 0. The bar's own rating is
                    // stored, as a rating below one star was raised to one above.
                    answer.value = mutableMapOf(Pair(0, ratingBar.rating.toInt()))
                }
            }

            val layout = LinearLayout(requireContext())
            layout.addView(ratingBar)
            component = layout
        } else if (isInlineRating(item)) {
            // Builds one label-and-bar row per sub-element, with the label weighted 1 beside a
            // five-star bar. This outer LinearLayout keeps the default horizontal orientation, so
            // the rows sit side by side.
            val layout = LinearLayout(requireContext())
            item.subElements?.forEachIndexed { index, element ->
                val label = createInlineLabelView(element.label)
                label.layoutParams = TableLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    1f
                )
                label.ellipsize = android.text.TextUtils.TruncateAt.END
                label.maxLines = 3
                val ratingBar = RatingBar(requireContext())
                ratingBar.numStars = 5
                ratingBar.stepSize = 1f

                if (isAlreadyAnswered) {
                    val previousAnswer =
                        currentAnswers.firstOrNull { it.parameterName == item.parameterName } as FeedbackRatingAnswer
                    ratingBar.isEnabled = false
                    // The stored rating for this row is read by sub-element index, and a missing
                    // key shows zero stars.
                    val value = previousAnswer.value?.get(index) ?: 0
                    ratingBar.rating = value.toFloat()
                } else {
                    val answer =
                        currentAnswers.firstOrNull { it.parameterName == item.parameterName } as FeedbackRatingAnswer
                    // Each row replaces the answer's map with {0: 0}, so once building ends only
                    // key 0 exists, and a row enters the map when its bar changes. With three rows
                    // where only row 2 is set to 4 stars, the map becomes {0: 0, 2: 4}.
                    answer.value = mutableMapOf(Pair(0, 0))

                    // Writes the new rating into the existing map under this row's index. The cast
                    // is what allows set to be called on the answer's map.
                    ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
                        val answer =
                            currentAnswers.firstOrNull { it.parameterName == item.parameterName } as FeedbackRatingAnswer
                        (answer.value as MutableMap<Int, Int>?)?.set(index, rating.toInt())
                    }
                }

                val wrapperLayout = LinearLayout(requireContext())
                wrapperLayout.layoutParams =
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                wrapperLayout.orientation = LinearLayout.HORIZONTAL
                wrapperLayout.addView(label)
                wrapperLayout.addView(ratingBar)
                layout.addView(wrapperLayout)
            }
            component = layout
        } else if (isMultiRating(item)) {
            // Builds a vertical list of label-and-bar rows, one per sub-element.
            val layout = LinearLayout(requireContext())
            layout.orientation = LinearLayout.VERTICAL

            val items = item.subElements?.size
            // Every sub-element index starts at zero stars, so three sub-elements give {0: 0, 1:
            // 0, 2: 0}. With no sub-elements the map is still {0: 0}.
            val values = mutableMapOf(Pair(0, 0))
            items?.let {
                for (i in 0 until items) {
                    values[i] = 0
                }
            }
            // In read-only mode the stored map is kept instead.
            if (!isAlreadyAnswered) {
                val answer =
                    currentAnswers.firstOrNull { it.parameterName == item.parameterName } as FeedbackRatingAnswer
                answer.value = values
            }

            item.subElements?.forEachIndexed { index, element ->
                val label = createInlineLabelView(element.label)
                label.layoutParams = TableLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    1f
                )
                label.ellipsize = android.text.TextUtils.TruncateAt.END
                label.maxLines = 3
                val ratingBar = RatingBar(requireContext())
                ratingBar.numStars = 5
                ratingBar.stepSize = 1f

                if (isAlreadyAnswered) {
                    val previousAnswer =
                        currentAnswers.firstOrNull { it.parameterName == item.parameterName } as FeedbackRatingAnswer
                    ratingBar.isEnabled = false
                    val value = previousAnswer.value?.get(index) ?: 0
                    ratingBar.rating = value.toFloat()
                } else {
                    // Reads the bar's own rating after the change and stores it under this row's
                    // index in the shared map.
                    ratingBar.setOnRatingBarChangeListener { _, _, _ ->
                        val answer =
                            currentAnswers.firstOrNull { it.parameterName == item.parameterName } as FeedbackRatingAnswer
                        (answer.value as MutableMap<Int, Int>?)?.set(index, ratingBar.rating.toInt())
                    }
                }

                val wrapperLayout = LinearLayout(requireContext())
                wrapperLayout.layoutParams =
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                wrapperLayout.orientation = LinearLayout.HORIZONTAL
                wrapperLayout.addView(label)
                wrapperLayout.addView(ratingBar)
                layout.addView(wrapperLayout)
            }
            component = layout
        } else
            return


        feedbackQuestionsLayout.addView(component)
    }

    /**
     * Adds a horizontal row holding an optional info icon and the bold question label. It records
     * the label in feedbackQuestions so the send check can recolour it. Every builder calls this,
     * so each built question has an entry there.
     */
    private fun addQuestionLabelView(item: FeedbackQuestionItem) {
        val labelView = TextView(requireContext())
        labelView.text = item.label
        labelView.layoutParams =
            TableLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1f
            )
        labelView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            requireContext().resources.getDimension(R.dimen.trm_text_size_medium)
        )
        labelView.setTypeface(null, Typeface.BOLD)
        labelView.setTextColor(
            requireContext().resources.getColor(
                R.color.colorPrimaryDark,
                requireContext().theme
            )
        )
        val layout = LinearLayout(requireContext())
        layout.orientation = LinearLayout.HORIZONTAL
        val layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        // The margins are raw pixels: 55 above and 25 below set each question apart from the input
        // before it.
        layoutParams.setMargins(0, 55, 0, 25)
        layout.layoutParams = layoutParams

        // The info icon appears only when the tooltip has text.
        if (!item.tooltip.isNullOrEmpty()) {
            val imageView = ImageView(requireContext())
            val infoDrawable = requireContext().getDrawable(R.drawable.baseline_info_24)
            imageView.setImageDrawable(infoDrawable)
            infoDrawable.let {
                val infoColors = requireContext().getColorStateList(android.R.color.darker_gray)
                imageView.imageTintList = infoColors
            }
            imageView.setTooltipText(item.tooltip)
            // A tap shows the tooltip the same way a long press does
            imageView.setOnClickListener {
                it.performLongClick()
            }

            val imageLayoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            imageLayoutParams.setMargins(0, 0, 15, 0)
            imageView.layoutParams = imageLayoutParams

            layout.addView(imageView)
        }
        layout.addView(labelView)

        // The entry is keyed by the question item itself, and the send check looks it up again by
        // parameter name.
        feedbackQuestions[item] = labelView
        feedbackQuestionsLayout.addView(layout)
    }

    /**
     * Builds a centred label for a rating row. Callers then replace its layout params with
     * weighted ones.
     */
    private fun createInlineLabelView(labelText: String): TextView {
        val labelView = TextView(requireContext())
        labelView.text = labelText
        labelView.gravity = Gravity.CENTER
        labelView.textAlignment = View.TEXT_ALIGNMENT_CENTER
        labelView.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            0f
        )
        labelView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            requireContext().resources.getDimension(R.dimen.trm_text_size_medium)
        )
        labelView.setTextColor(
            requireContext().resources.getColor(
                R.color.colorPrimaryDark,
                requireContext().theme
            )
        )

        return labelView
    }

    private fun configureSendButton() {
        // The button is disabled when a previous answer exists. On click, each answer whose
        // question is required is checked: string answers must be non-empty, and radio (int) and
        // rating answers must be non-null. Boolean and boolean-group answers are not checked.
        // Missing answers turn their label to the error colour and present ones back to the
        // primary colour. All answers are checked before the result is used, so every missing
        // label is marked in one pass.
        feedbackSendButton.isEnabled = !isAlreadyAnswered
        feedbackSendButton.setOnClickListener {
            val requiredAnswers = feedbackQuestions.keys.filter { it.required }.map { it.parameterName }
            var hasRequiredAnswers = true
            for (answer in currentAnswers) {
                if (requiredAnswers.contains(answer.parameterName)) {
                    // Finds the label of the question with this parameter name. Every answer a
                    // builder adds has one, because each builder also calls addQuestionLabelView.
                    val labelTextView = feedbackQuestions.entries
                        .first { it.key.parameterName == answer.parameterName }.value
                    if (answer is FeedbackStringAnswer) {
                        val hasAnswer = !answer.value.isNullOrEmpty()
                        if (!hasAnswer) {
                            labelTextView.setTextColor(requireContext().getColor(R.color.colorError))
                            hasRequiredAnswers = false
                        } else {
                            labelTextView.setTextColor(requireContext().getColor(R.color.colorPrimaryDark))
                        }
                    }
                    if (answer is FeedbackIntAnswer) {
                        if (answer.value == null) {
                            labelTextView.setTextColor(requireContext().getColor(R.color.colorError))
                            hasRequiredAnswers = false
                        } else {
                            labelTextView.setTextColor(requireContext().getColor(R.color.colorPrimaryDark))
                        }
                    }
                    if (answer is FeedbackRatingAnswer) {
                        if (answer.value == null) {
                            labelTextView.setTextColor(requireContext().getColor(R.color.colorError))
                            hasRequiredAnswers = false
                        } else {
                            labelTextView.setTextColor(requireContext().getColor(R.color.colorPrimaryDark))
                        }
                    }
                }
            }

            // Sends the whole list, including optional answers, and the spinner stays until
            // responseResult arrives.
            if (hasRequiredAnswers) {
                showLoading()
                viewModel.sendFeedback(currentAnswers)
            } else {
                Toast.makeText(requireContext(), "Check missing answers...", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Shows the sponsor logo from logoRef, and hides the view when the URL is null or blank. A URL
     * containing ".gif" (case-sensitive) loads as an animated GIF, and any other URL loads as a
     * still image. Both paths cache all data on disk, show a loading placeholder, crop to fill the
     * view and use the URL as the cache signature.
     */
    private fun loadImages(type: LoyaltyVoucherType) {
        val imageUrl = type.sponsorRef.logoRef
        if (imageUrl.isNullOrBlank()) {
            sponsorImage.visibility = View.GONE
        } else {
            sponsorImage.visibility = View.VISIBLE
            if (imageUrl.contains(".gif", ignoreCase = false)) {
                val glideOptions = RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.icon_loading)
                    .signature(ObjectKey(imageUrl))
                    .centerCrop()
                glide
                    .asGif()
                    .load(imageUrl)
                    .apply(glideOptions)
                    .into(sponsorImage)
            } else {
                val glideOptions = RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.icon_loading)
                    .signature(ObjectKey(imageUrl))
                    .centerCrop()
                glide
                    .load(imageUrl)
                    .apply(glideOptions)
                    .into(sponsorImage)
            }
        }
    }

    /**
     * Used while the form is being built and while a send is in progress; hideLoading undoes it.
     */
    private fun showLoading() {
        feedbackCv.visibility = View.GONE
        feedbackSendButton.visibility = View.GONE
        circularProgressBar.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        circularProgressBar.visibility = View.GONE
        feedbackSendButton.visibility = View.VISIBLE
        feedbackCv.visibility = View.VISIBLE
    }
}
