/*
 * Holds the settings fragment and name shared by every request; subclasses supply process, and
 * finished starts false.
 */
package talnolor;

public abstract class AbstractRequest {
	public boolean finished = false;

	public abstract boolean process(BaseFragment fragment, boolean runBeforeConn);

	public String name;
	public final BaseFragment settings;
	public AbstractRequest(BaseFragment settings, String name) {
		super();
		this.settings = settings;
		this.name = name;
	}

}
