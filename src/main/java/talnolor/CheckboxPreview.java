/*
 * Composable preview body that reads the loading flag and progress of the avatar showcase item and
 * draws the avatar types with them.
 */
package talnolor;

public final class CheckboxPreview implements TwoArgFunction {
    public static final CheckboxPreview instance = new CheckboxPreview();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // When the low two bits of changed are 2 and the composer allows skipping, the earlier
        // output is kept by skipping to the group end.
        if ((changed & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ComponentShowcase componentShowcase = ComponentShowcase.instance;
            Boolean isLoading = (Boolean) ComponentShowcase.avatarItem.isLoadingProperty.collectState(composer);
            Float progress = (Float) ComponentShowcase.avatarItem.progressProperty.collectState(composer);
            componentShowcase.showAvatarTypes(isLoading, progress, composer, 384);
        }
        return Unit.INSTANCE;
    }
}
