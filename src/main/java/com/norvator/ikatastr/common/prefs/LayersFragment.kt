/*
 * Shows a multi-choice list of the catalog's map layers and a radio group for layer quality, both
 * starting from the values held in MapLayerStore. Each click on the list is logged and then
 * filtered, so that only one transparent layer and no more than three layers stay checked. A
 * quality change is logged and stored as soon as it happens. The checked layers are stored only
 * when OK is pressed, after which the map manager reloads its layers and the fragment goes back.
 * The action bar is hidden in onCreate and shown again in onStart.
 */
package com.norvator.ikatastr.common.prefs

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.norvator.ikatastr.R
import com.norvator.ikatastr.common.analytics.AnalyticsKt
import com.norvator.ikatastr.feature.map.MapLayerStore
import com.norvator.ikatastr.feature.map.MapManager
import com.norvator.ikatastr.feature.map.layers.LayerQuality
import com.norvator.ikatastr.feature.map.tiles.LayerCatalog
import com.norvator.ikatastr.feature.map.tiles.LayerDefinition
import com.norvator.ikatastr.feature.map.tiles.MapLayer

class LayersFragment(private val internalLocalContext: Context)  : Fragment(R.layout.setting_fragment) {
    private var layerAdapter: ListAdapter? = null
    private var layerSettingsStore: MapLayerStore? = null
    /**
     * This runs during construction; it works because localContext reads the constructor
     * parameter, not the fragment's attached context.
     */
    private val layerRepository = LayerCatalog(localContext)
    /**
     * Set in onViewCreated, before the click and quality listeners that log with it are attached.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * The check runs after a click has already checked the row, so a count of 4 means the fourth
     * layer was just added.
     */
    private val maxLayers = 3

    private val localContext: Context
        get() = internalLocalContext

    private val layersList: ListView
        get() = view?.findViewById<ListView>(R.id.layers_list)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideActionBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { activity ->
            layerSettingsStore = MapLayerStore(activity)
            firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
            AnalyticsKt.logScreenSelection(firebaseAnalytics, "Settings")
        }

        val listLayers: ListView = layersList
        setupList(listLayers)
        // Must follow setupList, because it reads layerAdapter and the list's row count.
        restoreCheckedState(listLayers)
        setupButtons()
    }

    override fun onStart() {
        super.onStart()
        showActionBar()
    }

    private fun setupCancelButton() {
        view?.findViewById<Button>(R.id.button_cancel)?.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun hideActionBar() {
        (requireActivity() as AppCompatActivity).supportActionBar?.hide()
    }

    private fun showActionBar() {
        (requireActivity() as AppCompatActivity).supportActionBar?.show()
    }

    private fun setupList(listLayers: ListView) {
        layerAdapter = ArrayAdapter(
            localContext,
            R.layout.list_setting_item,
            layerRepository.getAllLayers()
        )

        listLayers.adapter = layerAdapter
        listLayers.itemsCanFocus = false
        listLayers.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        listLayers.isTextFilterEnabled = true


        listLayers.setOnItemClickListener { _, _, position, _ ->
            onLayerClicked(listLayers, position)
        }
    }

    private fun restoreCheckedState(listLayers: ListView) {
        // If the store or its config is missing, this is null and every row is left unchecked.
        val checked = layerSettingsStore?.getLayerConfig()?.getEnabledLayers()
        val itemCount = listLayers.count

        for (i in 0 until itemCount) {
            // The cast relies on the catalog holding LayerDefinition items, as supplied to the
            // adapter in setupList.
            val layer = layerAdapter?.getItem(i) as LayerDefinition
            listLayers.setItemChecked(i, checked?.contains(layer.getMapLayer()) ?: false)
        }
    }

    private fun setupButtons() {
        setupOkButton()
        setupCancelButton()
        setupQualityRadio()
    }

    private fun setupQualityRadio() {
        val quality = layerSettingsStore?.getLayerConfig()?.getLayerQuality()
        // With no stored quality, no button is preselected and no change listener is attached.
        quality ?: return

        // This is checked before the listener is attached, so the initial selection is neither
        // logged nor stored again.
        findQualityButton(quality)?.isChecked = true
        val qualityGroup: RadioGroup? = view?.findViewById(R.id.radio_group_layer_quality)
        qualityGroup?.setOnCheckedChangeListener { _, checkedId ->
            val quality = qualityFromId(checkedId)
            AnalyticsKt.logLayerQualitySelection(firebaseAnalytics, quality)
            layerSettingsStore?.setQuality(quality)
        }
    }

    private fun qualityFromId(@IdRes id: Int) : LayerQuality {
        // Any id other than the three radio buttons falls back to Medium.
        return when (id) {
            R.id.radio_low -> LayerQuality.Low
            R.id.radio_medium -> LayerQuality.Medium
            R.id.radio_high -> LayerQuality.High
            else -> LayerQuality.Medium
        }
    }

    private fun findQualityButton(quality: LayerQuality): RadioButton? {
        val id = when (quality) {
            LayerQuality.Low -> R.id.radio_low
            LayerQuality.Medium -> R.id.radio_medium
            LayerQuality.High -> R.id.radio_high
        }
        return view?.findViewById(id)
    }

    private fun setupOkButton() {
        view?.findViewById<Button>(R.id.button_ok)?.setOnClickListener {
            persistSelectedLayers()
            activity?.onBackPressed()
        }
    }

    private fun limitCheckedLayers(layersList: ListView, position: Int) {
        if (hasTooManyChecked()) {
            showLayerWarning()
            // Only the clicked row is unchecked. For example, with three rows checked, checking a
            // fourth gives 4 > 3, so that fourth row is cleared again.
            layersList.setItemChecked(position, false)
        }
    }

    private fun uncheckTransparentLayers() {
        for (layerItem in getCheckedLayers()) {
            if (layerItem.getMapLayer().isTransparent()) {
                // Looks up the row by matching MapLayer values in the catalog order, which is the
                // same order the adapter shows.
                val position = indexOfLayer(layerItem.getMapLayer())
                layersList.setItemChecked(position, false)
            }
        }
    }

    private fun indexOfLayer(layer: MapLayer): Int {
        return layerRepository.getAllLayers().map { it.getMapLayer() }.indexOf(layer)
    }

    private fun getCheckedLayers(): MutableList<LayerDefinition> {
        val listLayers = layersList
        val count = listLayers.count
        val checkedItems = listLayers.checkedItemPositions
        val checked = mutableListOf<LayerDefinition>()

        // With no adapter or an empty list, nothing counts as checked.
        if (layerAdapter == null || count <= 0) {
            return checked
        }

        for (i in 0 until count) {
            // Positions missing from the sparse array read as false.
            if (checkedItems[i]) {
                val item = layerAdapter!!.getItem(i) as LayerDefinition
                checked.add(item)
            }
        }
        return checked
    }

    private fun persistSelectedLayers() {
        val checked = getCheckedLayers()
        // Converting to a set drops any duplicate layers before they are stored.
        val selected = checked.map { it.getMapLayer() }.toSet()

        layerSettingsStore?.setLayers(selected)
        MapManager.getInstance()?.refreshLayers(localContext)
    }

    private fun onLayerClicked(listLayers: ListView, position: Int) {
        AnalyticsKt.logMapLayerSelection(firebaseAnalytics, layerRepository.getAllLayers()[position].getMapLayer())
        // The transparent rule runs before the limit. If a transparent layer is clicked while one
        // opaque and one other transparent layer are checked, the other transparent layer is
        // cleared first, so 3 stays within the limit and no warning appears.
        onLayerChecked(listLayers, position)
        limitCheckedLayers(listLayers, position)
    }

    private fun hasTooManyChecked() = layersList.checkedItemCount > maxLayers

    /**
     * Only one transparent layer stays checked: when one is checked, any others are cleared and the
     * clicked one stays checked. Unchecking one changes nothing else.
     */
    private fun onLayerChecked(listLayers: ListView, position: Int) {
        val item = layerRepository.getAllLayers()[position]
        // A click that unchecks the row fails this test and changes nothing else.
        if (item.getMapLayer().isTransparent() && listLayers.isItemChecked(position)) {
            uncheckTransparentLayers()
            // The sweep above also clears the clicked row, because it is transparent and checked,
            // so it is checked again here.
            listLayers.setItemChecked(position, true)
        }
    }

    private fun showLayerWarning() {
        val toastMessage = getString(R.string.layer_warning)
        Toast.makeText(activity?.applicationContext, toastMessage, Toast.LENGTH_LONG).show()
    }
}
