/*
 * Mutable holder for one DefaultRequestObserver, null until assigned.
 */
package talnolor;

import de.talnolor.utils.logger.DefaultRequestObserver;

public final class RequestObserverHolder {

    public DefaultRequestObserver observer;
}
