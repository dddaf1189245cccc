/*
 * Builds a StateColors set by copying colours from the global button and selection styles and from
 * the contextual form styles into ButtonColors. Each source background becomes the brand colour.
 * Form states mix two sources: default and error come from the contextual scheme, while active and
 * selected come from the global selection styles.
 */
package talnolor

fun createColorScheme(
    colorsGlobal: TextStyleHolder,
    colorsContextual: ColorScheme,
): StateColors {
    return StateColors(
        disabled = colorsGlobal.buttons.disabled.run {
            ButtonColors(
                border = border,
                contentDefault = contentDefault,
                brand = background,
                contentMuted = contentMuted,
            )
        },
        form = FormStateColors(
            default = colorsContextual.form.default.run {
                ButtonColors(
                    border = border,
                    contentDefault = contentDefault,
                    brand = background,
                    contentMuted = contentMuted,
                )
            },
            active = colorsGlobal.selection.active.run {
                ButtonColors(
                    border = border,
                    contentDefault = contentDefault,
                    brand = background,
                    contentMuted = contentMuted,
                )
            },
            selected = colorsGlobal.selection.selected.run {
                // Unlike the other states, selected swaps its two content colours: the source's
                // muted colour becomes contentDefault and its default colour becomes contentMuted.
                ButtonColors(
                    border = border,
                    contentDefault = contentMuted,
                    brand = background,
                    contentMuted = contentDefault,
                )
            },
            error = colorsContextual.form.error.run {
                ButtonColors(
                    border = border,
                    contentDefault = contentDefault,
                    brand = background,
                    contentMuted = contentMuted,
                )
            }
        ),
        button = colorsGlobal.buttons.run {
            // Each button state sets only one or two fields. Every field left out takes the
            // ButtonColors constructor default, so loading and neutral carry only a background,
            // and selected carries only a border and content colour.
            ButtonStateColors(
                loading = ButtonColors(
                    neutralBackground = loading.background,
                ),
                neutral = ButtonColors(
                    neutralBackground = neutral.background,
                ),
                selected = ButtonColors(
                    border = selected.border,
                    contentDefault = selected.contentDefault
                ),
            )
        }
    )
}
