/*
 * Joins ViewBinder and CoroutineScope2 into one type without adding members.
 */
package talnolor;

public interface ViewContract extends ViewBinder, CoroutineScope2 {

}
