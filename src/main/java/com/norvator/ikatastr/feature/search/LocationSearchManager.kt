package com.norvator.ikatastr.feature.search

import android.app.SearchManager
import android.content.Context
import android.database.MatrixCursor
import android.location.Address
import android.location.Geocoder
import android.provider.BaseColumns
import android.view.MenuItem
import android.widget.AutoCompleteTextView
import androidx.appcompat.widget.SearchView
import androidx.cursoradapter.widget.CursorAdapter
import androidx.cursoradapter.widget.SimpleCursorAdapter
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.norvator.ikatastr.R
import com.norvator.ikatastr.feature.map.MapActivity
import com.norvator.ikatastr.core.model.Location
import com.norvator.ikatastr.core.model.MapLocation
import com.norvator.ikatastr.core.model.Zoom

/**
 * It is a class responsible for managing the search functionality on the location address search on the Map Activity.
 *
 * @property mapActivity the reference to the MapActivity.
 * @param searchItem the search MenuItem.
 */
class LocationSearchManager(private val mapActivity: MapActivity, private val searchItem: MenuItem) {

    /**
     * Declared before suggestionsAdapter because that initializer reads context; initializers run
     * top to bottom, so swapping them would pass null to the adapter.
     */
    private val context = mapActivity
    private val suggestionsAdapter = createSuggestionsAdapter() // the suggestions adapter.
    private var locationSearchTask: LocationSearchTask? = null // the geocoding task.
    private var addresses: List<Address>? = null // the suggestions that the search address geocoder returns.

    init {
        configureSearchView(searchItem)
    }

    /**
     * Closes the search view.
     */
    private fun closeSearchView() {
        val searchView = searchItem.actionView as SearchView
        searchView.onActionViewCollapsed()
        searchView.clearFocus()
        searchView.isIconified = true
        searchItem.collapseActionView()
    }

    /**
     * Creates the suggestions adapter with the initial suggestions.
     *
     * @return the suggestions cursor adapter.
     */
    private fun createSuggestionsAdapter(): SimpleCursorAdapter {
        val from = arrayOf(SearchManager.SUGGEST_COLUMN_TEXT_1)
        val to = intArrayOf(R.id.item_label)
        return SimpleCursorAdapter(
                context,
                R.layout.search_suggestions,
                buildSuggestionCursor(emptyList()),
                from,
                to,
                CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER)
    }

    /**
     * Builds the suggestion cursor for the addresses suggestions.
     *
     * @param addresses the addresses that the search address geocoder returns.
     * @return the suggestion cursor.
     */
    private fun buildSuggestionCursor(addresses: List<Address>): MatrixCursor {
        // CursorAdapter needs the _ID column; the text column is the one the adapter maps to
        // R.id.item_label.
        val cursor = MatrixCursor(arrayOf(BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1))

        addresses.forEachIndexed { index, address ->
            val addressText = AddressKt.formatAddress(address)
            // _ID starts at 1 but click positions start at 0, so selectAddress indexes addresses
            // by position, never by _ID.
            cursor.addRow(arrayOf(index + 1, addressText))
        }

        return cursor
    }

    /**
     * Performs geocoding based on the provided string query.
     *
     * @param query the address query string.
     * @param submit if geocoding has been submitted by the user or if it's mid typing.
     */
    private fun geocodeQuery(query: String?, submit: Boolean) {
        query?.let {
            // A null or empty query, such as a cleared field, starts no lookup and keeps the
            // previous suggestions.
            if (query.isNotEmpty()) {
                val geocoder = Geocoder(context)
                // One task is created on first use and reused, so each new query replaces the
                // running lookup instead of running beside it.
                if (locationSearchTask == null) {
                    locationSearchTask = LocationSearchTask(geocoder, this@LocationSearchManager)
                }
                locationSearchTask?.updateLocation(query, submit)
            }
        }
    }

    /**
     * Configures the search view.
     *
     * @param searchItem the search MenuItem.
     */
    private fun configureSearchView(searchItem: MenuItem) {
        val searchManager = mapActivity.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchView = searchItem.actionView as SearchView
        searchView.setSearchableInfo(searchManager.getSearchableInfo(mapActivity.componentName))
        searchView.queryHint = context.getString(R.string.search_address)
        searchView.suggestionsAdapter = suggestionsAdapter

        // Set the auto-complete threshold to 1 to start showing suggestions as soon as the user enters a single character.
        searchView.findViewById<AutoCompleteTextView>(R.id.search_src_text).threshold = 1

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                geocodeQuery(newText, false)
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                geocodeQuery(query, true)
                searchView.clearFocus()
                // Returning false lets the SearchView also run its default submit handling.
                return false
            }
        })

        searchView.setOnSuggestionListener(object : SearchView.OnSuggestionListener {
            override fun onSuggestionSelect(position: Int) = true

            override fun onSuggestionClick(position: Int): Boolean {
                selectAddress(position)
                searchView.clearFocus()
                return true
            }
        })
    }

    /**
     * Handles when a suggestion is selected.
     *
     * @param position the suggestion position.
     */
    private fun selectAddress(position: Int) {
        addresses?.let { addressList ->
            mapActivity.getMapManager()?.let { mapManager ->
                if (addressList.isNotEmpty() && addressList.size > position) {
                    val address = addressList[position]

                    // Get the location of the selected address and move the map.
                    val location = LatLng(address.latitude, address.longitude)
                    val mapLocation = MapLocation(Location(location), Zoom.getDefault())
                    mapManager.moveTo(mapLocation)
                    mapManager.showLocation(mapLocation.location, BitmapDescriptorFactory.HUE_AZURE)

                    closeSearchView()
                }
            }
        }
    }

    /**
     * Updates the suggestions to the latest geocoding provided addresses.
     *
     * @param addresses the address suggestions.
     */
    private fun updateSuggestions(addresses: List<Address>) {
        val newCursor = buildSuggestionCursor(addresses)
        // changeCursor closes the previous cursor, so no old suggestion cursors are left open.
        suggestionsAdapter.changeCursor(newCursor)
    }

    /**
     * It gets called when a geocoding task provides new addresses.
     *
     * @param addresses the addresses geocoding provided.
     * @param submit if the address search has been submitted.
     */
    fun onAddressesFound(addresses: List<Address>, submit: Boolean) {
        // Stored before it is used, because a later suggestion click indexes this same list with
        // the row position, so row i must map to addresses[i].
        this.addresses = addresses
        if (submit) {
            // On submit the first geocoder result is applied directly and no suggestions are
            // shown; an empty result leaves the map where it is, because selectAddress skips an
            // empty list.
            selectAddress(0)
        } else {
            updateSuggestions(addresses)
        }
    }
}
