/*
 * Implements ChangeListener without adding any members of its own.
 */
package talnolor;

public final class DefaultChangeListener implements ChangeListener
{

}
