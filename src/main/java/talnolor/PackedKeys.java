/*
 * Table of long constants, each made by LongPacking.pack from a small integer and computed once
 * when the class is initialised.
 */
package talnolor;

public final class PackedKeys {
    /**
     * Because pack is a method call, these are not compile-time constants. They cannot be used as
     * switch case labels, and other classes read them at run time instead of inlining them.
     */
    public static final long KEY_A = LongPacking.pack(29);
    public static final long KEY_B = LongPacking.pack(31);
    public static final long KEY_C = LongPacking.pack(36);
    public static final long KEY_D = LongPacking.pack(50);
    public static final long KEY_E = LongPacking.pack(53);
    public static final long KEY_F = LongPacking.pack(52);
    public static final long KEY_G = LongPacking.pack(54);
    public static final long KEY_H = LongPacking.pack(73);
    public static final long KEY_I = LongPacking.pack(21);
    public static final long KEY_J = LongPacking.pack(22);
    public static final long KEY_K = LongPacking.pack(19);
    public static final long KEY_L = LongPacking.pack(20);
    public static final long KEY_M = LongPacking.pack(92);
    public static final long KEY_N = LongPacking.pack(93);
    public static final long KEY_O = LongPacking.pack(122);
    public static final long KEY_P = LongPacking.pack(123);
    public static final long KEY_Q = LongPacking.pack(124);
    public static final long KEY_R = LongPacking.pack(66);
    public static final long KEY_S = LongPacking.pack(160);
    public static final long KEY_T = LongPacking.pack(67);
    public static final long KEY_U = LongPacking.pack(112);

    /**
     * The letters do not follow the order of the packed arguments: KEY_V, KEY_W and KEY_X take
     * 279, 277 and 278. Look up a key by its argument, not by its letter.
     */
    public static final long KEY_V = LongPacking.pack(279);
    public static final long KEY_W = LongPacking.pack(277);
    public static final long KEY_X = LongPacking.pack(278);

    public static final long KEY_Y = LongPacking.pack(61);
}
