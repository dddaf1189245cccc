/*
 * Groups four text styles with default values that copy can replace one by one. The heading uses
 * size 28, weight 800 and an equal line height; t3 uses size 16 with line height 24; t4 and t5 set
 * only sizes 14 and 13.
 */
package talnolor

data class TalnolorTypography(
    val heading1Bold: TextStyle2 =
        TextStyle2(
            fontSize = TextUnits.fromInt(28),
            fontWeight = FontWeightHolder(800),
            lineHeight = TextUnits.fromInt(28),
            letterSpacing = TextUnits.fromDouble(0.75),
            textAlign = 3,
        ),
    val t3: TextStyle2 =
        TextStyle2(
            fontSize = TextUnits.fromInt(16),
            fontWeight = FontWeightHolder(400),
            lineHeight = TextUnits.fromInt(24),
            textAlign = 3,
        ),
    val t4: TextStyle2 =
        TextStyle2(fontSize = TextUnits.fromInt(14)),
    val t5: TextStyle2 =
        TextStyle2(fontSize = TextUnits.fromInt(13))
)
