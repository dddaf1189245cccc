package talnolor

import androidx.fragment.app.Fragment

/**
 * The options screen that a group's button belongs to: the group's own screen is shown from its
 * fragment's navigation ([UiGroupClickListener]).
 */
class OptionClickListener(val fragment: Fragment)
