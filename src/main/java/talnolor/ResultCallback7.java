package talnolor;

/**
 * Receives a single LocalDate2 value through onResult.
 */
public interface ResultCallback7 {
    void onResult(LocalDate2 date);
}
