/*
 * Subclass of ListAdapterBase that adds no members of its own.
 */
package talnolor;

public class BaseAdapter2 extends ListAdapterBase {}
