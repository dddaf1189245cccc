/*
 * Empty FileProvider subclass; all behaviour comes from the AndroidX base class.
 */
package de.rendavia.mticket;

import androidx.core.content.FileProvider;

public class TickeosFileProvider extends FileProvider {
}
