/*
 * Composable lambda that shows the stored text in the theme's medium body label style through
 * TransformedText. When the low two bits of the int argument equal 2 and composer.h() is true,
 * only composer.D() runs.
 */
package talnolor;

public final class LabelComposable implements Function2 {
    public final String text;

    public LabelComposable(String str) {
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.h()) {
            composer.D();
        } else {
            composer.L(-1491712894);
            TypographyHolder typography = ((ThemeHolder) composer.E(LocalCardContent.theme)).typography;
            composer.F();
            TypeStyle style = typography.styles.body.medium.label;
            TextComposables.TransformedText(this.text, style, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131068);
        }
        return Unit.INSTANCE;
    }
}
