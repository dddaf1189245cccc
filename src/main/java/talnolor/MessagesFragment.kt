package talnolor

import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import de.talnolor.android.R
import de.talnolor.model.Message2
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

    @Composable
    override fun resolveConfig(defaultConfig: NavigationBarBottomConfig): NavigationBarBottomConfig? {
        return null
    }

    @Composable
    override fun getTopBar(): SearchBarConfig {
        return SearchBarConfig(
            searchVariant = SearchVariant.DEFAULT,
            titleText = stringResource(R.string.nxt_connection_details_flyout_header_message),
            leadIcon = iconResource(R.drawable.nxt_cross),
            leadLabel = stringResource(R.string.nxt_a11y_button_close),
            onLeadClick = { clearAppState() },
            showDivider = false
        )
    }

    @Composable
    override fun Content(paddingValues: PaddingValues) {
        // A null message list renders as no cards, and the header text is still shown.
        val messages = viewModel.messages.collectAsState()
        val palette = getUIPalette()
        // The background is applied before the paddings, so it also fills the inset area.
        // Scrolling applies only inside the padded region.
        ScaffoldFrameDefault(
            modifier = Modifier
                .fillMaxSize()
                .background(palette.base.white, RectangleShape)
                .insetPadding(0.0f)
                .padding(paddingValues)
                .verticalScroll(rememberScrollState()),
            content = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    Text(
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 18.dp),
                        color = getColorPalette().blackVariant01,
                        style = nxtStyles.title01,
                        text = stringResource(R.string.nxt_connection_details_flyout_info)
                    )
                    (messages.value ?: emptyList()).forEach { message ->
                        MessageCardNew(
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                            message = message,
                            messageType = when {
                                // Internal, error and warning messages all use the on-route card,
                                // and only the remaining ones are neutral. A message matching
                                // several conditions still gets the same type.
                                message.appearance == Message2.DB_INTERNAL -> MessageCardDefaults.Type.MESSAGE_ON_ROUTE
                                message.isError -> MessageCardDefaults.Type.MESSAGE_ON_ROUTE
                                message.isMessageWarning -> MessageCardDefaults.Type.MESSAGE_ON_ROUTE
                                else -> MessageCardDefaults.Type.NEUTRAL
                            }
                        )
                    }
                }
            }
        )
    }

    companion object MessagesFragmentFactory {

        /**
         * The inner when has no else branch, so it compiles only while these two types cover every
         * AbstractDelegate.
         */
        fun create(messagePresenter: AbstractDelegate, activity: ComponentActivity) = MessagesFragment()
            .apply {
                arguments = Bundle().apply {
                    // Both presenter kinds store the same shape, a Message2 list, under this key.
                    // A single message becomes a one-element list.
                    BundleStorage.putSerializedState(
                        this,
                        "de.talnolor.nxt.messagesscreen.messages",
                        activity.activitySharedViewModel,
                        when (messagePresenter) {
                            is MessageTextProvider -> listOf(messagePresenter.message)
                            is CombinedMessageGroup -> messagePresenter.messages.map { combinedMessage -> combinedMessage.message }
                        },
                        ListSerializer(Message2.serializer())
                    )
                }
            }

    }
}
