package com.norvator.ikatastr.feature.search

import android.location.Address
import android.location.Geocoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * It is a class performing address geocoding on background and provides the manager the address suggestions.
 *
 * @property geocoder the geocoder to perform geocoding operations.
 * @property locationSearchManager the manager to handle geocoding addresses.
 */
class LocationSearchTask(private val geocoder: Geocoder, private val locationSearchManager: LocationSearchManager) {

    private var job: Job? = null // the current geocoding job.

    /**
     * Updates the locations from the geocoder based on the provided address query.
     *
     * @param locationName the address search query.
     * @param submit if the address search has been submitted.
     */
    fun updateLocation(locationName: String, submit: Boolean) {
        // Cancelling the previous job keeps an older, slower query from delivering its results
        // after a newer one, because withContext fails on a cancelled job.
        job?.cancel() // Cancel any existing job.

        job = CoroutineScope(Dispatchers.Default).launch {
            val addresses = try {
                // At most three results are requested, so at most three suggestions appear.
                geocoder.getFromLocationName(locationName, 3)
            } catch (e: Exception) {
                // Any geocoder failure is delivered as an empty list, which clears suggestions and
                // moves nothing on submit.
                ArrayList<Address>()
            }

            withContext(Dispatchers.Main) {
                locationSearchManager.onAddressesFound(addresses, submit)
            }
        }
    }
}
