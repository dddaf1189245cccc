/*
 * Subclasses androidx FileProvider without overriding anything, inheriting all its behavior.
 */
package com.velrezo.ivpusic.imagepicker;

import androidx.core.content.FileProvider;

public class AboFileProvider extends FileProvider {
}
