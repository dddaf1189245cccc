/*
 * Builds a NavigationMenuProvider by reflection. Subclasses give the class name and the
 * constructor arguments, and instantiate finds a declared constructor that matches those argument
 * types and calls it.
 */
package talnolor;

import android.content.Context;

import de.talnolor.app.menu.NavigationMenuProvider;

import java.lang.reflect.Constructor;

public abstract class MenuProviderFactory {
    protected final Context context;

    public MenuProviderFactory(Context context) {
        this.context = context;
    }

    public abstract Object[] getProviderConstructorParams();

    public abstract String getProviderClassName();

    private static <T> T instantiate(String str, Object[] objArr) {
        try {
            Class<?> cls = Class.forName(str);
            Class<?>[] clsArr = new Class[objArr.length];
            for (int i = 0; i < objArr.length; i++) {
                // Parameter types come from each argument's runtime class. A constructor declared
                // with a supertype or primitive parameter is therefore not found, and a null
                // argument throws here.
                clsArr[i] = objArr[i].getClass();
            }
            Constructor<?> declaredConstructor = cls.getDeclaredConstructor(clsArr);
            // Lets non-public constructors be called.
            declaredConstructor.setAccessible(true);
            return (T) declaredConstructor.newInstance(objArr);
        } catch (Exception e) {
            // Any failure in lookup or construction is wrapped in an unchecked exception.
            throw new RuntimeException("Could not create NavigationMenuProvider!", e);
        }
    }

    public NavigationMenuProvider createNavigationMenuProvider() {
        return (NavigationMenuProvider) instantiate(getProviderClassName(), getProviderConstructorParams());
    }
}
