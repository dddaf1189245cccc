package de.rendavia.mticket.buyticket.product;

import androidx.annotation.Keep;

/**
 * Runtime exception if filter string cannot be interpreted
 */
@Keep
public class FilterStringException extends RuntimeException {

    public FilterStringException(String err) {
        super(err);
    }
}
