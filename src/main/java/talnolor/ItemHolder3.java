/*
 * Holds one mutable, untyped ArrayList that is created empty for each instance and never
 * reassigned.
 */
package talnolor;

import java.util.ArrayList;

public final class ItemHolder3 {
   public final ArrayList items = new ArrayList();
}
