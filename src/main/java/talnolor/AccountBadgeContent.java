/*
 * Draws a navigation bar with a remembered selected index, and adds account icons when the account
 * slot is shown. The index holder comes from composer.w(); when that returns the Composer.a.a
 * marker, a new SnapshotIntValue(0) is created and passed to composer.q. The index is reset to
 * zero when it reaches LocalItemCount. It is then handed to NavBarComposables.CountedBar together
 * with an AccountNavItems lambda.
 */
package talnolor;

public final class AccountBadgeContent implements TwoArgFunction {
    public static final AccountBadgeContent INSTANCE = new AccountBadgeContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The low two bits of the second argument are tested first; when they equal 2 and
        // composer.h() returns true, only composer.D() runs and nothing is drawn here.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.h()) {
            composer.D();
        } else {
            composer.L(1849434622);
            Object remembered = composer.w();
            if (remembered == Composer.a.a) {
                remembered = new SnapshotIntValue(0);
                composer.q(remembered);
            }
            MutableIntValue selectedIndex = (MutableIntValue) remembered;
            composer.F();
            // Fall back to the first item once the index is out of the available range
            if (selectedIndex.getValue() >= ((Number) NavBarLocals.LocalItemCount.current(composer)).intValue()) {
                // For example, with 3 items a stored index of 3 or 5 resets to 0, while an index
                // of 2 is kept.
                selectedIndex.setValue(0);
            }
            composer.L(-835350560);
            // Icons are resolved only when LocalShowAccount is true; otherwise accountIcons stays
            // null and AccountNavItems receives null.
            IconPair accountIcons = ((Boolean) NavBarLocals.LocalShowAccount.current(composer)).booleanValue()
                    ? new IconPair<>(IconResolver.resolve(composer, de.talnolor.android.nxtcomponents.R.drawable.nxt_navbar_account_active),
                    IconResolver.resolve(composer, de.talnolor.android.nxtcomponents.R.drawable.nxt_navbar_account_inactive)) : null;
            composer.F();
            // CountedBar reads the index after the range check, and AccountNavItems is given the
            // same holder object rather than a copy of its value.
            NavBarComposables.CountedBar(null, selectedIndex.getValue(), ComposableLambdas.remember(682831892, new AccountNavItems(accountIcons, selectedIndex), composer), composer, 384);
        }
        return Unit.INSTANCE;
    }
}
