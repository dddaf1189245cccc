package talnolor

/** The receiver of a row section's content: its items are placed side by side. */
class RowSectionScope
