package talnolor

/**
 * The receiver of a section's content: composables written as its extensions are placed as the
 * rows of a section, one under the other.
 */
interface SectionScope
