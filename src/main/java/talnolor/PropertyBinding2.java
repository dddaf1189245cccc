/*
 * Describes a named property of a target type, with its value, converter and receiver kind.
 */
package talnolor;

public interface PropertyBinding2<Target, Type> {
    GetterOwner<Target, Type> getConverter();

    ReceiverKind<Target> getReceiverKind();

    Type getValue();

    String getName();
}
