/*
 * Holds keyboard settings in which null, 0 and -1 mean unspecified, and turns them into
 * PlatformKeyboardOptions with concrete values. Equality and hashing cover the three stored
 * fields. toString prints fixed text for capitalization and for the other options this class does
 * not store.
 */
package talnolor

class KeyboardOptions(
    val autoCorrectEnabled: Boolean? = null,
    val keyboardType: Int = 0,
    val imeAction: Int = -1
) {
    /**
     * Unspecified values are filled in: autoCorrect becomes true, and keyboard type and IME action
     * become 1. Default therefore maps to (flag, 0, true, 1, 1, PlatformTextStyle.Default), with
     * flag passed through unchanged.
     */
    fun toPlatformOptions(flag: Boolean): PlatformKeyboardOptions {
        var platformKeyboardOptions: PlatformKeyboardOptions? = PlatformKeyboardOptions.NONE
        val autoCorrect = if (autoCorrectEnabled != null) autoCorrectEnabled else true
        val keyboardType = if (keyboardType == 0) null else KeyboardType(
            keyboardType
        )
        val keyboardTypeValue = keyboardType?.value ?: 1
        val imeAction = if (imeAction == -1) null else ImeAction(
            imeAction
        )
        val imeActionValue = imeAction?.value ?: 1
        val textStyle = PlatformTextStyle.Default
        return PlatformKeyboardOptions(
            flag,
            0,
            autoCorrect,
            keyboardTypeValue,
            imeActionValue,
            textStyle
        )
    }

    override fun equals(other: Any?): Boolean {
        var equal = true
        if (this !== other) {
            if (other is KeyboardOptions) {
                if (autoCorrectEnabled != other.autoCorrectEnabled || keyboardType != other.keyboardType || imeAction != other.imeAction || null != null || null != null || null != null) {
                    equal = false
                }
            } else {
                equal = false
            }
        }
        return equal
    }

    override fun hashCode(): Int {
        // (-1).hashCode() is -1 and 29791 is 31 cubed, so the result is the usual 31-chain over
        // the three fields followed by three constant slots; a null autoCorrectEnabled counts as
        // 0.
        return ((((-1).hashCode() * 31 + (if (autoCorrectEnabled != null) autoCorrectEnabled.hashCode() else 0)) * 31 + keyboardType.hashCode()) * 31 + imeAction.hashCode()) * 29791
    }

    override fun toString(): String {
        return "KeyboardOptions(capitalization=Unspecified, autoCorrectEnabled=" + autoCorrectEnabled + ", keyboardType=" + KeyboardType.nameOf(keyboardType) + ", imeAction=" + ImeAction.nameOf(
            imeAction
        ) + ", platformImeOptions=nullshowKeyboardOnFocus=null, hintLocales=null)"
    }

    companion object {
        val Default: KeyboardOptions = KeyboardOptions()
    }
}
