/*
 * Builds the table a once at class load, with three entries for ri1.e and ri1.x: one gj2 pairing e
 * with itself and one hj2 in each direction.
 */
package talnolor;

public final class ij2 {
    public static final alb<hj2> a;

    static {
        // keys pack the two color space ids, six bits each
        fi1 first = ri1.e;
        int firstId = first.c;
        gj2 identity = new gj2(first, first, 1);
        fi1 second = ri1.x;
        int secondShifted = second.c << 6;
        int firstIdAgain = first.c;
        hj2 forward = new hj2(first, second, 0);
        int backwardKey = firstIdAgain << 6 | second.c;
        hj2 backward = new hj2(second, first, 0);
        alb empty = jo8.a;
        alb<hj2> map = new alb<>();
        map.h(firstId | firstId << 6, identity);
        // An hj2 built from (x, y) is stored under y's id shifted up six bits and ORed with x's
        // id. With ids 1 and 3, that key is 3<<6|1 = 193. Keys stay distinct only while every id
        // is below 64.
        map.h(secondShifted | firstIdAgain, forward);
        map.h(backwardKey, backward);
        a = map;
    }
}
