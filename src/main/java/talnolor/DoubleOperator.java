/*
 * Function from one double to another, with a single apply method.
 */
package talnolor;

public interface DoubleOperator {

    double apply(double value);

}
