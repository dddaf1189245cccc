/*
 * Abstract extension of BaseRequest that adds no members.
 */
package talnolor;

public abstract class AbstractRequestBase extends BaseRequest {
}
