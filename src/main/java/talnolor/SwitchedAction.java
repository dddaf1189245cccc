/*
 * One no-argument action whose behaviour depends on kind. Kind 0 runs a wrapped function, kind 1
 * starts navigation for a RequestViewModel, and any other kind looks up the map shortcut view in a
 * MapFragment's screen and returns it. The target must have the type its kind expects, or the cast
 * throws.
 */
package talnolor;

import de.talnolor.maps.view.MobilityMapShortcutView;

public final class SwitchedAction implements NoArgFunction {
    public final int kind;
    public final Object target;

    public SwitchedAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((NoArgFunction) this.target).invoke();
                return UnitValue.INSTANCE;
            case 1:
                RequestViewModel requestViewModel = (RequestViewModel) this.target;
                NavigationHelper.of(requestViewModel).start();
                return UnitValue.INSTANCE;
            default:
                return (MobilityMapShortcutView) ((haf.MapFragment) this.target).getViewScreen().findViewById(de.talnolor.android.R.id.view_map_fastselector);
        }
    }
}
