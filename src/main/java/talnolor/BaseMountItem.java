/*
 * Abstract MountItem base that only adds a public integer tag for subclasses.
 */
package talnolor;

import com.facebook.react.fabric.mounting.mountitems.MountItem;

public abstract class BaseMountItem implements MountItem {

    public int tag;

}
