/*
 * Renders a list of TrmPoi items in a RecyclerView, one poi_item row per POI. The ListAdapter base
 * diffs each submitted list with PoiDiffCallback, and onBindViewHolder hands the item to
 * PoiViewHolder.bind. bind fills the name, category, HTML-stripped description, location, optional
 * distance, event date range and image. Favorite state is not kept here: getFavorites is read on
 * every bind and again after each star tap, so the star shows whatever that callback returns.
 */
package com.siemens.sdk.flow.poi.domain

import android.content.Context
import android.location.Location
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.poi.data.TrmPoi


import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A null userLocation hides every distance label. getFavorites yields POI ids as strings, or null.
 */
class PoiAdapter(val context: Context, val userLocation: Location? = null,
                 val getFavorites: () -> ArrayList<String>?,
                 private val onFavorite: (TrmPoi) -> Unit,
                 private val onClick: (TrmPoi) -> Unit): ListAdapter<TrmPoi,
        PoiAdapter.PoiViewHolder>(PoiDiffCallback) {
    var glide: RequestManager = Glide.with(context)

    override fun onBindViewHolder(holder: PoiViewHolder, position: Int) {
        val poi = getItem(position)
        holder.bind(poi)
    }

    /**
     * The row is inflated without attaching it to the parent, because RecyclerView attaches it
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoiViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.poi_item, parent, false)
        return PoiViewHolder(view, onClick)
    }

    inner class PoiViewHolder(itemView: View, val onClick: (TrmPoi) -> Unit): RecyclerView.ViewHolder(itemView) {
        private val poiLayout: ConstraintLayout = itemView.findViewById(R.id.poi_cl)
        private val poiImage: ImageView = itemView.findViewById(R.id.poi_image)
        private val poiNameTv: TextView = itemView.findViewById(R.id.poi_name)
        private val poiCategoryTv: TextView = itemView.findViewById(R.id.poi_category)
        private val poiDescriptionTv: TextView = itemView.findViewById(R.id.poi_description)
        private val poiDistance: TextView = itemView.findViewById(R.id.poi_distance)
        private val poiDateTv: TextView = itemView.findViewById(R.id.poi_date)
        private val poiLocation: TextView = itemView.findViewById(R.id.poi_location)

        private val poiFavoriteBtn: Button = itemView.findViewById(R.id.poi_favorite_btn)

        /**
         * Builds a "start - end" label and drops the year from a date in the current year. Once
         * the start shows a year, the end shows one too. A start this year with an end next year
         * reads "dd.MM. HH:mm - dd.MM.yyyy HH:mm". A null date leaves its side empty.
         */
        private fun getActiveDate(activeFrom: Date?, activeTill: Date?): String {
            val today = Date()
            // Date.year counts years since 1900, but it is only compared with other Date.year
            // values, so the offset cancels.
            val todayInYear = today.year

            val formatSimpleDate = SimpleDateFormat("dd.MM. HH:mm", Locale.getDefault())
            val formatComplexDate = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
            var isActiveFromInYear = true
            val activeFromString = if (activeFrom != null) {
                if (todayInYear == activeFrom.year) {
                    formatSimpleDate.format(activeFrom)
                } else {
                    isActiveFromInYear = false
                    formatComplexDate.format(activeFrom)
                }
            } else {
                ""
            }
            val activeToString = if (activeTill != null) {
                if (todayInYear == activeTill.year && isActiveFromInYear) {
                    formatSimpleDate.format(activeTill)
                } else {
                    formatComplexDate.format(activeTill)
                }
            } else {
                ""
            }

            return activeFromString + " - " + activeToString
        }

        /**
         * Holders are recycled, so every view's text and visibility is set in both branches to
         * avoid showing another POI's state.
         */
        fun bind(poi: TrmPoi) {
            poiNameTv.setText(poi.name)
            poiCategoryTv.setText(poi.poiCategory?.name)
            // Any failure while parsing the HTML is logged and the description becomes empty.
            poiDescriptionTv.setText(try {
                Html.fromHtml(poi.description, Html.FROM_HTML_MODE_LEGACY).toString()
            } catch (e: Exception) {
                Log.e("PoiAdapter", "POI ${poi.name} description error $e")
                ""
            })

            poiLocation.setText(poi.locationLabel ?: "")
            // Distance is shown only when a user location exists and the POI has non-empty
            // coordinates.
            if (userLocation != null && poi.latlng != null && poi.latlng!!.isNotEmpty()) {
                poiDistance.setVisibility(View.VISIBLE)
                poiDistance.setText(poi.getDistanceString(userLocation))
            } else {
                poiDistance.setVisibility(View.GONE)
            }

            // poi.id is turned into a string because the favorites list holds strings. If the list
            // is null, the star background is left as it was.
            val favorites = getFavorites.invoke()
            if (favorites != null) {
                if (favorites!!.contains(poi.id.toString())) {
                    poiFavoriteBtn.setBackground(context.getDrawable(R.drawable.baseline_star_24))
                } else {
                    poiFavoriteBtn.setBackground(context.getDrawable(R.drawable.baseline_star_border_24))
                }
            }
            // onFavorite runs before the list is re-read, so the icon reflects the list as it
            // stands after onFavorite returns. A null list shows the empty star.
            poiFavoriteBtn.setOnClickListener { view ->
                onFavorite.invoke(poi)
                val favorites = getFavorites.invoke()
                if (favorites != null) {
                    if (favorites!!.contains(poi.id.toString())) {
                        view.setBackground(context.getDrawable(R.drawable.baseline_star_24))
                    } else {
                        view.setBackground(context.getDrawable(R.drawable.baseline_star_border_24))
                    }
                } else {
                    view.setBackground(context.getDrawable(R.drawable.baseline_star_border_24))
                }
            }

            // Elvis binds tighter than ==, so a missing type code compares as "" and fails. Only
            // events with both dates get a date row.
            if (poi.poiType?.typeCode ?: "" == "POI_EVENT"
                && poi.activeFrom != null && poi.activeTill != null) {
                poiDateTv.setVisibility(View.VISIBLE)
                poiDateTv.setText(getActiveDate(poi.activeFrom, poi.activeTill))
            } else {
                poiDateTv.setVisibility(View.GONE)
            }

            // A null or blank imagesRef hides the image view instead of starting a load.
            if (poi.imagesRef != null && !poi.imagesRef!!.isBlank()) {
                poiImage.setVisibility(View.VISIBLE)

                val url = poi.imagesRef!!
                // The suffix check is case-sensitive, so only URLs ending in lowercase ".gif" are
                // loaded as animated GIFs.
                if (url.endsWith(".gif")) {
                    // Both branches cache data on disk, show icon_loading until the image arrives,
                    // and add the URL to the cache key as a signature.
                    glide.asGif()
                        .load(url)
                        .apply(RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.icon_loading)
                            .signature(ObjectKey(url)))
                        .into(poiImage)
                } else {
                    glide.load(url)
                        .apply(RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.icon_loading)
                            .signature(ObjectKey(url)))
                        .into(poiImage)
                }
            } else {
                poiImage.setVisibility(View.GONE)
            }

            poiLayout.setOnClickListener { onClick(poi) }
        }
    }

    /**
     * ListAdapter uses this callback to diff lists. Rows match by id, and a matched row is rebound
     * only when TrmPoi's equals reports a difference.
     */
    object PoiDiffCallback : DiffUtil.ItemCallback<TrmPoi>() {
        override fun areItemsTheSame(oldItem: TrmPoi, newItem: TrmPoi) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: TrmPoi, newItem: TrmPoi) = oldItem == newItem
    }
}
