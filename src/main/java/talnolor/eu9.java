/*
 * Creates an fu9 from an owner that must also implement wvi.
 */
package talnolor;

public abstract class eu9 {
    public static fu9 a(oh9 owner) {
        return new fu9(owner, ((wvi) owner).getViewModelStore());
    }
}
