package talnolor;

import kotlinx.datetime.LocalDate;

/**
 * Receives a single LocalDate value through onResult.
 */
public interface ResultCallback7 {
    void onResult(LocalDate date);
}
