/*
 * Exposes one location action as a list row. The title becomes the subtitle, the icon is loaded
 * from the action's resource, and the checked flag serves as the row's result. The other row
 * traits are fixed.
 */
package talnolor

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import de.talnolor.model.Location

/**
 * List row for a location action, built on an empty Location since it stands for no real place.
 */
class ActionItemViewModel(context: Context, @JvmField val action: LocationAction) : LocationViewModel(context, Location()) {

    @JvmField val titleState: MutableObservable<CharSequence> = MutableObservable(action.title)
    override val subtitle: Observable<CharSequence> get() = titleState
    @JvmField val iconState = MutableObservable<Drawable?>(context.getDrawable(action.iconResId))
    override val icon: Observable<Drawable?> get() = iconState
    /**
     * This is a getter, so it can read isChecked, declared below, at any time after construction.
     */
    override val result: Observable<Boolean> get() = isChecked
    @JvmField val isChecked = MutableObservable(false)
    override val isDividerVisible: Boolean get() = true
    /**
     * The action control is hidden only for the current-position action.
     */
    override val isActionVisible: Boolean get() = action.kind != LocationAction.Kind.CURRENT_POS
    override val titleTypeface: Typeface get() = Typeface.DEFAULT_BOLD
    override val isMappedInstance: Boolean get() = true
    override val isLocationPermissionMissing: Boolean get() = true
}
