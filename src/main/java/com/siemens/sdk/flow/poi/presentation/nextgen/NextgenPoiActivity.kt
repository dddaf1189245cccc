/*
 * Hosts a Compose navigation graph with a list screen and two POI detail routes, starting on the
 * route named by the launching intent's "destination" extra. One image loader is built in onCreate
 * and handed to every screen. The query-argument details route parses a URL-encoded JSON POI from
 * its route argument. The banner route parses the intent's "poi" extra instead and shows nothing
 * if that fails.
 */
package com.siemens.sdk.flow.poi.presentation.nextgen

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import coil3.ImageLoader
import com.google.gson.Gson
import com.siemens.sdk.flow.poi.data.TrmPoi
import com.siemens.sdk.flow.poi.presentation.nextgen.details.NextgenPoiDetailsScreen
import com.siemens.sdk.flow.poi.presentation.nextgen.main.NextgenPoiScreen
import talnolor.ComposeBaseActivity
import java.net.URLDecoder

class NextgenPoiActivity : ComposeBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // the loader in use is rebuilt from the configuration of a first one
        val imageLoader = ImageLoader.Builder(this).build().newBuilder().build()

        enableEdgeToEdge()
        setContent {
            val navController = rememberNavController()
            // Without a "destination" extra the graph opens on the list screen.
            val startDestination = intent.getStringExtra("destination") ?: "nextgenPoiScreen"
            val poi = intent.getStringExtra("poi")
            NavHost(
                navController = navController,
                startDestination = startDestination
            ) {
                composable(route = "nextgenPoiScreen") {
                    NextgenPoiScreen(navController, imageLoader)
                }

                // The route argument carries the POI as URL-encoded JSON, so it is decoded with
                // UTF-8 before Gson maps it onto TrmPoi, and the non-null assertion means the
                // details screen is only reached with a parsed POI.
                composable(route = "nextgenPoiDetails?poi={poi}") { backStackEntry ->
                    val decoded =
                        URLDecoder.decode(backStackEntry.arguments?.getString("poi"), "utf-8")
                    val poiFromIntent: TrmPoi? = Gson().fromJson(decoded, TrmPoi::class.java)
                    NextgenPoiDetailsScreen(this@NextgenPoiActivity, poiFromIntent!!, navController, imageLoader)
                }

                // Decoding and parsing are each wrapped in runCatching, so a missing or malformed
                // "poi" extra becomes null and this route composes no content instead of throwing.
                composable(route = "nextgenPoiDetailsByBanner") {
                    val decoded =
                        runCatching { URLDecoder.decode(poi, "utf-8") }.getOrNull()
                    val poiFromIntent: TrmPoi? =
                        runCatching { Gson().fromJson(decoded, TrmPoi::class.java) }.getOrNull()
                    poiFromIntent?.let {
                        NextgenPoiDetailsScreen(this@NextgenPoiActivity, poiFromIntent, navController, imageLoader)
                    }
                }
            }
        }
    }

}
