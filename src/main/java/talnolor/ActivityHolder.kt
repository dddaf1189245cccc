/*
 * Holds one ComposeBaseActivity reference, exposed read-only through the activity property.
 */
package talnolor

class ActivityHolder(val activity: ComposeBaseActivity)
