package talnolor

import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import de.talnolor.android.R
import de.talnolor.model.Message
import de.talnolor.utils.handleExternalContentClick
import de.talnolor.utils.toMessageScreenConfig
import de.talnolor.utils.viewmodel.BundledAndroidViewModelFactory
import kotlinx.serialization.builtins.ListSerializer

class MessagesFragment : ComposeFragmentBase() {

    lateinit var viewModel: MessagesScreenViewModel

    override fun getScreenName(): DestinationInputType? = DestinationInputType.MESSAGES

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created in onAttach so the view model exists before the Compose content reads it.
        // requireArguments throws if the fragment has no arguments, so it must be built through
        // create.
        viewModel = ViewModelProvider(
            viewModelStore,
            BundledAndroidViewModelFactory(requireActivity(), requireArguments()),
            defaultViewModelCreationExtras
        )[MessagesScreenViewModel::class.java]
    }

    /** The message screen shows no bottom bar. */
    @Composable
    override fun resolveConfig(defaultConfig: NavigationBarBottomConfig): NavigationBarBottomConfig? {
        return null
    }

    /** A title bar whose leading cross closes the screen. */
    @Composable
    override fun getTopBar(): SearchBarConfig {
        return SearchBarConfig(
            variant = SearchVariant.DEFAULT,
            text = stringResource(R.string.nxt_connection_details_flyout_header_message),
            leadingIcon = painterResource(R.drawable.nxt_cross),
            leadingIconDescription = stringResource(R.string.nxt_a11y_button_close),
            onLeadingIconClick = { navigateBack() },
        )
    }

    @Composable
    override fun Content(paddingValues: PaddingValues) {
        // A null message list renders as no boxes, and the header text is still shown.
        val messages = viewModel.messages.collectAsState(initial = null)
        // The background is applied before the paddings, so it also fills the inset area.
        // Scrolling applies only inside the padded region.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White, RectangleShape)
                .padding(paddingValues)
                .verticalScroll(rememberScrollState()),
        ) {
            Text(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 18.dp),
                style = MaterialTheme.typography.h6,
                text = stringResource(R.string.nxt_connection_details_flyout_info)
            )
            // Each message is shown in full in its message box; a box's button opens the
            // message's external content.
            (messages.value ?: emptyList()).forEach { message ->
                MessageBoxes.showMessageBoxConfig(
                    message.toMessageScreenConfig { content -> handleExternalContentClick(content) }
                )
            }
        }
    }

    companion object MessagesFragmentFactory {

        /**
         * A single message and a group are the only kinds of presenter; both are stored as the list
         * of their messages.
         */
        @JvmStatic
        fun create(messagePresenter: AbstractDelegate, activity: ComponentActivity) = MessagesFragment()
            .apply {
                arguments = Bundle().apply {
                    // Both presenter kinds store the same shape, a Message list, under this key.
                    // A single message becomes a one-element list.
                    BundleStorage.putSerializedState(
                        this,
                        "de.talnolor.nxt.messagesscreen.messages",
                        activity.activitySharedViewModel(),
                        when (messagePresenter) {
                            is MessageEntry -> listOf(messagePresenter.message)
                            is CombinedMessageGroup -> messagePresenter.messages.map { combinedMessage -> combinedMessage.message }
                            else -> throw NoWhenBranchMatchedException()
                        },
                        ListSerializer(Message.serializer())
                    )
                }
            }

    }
}
