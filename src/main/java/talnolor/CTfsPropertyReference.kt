/*
 * Exposes the _cTFS Int of a PartialSearchRequest as a mutable property reference, forwarding get
 * and set to that receiver.
 */
package talnolor

import kotlin.reflect.KMutableProperty0

class CTfsPropertyReference(receiver: PartialSearchRequest) :
    KMutableProperty0<Int> by receiver::_cTFS
