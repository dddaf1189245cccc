package de.rendavia.mticket.services.sync.manifest

import android.content.Context

/**
 * Holds a reference to the application context for manifest operations.
 */
class ManifestContextHolder(val context: Context)
