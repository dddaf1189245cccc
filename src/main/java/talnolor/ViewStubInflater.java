/*
 * Abstract type declaring one method, inflate, which subclasses implement for a given ViewStub.
 */
package talnolor;

import android.view.ViewStub;

public abstract class ViewStubInflater {
    public abstract void inflate(ViewStub viewStub);
}
