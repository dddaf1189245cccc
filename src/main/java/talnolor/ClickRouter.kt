package talnolor

import android.view.View

import de.talnolor.data.history.SmartLocationCandidate

class ClickRouter(val kind:Int, val target:Any) : View.OnClickListener{

    override fun onClick(v:View) {
        // Kind 0 expects a TravelDateDialog target and any other kind a
        // FavoriteLocationDialogFragment; a mismatched target throws ClassCastException.
        when(kind){
            0->{(target as TravelDateDialog).onRadioChecked(v)}
            else->{
                val controller=(target as FavoriteLocationDialogFragment).controller
                // Nothing happens when the fragment has no controller.
                if(controller!=null){
                    val viewModel=controller.viewModel
                    val candidate: SmartLocationCandidate?=viewModel.result.value
                    val icon=IconSelector.IconWrapper(
                        candidate?.bitmap,
                        candidate?.iconKey,
                        candidate?.initials
                    )
                    // Without a candidate the wrapper holds nulls and no name is given for the
                    // initials.
                    controller.iconPicker.selectIcon(controller.context,v, icon,candidate?.title,"takemethere-icon-changed")
                }
            }
        }
    }
}
