/*
 * Renders a bar with two buttons: a walk-direction "go here" button and a favourite toggle whose
 * icon and label follow the boolean in favouriteState. Each button's click action is kept in the
 * composer and reused across calls. It is rebuilt only when a change check on a captured value is
 * true or the stored value is Composer.a.a. Both buttons go to
 * PrimaryButtonBarKt.showPrimaryButtonBar with a 16 by 12 modifier.
 */
package talnolor;

import android.content.Context;

public final class GoHereFavouriteButton implements TwoArgFunction {
    public final StateValue routeState;
    public final Context context;
    public final MainMapScreen navigator;
    public final StateValue favouriteState;

    public GoHereFavouriteButton(StateValue mutableState, Context context, MainMapScreen navigator, StateValue mutableState2) {
        this.routeState = mutableState;
        this.context = context;
        this.navigator = navigator;
        this.favouriteState = mutableState2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        // When the low two bits of the int argument equal 2 and composer.h() is true, only
        // composer.D() runs and nothing is built. Any other value, for example 0 or 3, takes the
        // build branch.
        if ((((Number)object2).intValue() & 3) == 2 && composer.h()) {
            composer.D();
        } else {
            androidx.compose.ui.d modifier = androidx.compose.foundation.layout.f.g(androidx.compose.ui.d.a.b, 16, 12);
            Painter walkIcon = IconResolver.painterResource(composer, de.talnolor.android.R.drawable.nxt_walk_direction);
            String goHereLabel = StringResources2.stringResource(composer, de.talnolor.android.R.string.nxt_pois_button_go_here);
            composer.L(-1746271574);
            StateValue routeState = this.routeState;
            // The checks are combined with | rather than ||, so all of them are evaluated on every
            // call even after one is true.
            boolean routeChanged = composer.K(routeState);
            Context context = this.context;
            boolean contextChanged = routeChanged | composer.y(context);
            MainMapScreen navigator = this.navigator;
            boolean goHereChanged = contextChanged | composer.y(navigator);
            Object goHereAction = composer.w();
            Composer.a.a empty = Composer.a.a;
            // A new TalnolorViewLauncher replaces the stored action only when one of the three
            // checks is true or composer.w() returned Composer.a.a. The new action is stored back
            // with composer.q so the next call can reuse it.
            if (goHereChanged || goHereAction == empty) {
                goHereAction = new TalnolorViewLauncher(routeState, context, navigator);
                composer.q(goHereAction);
            }
            NoArgFunction onGoHere = (NoArgFunction)goHereAction;
            composer.F();
            IconContent goHereButton = new IconContent(null, walkIcon, null, goHereLabel, onGoHere, 21);
            StateValue favouriteState = this.favouriteState;
            // A true favouriteState selects the active icon and the remove-favourite label, and
            // false selects the plain icon and the add-favourite label.
            Painter favouriteIcon = IconResolver.painterResource(composer,
                    ((Boolean)favouriteState.getValue()).booleanValue() ? de.talnolor.android.R.drawable.nxt_favorite_active
                    : de.talnolor.android.R.drawable.nxt_favorite);
            String favouriteLabel = StringResources2.stringResource(composer,
                    ((Boolean)favouriteState.getValue()).booleanValue()
                    ? de.talnolor.android.R.string.nxt_a11y_departure_button_remove_favourite
                    : de.talnolor.android.R.string.nxt_a11y_departure_button_add_favourite);
            composer.L(-1633490746);
            // The toggle action depends only on routeState and favouriteState, so a change of
            // context or navigator alone keeps the old toggle.
            boolean favouriteChanged = composer.K(routeState) | composer.K(favouriteState);
            Object favouriteAction = composer.w();
            if (favouriteChanged || favouriteAction == empty) {
                favouriteAction = new FavouriteToggleAction(routeState, favouriteState);
                composer.q(favouriteAction);
            }
            NoArgFunction onToggleFavourite = (NoArgFunction)favouriteAction;
            composer.F();
            // The go-here content carries its label in the fourth constructor slot, while the
            // favourite content carries its label in the third.
            PrimaryButtonBarKt.showPrimaryButtonBar(modifier, goHereButton, new IconContent(null, favouriteIcon, favouriteLabel, null, onToggleFavourite, 25), composer, 582, 0);
        }
        return Unit.INSTANCE;
    }
}
