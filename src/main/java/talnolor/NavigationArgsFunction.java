/*
 * Builds a new controller from the stored context via NavigationFactory, passes the given Bundle
 * to its d method and returns it.
 */
package talnolor;

import android.content.Context;
import android.os.Bundle;

public final class NavigationArgsFunction implements UnaryFunction {
    public final Context context;

    public NavigationArgsFunction(Context context) {
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        Bundle bundle = (Bundle) obj;
        androidx.navigation.b controller = NavigationFactory.create(this.context);
        controller.d(bundle);
        return controller;
    }
}
