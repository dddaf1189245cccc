/*
 * Holds shared composable lambdas as fields for reuse. emptyContent and emptySlot draw nothing of
 * their own: each only calls composer.D() when composer.p returns false. holderContent takes a
 * ViewModelHolder and either passes it to HolderContent.show or calls composer.D(), based on the
 * flag bits in its Int argument. The init blocks build more lambdas with these same two shapes.
 */
package talnolor

internal object ComposableSingletons3 {
    init {
        ComposableLambda2(
            20777959,
            { composer: Composer, int: Int ->
                if (!composer.p(int and 1, (0b11 and int) != 0b10)) {
                    composer.D()
                }
            },
            false
        )
        ComposableLambda2(
            -212732681,
            { composer: Composer, int: Int ->
                if (!composer.p(int and 1, (0b11 and int) != 0b10)) {
                    composer.D()
                }
            },
            false
        )
        ComposableLambda2(
            2086581188,
            { zqf1: ViewModelHolder, composer: Composer, int: Int ->
                var int0 = int
                if ((int0 and 0b0110) == 0) {
                    int0 = int0 or (if (composer.K(zqf1)) 0b0100 else 0b0010)
                }
                if (composer.p(int0 and 1, (0b0010011 and int0) != 0b0010010)) {
                    HolderContent.show(zqf1, null, null, composer, int0 and 0b1110)
                } else {
                    composer.D()
                }
            },
            false
        )
        ComposableLambda2(
            10046167,
            { composer: Composer, int: Int ->
                if (!composer.p(int and 1, (0b11 and int) != 0b10)) {
                    composer.D()
                }
            },
            false
        )
    }

    /**
     * Takes only the composer and the flags; its sole effect is composer.D() when composer.p
     * rejects bit 0 and the "low two bits are not 0b10" test.
     */
    @JvmField
    val emptyContent = ComposableLambda2(
        2069405901,
        { composer: Composer, int: Int ->
            if (!composer.p(int and 1, (0b11 and int) != 0b10)) {
                composer.D()
            }
        },
        false
    )

    @JvmField
    val emptySlot = ComposableLambda2(
        -231850563,
        { composer: Composer, int: Int ->
            if (!composer.p(int and 1, (0b11 and int) != 0b10)) {
                composer.D()
            }
        },
        false
    )

    /**
     * Three-argument lambda: first fills in the flag bits for the holder, then decides between
     * HolderContent.show and composer.D().
     */
    @JvmField
    val holderContent = ComposableLambda2(
        -147687984,
        { zqf1: ViewModelHolder, composer: Composer, int: Int ->
            var int0 = int
            // When both 0b0110 bits are clear, one is set from composer.K(zqf1): 0b0100 if it
            // returns true, else 0b0010. For example, int 0 with K true gives int0 0b0100.
            if ((int0 and 0b0110) == 0) {
                int0 = int0 or (if (composer.K(zqf1)) 0b0100 else 0b0010)
            }
            // For int0 0b0100, int0 and 0b0010011 is 0, which differs from 0b0010010, so p gets
            // true as its second argument and 0 as its first.
            if (composer.p(int0 and 1, (0b0010011 and int0) != 0b0010010)) {
                // Only bits 0b1110 are forwarded, so bit 0 and higher bits are dropped; for
                // example 0b10101 is passed as 0b0100.
                HolderContent.show(zqf1, null, null, composer, int0 and 0b1110)
            } else {
                composer.D()
            }
        },
        false
    )

    init {
        ComposableLambda2(
            -900670499,
            { composer: Composer, int: Int ->
                if (!composer.p(int and 1, (0b11 and int) != 0b10)) {
                    composer.D()
                }
            },
            false
        )
    }
}
