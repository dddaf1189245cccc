/*
 * Wraps the Application instance so it travels as one typed value.
 */
package talnolor

import android.app.Application

class ApplicationContextHolder(val applicationContext: Application)
