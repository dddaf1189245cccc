package talnolor;

/**
 * Derives a new Modifier from an existing modifier and a ModifierSpec.
 */
public interface ModifierFactory {
    androidx.compose.ui.Modifier apply(androidx.compose.ui.Modifier modifier, ModifierSpec spec);
}
