/*
 * Result codes 0, 1 and 2. BY_CODE maps each integer code back to its constant.
 */
package talnolor;

import android.util.SparseArray;

public enum ResultCode {
    SUCCESS(0),
    FAIL(1),
    NOT_NEEDED(2)
    ;

    public static final SparseArray<ResultCode> BY_CODE = new SparseArray<>();

    public final int code;

    static {
        ResultCode[] codes = values();

        for (ResultCode code1 : codes) {
            BY_CODE.put(code1.code, code1);
        }
    }

    ResultCode(int code) {
        this.code = code;
    }

}
