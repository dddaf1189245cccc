/*
 * Search request that passes its PartialSearchInput straight to PartialSearchRequest.
 */
package talnolor;

public final class DefaultHolder3 extends PartialSearchRequest implements SearchRequestContract {

    public DefaultHolder3(PartialSearchInput input) {
        super(input);
    }
}
