package talnolor

import androidx.appcompat.app.AppCompatActivity

/**
 * The base of the app's activities: an AppCompatActivity with the support action bar, the back
 * dispatcher and the lifecycle scope that screens and startup tasks use.
 */
abstract class ComposeBaseActivity : AppCompatActivity()
