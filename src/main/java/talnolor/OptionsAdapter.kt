/*
 * Builds the options screen list, in which each entry is a group of options drawn into one
 * vertical LinearLayout. onCreateViewHolder makes only an empty container. onBindViewHolder clears
 * it, then adds an optional headline and views for each option, chosen by the option's type
 * string, with click listeners that get the option and the holder. The holder carries the fragment
 * and the user session, and its applyIcon sets a list item's left icon from the option's icon name
 * or from a default for its type. Views are rebuilt on every bind, so nothing from an earlier bind
 * stays in the container.
 */
package talnolor

import android.content.res.ColorStateList
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import de.tickeos.mobile.android.R

import eos.uptrade.ui_components.EosUiButton
import eos.uptrade.ui_components.EosUiDivider
import eos.uptrade.ui_components.EosUiListItem
import eos.uptrade.ui_components.EosUiUserCard

class OptionsAdapter(private val fragment: InfoOptionFragment) :
    ListAdapter<OptionGroup2, RecyclerView.ViewHolder>(ItemDiffCallback()) {
    /**
     * areItemsTheSame compares by identity, so a group with equal content but a new instance
     * counts as a different item, and DiffUtil removes and inserts it instead of rebinding it in
     * place; areContentsTheSame is only asked about pairs that passed that identity check.
     */
    class ItemDiffCallback : DiffUtil.ItemCallback<OptionGroup2>() {
        override fun areItemsTheSame(
            oldItem: OptionGroup2,
            newItem: OptionGroup2
        ): Boolean = oldItem === newItem

        override fun areContentsTheSame(
            oldItem: OptionGroup2,
            newItem: OptionGroup2
        ): Boolean = oldItem == newItem
    }

    /**
     * Every row uses the same view type; the container starts empty and matches the parent width,
     * and all its content is added at bind time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return OptionViewHolder(
            LinearLayout(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                orientation = LinearLayout.VERTICAL
            },
            fragment
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val optionVh = holder as OptionViewHolder
        // The `!!` turns a null entry at this position into a NullPointerException.
        val item = getItem(position)!!
        // Holders are recycled, so without this the views from the group bound earlier would stay
        // above the new ones.
        optionVh.container.removeAllViews()
        // Plain params with no margins are set before the option loop, so a backend or login
        // option later in this bind can still replace them with margined ones.
        optionVh.container.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Groups with one of these title keys are shown without a headline
        when (item.header) {
            "eos_ms_tickeos_option_group_title_subscription",
            "eos_ms_tickeos_option_group_title_management",
            "eos_ms_tickeos_option_group_title_account",
            "eos_ms_tickeos_option_group_title_backend",
            "eos_ms_tickeos_option_group_title_message" -> null
            else -> item.header?.takeIf { !it.isBlank() }?.let {
                // A headline is made only for a non-null, non-blank header outside the listed
                // keys, and its text comes from getDisplayText, not from the raw header.
                TextView(
                    optionVh.container.context,
                    null,
                    R.attr.eosUiTextHeadlineStyle
                ).apply {
                    text = item.getDisplayText()
                    setTextAppearance(R.style.EosUiTextAppearance_Title3)
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // Margins are in pixels: 42 on the left and right and 80 above, which
                        // separates each titled group from the one before it.
                        setMargins(42, 80, 42, 0)
                    }
                }.let {
                    optionVh.container.addView(it)
                }
            }
        }

        // Options add their views in list order; a type that matches no branch adds nothing, and a
        // message option with a null or blank title adds nothing either.
        item.items.forEach { option ->
            when (option.type) {
                "delete_account" -> EosUiButton(
                    optionVh.container.context,
                    null,
                    R.attr.eosUiButtonTertiaryStyle
                ).apply {
                    text = option.title
                    // The delete button is a tertiary-style button labelled with the option title;
                    // its listener gets the option and the holder.
                    setOnClickListener(DeleteAccountClickListener(option, optionVh))
                }.let {
                    optionVh.container.addView(it)
                }
                "backend" -> {
                    // The backend option adds two views, an info divider with 36 px above and 60
                    // px below, then a bordered list item.
                    EosUiDivider(
                        optionVh.container.context,
                        null,
                        R.attr.eosUiDividerIcon
                    ).apply {
                        iconDrawable = optionVh.container.context.getDrawable(R.drawable.eos_ui_ic_info_fill)
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            setMargins(0, 36, 0, 60)
                        }
                    }.let {
                        optionVh.container.addView(it)
                    }
                    EosUiListItem(
                        optionVh.container.context,
                        null,
                        R.attr.eosUiListItemIconStyle
                    ).apply {
                        headlineText = option.title
                        headlineStyle = 0;
                        optionVh.applyIcon(this, option)
                        // The subtitle shows the current backend's display name, read at bind
                        // time, and not the option's own subtitle.
                        subtitleText = AppConfig.getCurrentBackend().displayName
                        hasBorder = true
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        // The margins go on the whole row container, not on the item
                        optionVh.container.layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            setMargins(42, 20, 42, 20)
                        }
                        // Unlike the plain item listener, this one also gets the list item itself
                        // along with the option and holder.
                        setOnClickListener(CheckableItemClickListener(option, optionVh, this))
                    }.also {
                        optionVh.container.addView(it)
                    }
                }
                "customer_data_prefill", "biometric", "location" -> EosUiListItem(
                    optionVh.container.context,
                    null,
                    (if (AppConfig.getCurrentBackend().useToggleListItems()) {
                        R.attr.eosUiListItemIconToggleStyle
                    } else R.attr.eosUiListItemIconSelectionStyle)
                ).apply {
                    headlineText = option.title
                    description = option.subtitle
                    optionVh.applyIcon(this, option)
                    setOnClickListener(ItemCheckClickListener(option, optionVh, this))
                    // The check state is copied from option.isEnabled on every bind, so a change
                    // must be stored in the option to survive a rebind.
                    isChecked = option.isEnabled
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }.let {
                    optionVh.container.addView(it)
                }
                "customer_data", "playstore", "external", "change_credentials",
                "payment", "xixo_billing", "email", "xixo_settings",
                "browser", "subscription", "webview", "tconnect_permissions" -> EosUiListItem(
                    optionVh.container.context,
                    null,
                    R.attr.eosUiListItemIconImageStyle
                ).apply {
                    // All these types share one image-style row that shows the title and subtitle
                    // and hands the option and holder to ItemClickListener.
                    headlineText = option.title
                    headlineStyle = 0
                    subtitleText = option.subtitle
                    optionVh.applyIcon(this, option)
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    setOnClickListener(ItemClickListener(option, optionVh))
                }.let {
                    optionVh.container.addView(it)
                }

                "login" -> {
                    // The user counts as logged in only when the session reports both isLoggedIn
                    // and hasSession; if either is false the card shows the sign-in text and icon.
                    val isLoggedIn = optionVh.userSession.isLoggedIn && optionVh.userSession.hasSession
                    optionVh.container.addView(
                        EosUiUserCard(
                            optionVh.container.context,
                            null,
                            R.attr.eosUiUserCardStyle
                        ).apply {
                            headlineText = optionVh.container.context.getString(R.string.eos_ms_login_user)
                            if (isLoggedIn) {
                                // When logged in, the subtitle comes from the option and the icon
                                // is sign-out; otherwise the subtitle is a fixed description
                                // string and the icon is sign-in.
                                subtitleText = option.subtitle
                                iconDrawable = optionVh.container.context.getDrawable(R.drawable.eos_ui_ic_sign_out)
                            } else {
                                subtitleText = optionVh.container.context.getString(R.string.eos_ms_login_user_description)
                                iconDrawable =
                                    optionVh.container.context.getDrawable(R.drawable.eos_ui_ic_sign_in)
                            }
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            // Same row-wide margins as for the backend item; they are reset when
                            // the container is bound again.
                            optionVh.container.layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                setMargins(42, 20, 42, 20)
                            }
                            setOnClickListener(LoginClickListener(option, optionVh))
                        }
                    )
                }

                "message" -> option.title?.takeIf { !it.isBlank() }?.let {
                    TextView(
                        optionVh.container.context,
                        null,
                        R.attr.eosUiTextBodyStyle
                    ).apply {
                        // A long message can wrap over up to 100 lines.
                        maxLines = 100
                        text = option.title
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            setMargins(42, 20, 42, 20)
                        }
                    }.let {
                        optionVh.container.addView(it)
                    }
                }
            }
        }
    }

    /**
     * Click listeners get this holder, so through it they can reach the row container, the
     * fragment and the session.
     */
    class OptionViewHolder(
        val container: LinearLayout,
        val fragment: InfoOptionFragment
    ) : RecyclerView.ViewHolder(container) {
        /**
         * The session is looked up once, when the holder is created, and the same reference is
         * used for every bind of this holder.
         */
        val userSession: MobileShopSession =
            ServiceLocator.getService(container.context).mobileShopSession

        /**
         * Nothing is set when the option's icon is null or the list item has no left icon view; an
         * icon value that is set but blank falls back to a default chosen by option type.
         */
        fun applyIcon(
            iconView: EosUiListItem,
            option: OptionItem
        ) {
            option.icon?.let { icon ->
                iconView.leftIconView?.let {
                    // A named icon is looked up as a drawable; otherwise the option type picks one
                    val iconDrawable = if (!icon.isBlank()) {
                        // A named icon is looked up by name among the drawables of the resource
                        // package that owns the info options raw file.
                        val resId = container.context.resources.getIdentifier(
                            option.icon, "drawable",
                            container.context.resources.getResourcePackageName(R.raw.eos_ms_info_options)
                        )
                        container.context.resources.getDrawable(resId, container.context.theme)
                    } else {
                        // For example, a "payment" option with an empty icon string gets the
                        // wallet icon, while a type with no entry here, such as "customer_data",
                        // gets the list icon.
                        when (option.type) {
                            "customer_data_prefill" -> R.drawable.eos_ui_ic_address_book
                            "playstore" -> R.drawable.eos_ui_ic_external_link
                            "external" -> R.drawable.eos_ui_ic_external_link
                            "change_credentials" -> R.drawable.eos_ui_ic_person_lock
                            "payment" -> R.drawable.eos_ui_ic_wallet
                            "backend" -> R.drawable.eos_ui_ic_cart
                            "email" -> R.drawable.eos_ui_ic_email
                            "login" -> R.drawable.eos_ui_ic_sign_in
                            "browser" -> R.drawable.eos_ui_ic_external_link
                            "biometric" -> R.drawable.eos_ui_ic_biometric_finger
                            "subscription" -> R.drawable.eos_ui_ic_subscriptions
                            "webview" -> R.drawable.eos_ui_ic_external_link
                            "tconnect_permissions" -> R.drawable.eos_ui_ic_person_lock
                            "location" -> R.drawable.eos_ui_ic_location
                            else -> R.drawable.eos_ui_ic_list
                        }.let {
                            container.context.getDrawable(it)
                        }
                    }
                    // The theme's icon tint colour is used only when option.iconTint is true;
                    // otherwise the tint is set to null.
                    val tintColorStateList = if (option.iconTint) {
                        ColorStateList.valueOf(
                            ThemeUtils.getThemeColor2(
                                R.attr.eosUiIconTint,
                                container.context
                            )
                        )
                    } else null
                    iconView.leftIconView!!.iconDrawable = iconDrawable
                    iconView.leftIconView!!.tintColorStateList = tintColorStateList
                }
            }
        }

        companion object {
            /**
             * Equals 0, the default view type that RecyclerView uses when getItemViewType is not
             * overridden, as in this adapter.
             */
            const val VIEW_TYPE = 0
        }
    }
}
