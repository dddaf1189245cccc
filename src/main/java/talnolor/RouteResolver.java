/*
 * Interface that maps a platform string to a ProductPresetModel.
 */
package talnolor;

public interface RouteResolver {
    ProductPresetModel resolve(String platform);
}
