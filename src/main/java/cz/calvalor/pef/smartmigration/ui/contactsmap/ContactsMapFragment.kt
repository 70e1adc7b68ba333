/*
 * Shows contacts that have a location as markers on a map and lets the user select one to center
 * it, highlight its marker and open a detail panel. Camera state is kept across view and activity
 * recreation. initViews attaches or reuses the child map fragment and requests the map. onMapReady
 * then builds the cluster manager and its renderer, loads contacts into the view model's list and
 * places the camera through initMapZoom. The selection lives in the fragment's currentMarker and
 * currentFragment and in the view model's currentItem and selectedContactId, and these must change
 * together.
 */
package cz.calvalor.pef.smartmigration.ui.contactsmap

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import cz.calvalor.pef.smartmigration.R
import cz.calvalor.pef.smartmigration.architecture.fragment.BaseContactsFragment
import cz.calvalor.pef.smartmigration.custom_views.CustomMicroActions
import cz.calvalor.pef.smartmigration.databinding.FragmentContactsMapBinding
import cz.calvalor.pef.smartmigration.model.Contact
import cz.calvalor.pef.smartmigration.utils.IntentUtils
import cz.calvalor.pef.smartmigration.utils.MapStateUtils
import cz.calvalor.pef.smartmigration.utils.MarkerManager
import cz.calvalor.pef.smartmigration.utils.PermissionUtils
import cz.calvalor.pef.smartmigration.utils.SnackBarUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.max

/**
 * The class is its own map-ready callback, cluster and item click listener and dialog listener, so
 * the map and cluster manager send their events straight back to this instance.
 */
class ContactsMapFragment :
    BaseContactsFragment<ContactsMapViewModel, FragmentContactsMapBinding>(
        ContactsMapViewModel::class
    ),
    OnMapReadyCallback, ClusterManager.OnClusterItemClickListener<Contact>,
    ContactDialogFragmentListener, ClusterManager.OnClusterClickListener<Contact> {

    override val bindingInflater: (LayoutInflater) -> FragmentContactsMapBinding =
        FragmentContactsMapBinding::inflate

    /**
     * Passed to requestLocationPermission; onRequestPermissionsResult acts only on a result that
     * carries this same code.
     */
    private val LOCATION_REQUEST_CODE = 100
    /**
     * shouldRenderAsCluster draws a group as one cluster marker only when it holds more than 5000
     * contacts, so smaller groups appear as individual markers.
     */
    private val CLUSTER_SIZE = 5000

    /**
     * Minimum zoom for centering one contact, applied as max with the current zoom: at zoom 18 the
     * camera stays at 18, at zoom 10 it goes to 16.
     */
    private val DETAIL_ZOOM_LEVEL = 16F

    /**
     * Assigned in initViews; zoomToCurrentLocation reads it, so it depends on initViews having
     * run.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    private var mapFragment : SupportMapFragment? = null
    /**
     * Null until onMapReady; the camera and marker helpers dereference it with !!, so they depend
     * on that callback having run.
     */
    private var map: GoogleMap? = null

    private var contactDetailDialogFragment: ContactDetailDialogFragment? = null

    /**
     * Kept with the retained instance; onMapReady reuses it only while the map object is the same
     * one it was built for.
     */
    private var clusterManager: ClusterManager<Contact>? = null
    /**
     * Marker currently drawn with the highlighted icon; resetCurrentMarker redraws it from
     * viewModel.currentItem, so both must refer to the same contact.
     */
    private var currentMarker: Marker? = null

    /**
     * Detail fragment that showInfoWindow placed in infoWindowContainer; hideInfoWindow acts only
     * while this is non-null.
     */
    private var currentFragment: Fragment? = null

    /**
     * Built in onMapReady together with the cluster manager and used to look up the marker drawn
     * for a contact.
     */
    private lateinit var renderer: CustomClusterRenderer


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retaining the instance keeps map, clusterManager and renderer across configuration
        // changes, which is why onMapReady can meet a cluster manager made for an earlier map.
        retainInstance = true
    }

    /**
     * Runs each time the view is created; the map itself is usable only later, in onMapReady.
     */
    override fun initViews() {

        initializeToolbarViews();
        setClearButtonVisibility(false)

        // A contact chosen on another screen comes back through the current back stack entry's
        // saved state under "contactId".
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Long>("contactId")
            ?.observe(viewLifecycleOwner) { result ->
                findNavController().currentBackStackEntry?.savedStateHandle?.remove<Long>("contactId")
                if (result != null) {
                    viewModel.selectedContactId = result
                    // If the map is not ready yet, zoomToContact does nothing, but
                    // selectedContactId is already stored, so initMapZoom applies it after
                    // onMapReady.
                    zoomToContact(result)
                }
            }

        // The child fragment manager already holds a map fragment after the view is recreated (a
        // new one after the activity is recreated); adding another would stack two maps in R.id.map.
        mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance()
            childFragmentManager.beginTransaction().add(R.id.map, mapFragment!!)
                .commitAllowingStateLoss()
        }

        // The map is delivered asynchronously to onMapReady of this fragment.
        mapFragment?.getMapAsync(this)

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())

        binding.myLocationFAB.setOnClickListener {
            zoomToCurrentLocation()
        }

        binding.appBarLayout.switchButtonIcon.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_main_todo
            )
        )

        setToolbarTitle(getString(R.string.search_contacts_on_map), active = false)

        binding.appBarLayout.switchButton.setOnClickListener {
            finishCurrentFragment()
        }

        // Tapping the toolbar opens contact search with "contacts_source" set to 1 and "select"
        // set to true.
        binding.appBarLayout.toolbar.setOnClickListener {
            val args = Bundle()
            args.putInt("contacts_source", 1)
            args.putBoolean("select", true)
            navigateTo(R.id.navigation_contacts_search, args, R.id.action_contacts_to_search)
        }

        // Clearing the title also removes the marker highlight and the detail panel.
        // viewModel.selectedContactId is left as it is.
        setOnToolbarClearButtonClickListener {
            setToolbarTitle(getString(R.string.search_contacts_on_map), false)
            resetCurrentMarker()
            hideInfoWindow()
        }
    }

    /**
     * active true marks a selected contact: the clear button appears and the title turns black.
     * false restores the gray placeholder style and hides the button.
     */
    private fun setToolbarTitle(title: String, active: Boolean) {
        binding.appBarLayout.innerToolbarTitle.text = title
        if (active) {
            setClearButtonVisibility(true)
            binding.appBarLayout.innerToolbarTitle.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.black))
        } else {
            setClearButtonVisibility(false)
            binding.appBarLayout.innerToolbarTitle.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.darker_gray))
        }
    }

    /**
     * Acts only once the map exists. A missing contact, or one without a location, falls back to
     * zoomToAllContacts instead of leaving the camera in place.
     */
    private fun zoomToContact(id: Long){
        val contact = viewModel.getContact(id)

        if (map != null) {
            if (contact != null && contact.isLocationInitialized()) {
                setToolbarTitle(contact.name!!, true)
                highlightContact(contact)
            } else {
                zoomToAllContacts()
            }
        }
    }

    /**
     * Moves the camera without animation, then swaps the marker icon and opens the panel. If the
     * contact has no individual marker on screen, only the panel appears.
     */
    private fun highlightContact(contact: Contact) {
        map!!.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(contact.latitude!!, contact.longitude!!),
                max(DETAIL_ZOOM_LEVEL, map!!.cameraPosition.zoom)
            )
        )

        highlightMarker(contact)
        showInfoWindow(contact)
    }

    /**
     * With permission, reads the last known location once; a null location shows a snackbar
     * instead of moving the camera. Without permission, it asks for it, and
     * onRequestPermissionsResult comes back here on a grant.
     */
    private fun zoomToCurrentLocation() {

        if (PermissionUtils.checkLocationPermission(requireActivity())) {
            fusedLocationClient.lastLocation.addOnSuccessListener { location ->
                if (location == null) {
                    SnackBarUtils.showMessage(
                        requireActivity(),
                        getString(R.string.location_not_available),
                        true
                    )
                } else {
                    val currentLatLng = LatLng(location.latitude, location.longitude)
                    // A fixed zoom of 13 for the own-location view, independent of the current
                    // zoom.
                    val cameraUpdate = CameraUpdateFactory.newLatLngZoom(currentLatLng, 13f)
                    map!!.animateCamera(cameraUpdate)
                }
            }
            // Turns on the own-location layer at once, whether or not the location lookup later
            // succeeds.
            enableLocationIndicator()

        } else {
            PermissionUtils.requestLocationPermission(requireActivity(), LOCATION_REQUEST_CODE)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked. An empty array, such as from an interrupted
        // request, counts as denied.
        if (requestCode == LOCATION_REQUEST_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                zoomToCurrentLocation()
                enableLocationIndicator()

            }
        }
    }

    /**
     * Applies the map settings and tap listener, then either builds a new cluster manager or
     * empties the existing one. Both branches load contacts in a coroutine and end with
     * initMapZoom.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        // A map other than the one the cluster manager was made for (for example after the
        // activity is recreated) needs its own cluster manager.
        if (map !== googleMap) clusterManager = null
        map = googleMap

        googleMap.uiSettings.isMapToolbarEnabled = false

        map!!.uiSettings.isMyLocationButtonEnabled = false

        // Tapping empty map clears the whole selection, including selectedContactId, so a later
        // initMapZoom falls back to zoomToAllContacts.
        map!!.setOnMapClickListener {
            if (currentMarker != null) {
                resetCurrentMarker()
                hideInfoWindow()
                setToolbarTitle(getString(R.string.search_contacts_on_map), false)
            }
            viewModel.selectedContactId = null
        }

        if (clusterManager == null) {
            clusterManager = ClusterManager(requireContext(), map)

            // The renderer draws each contact with a MarkerManager icon and decides clustering by
            // CLUSTER_SIZE.
            renderer = CustomClusterRenderer(requireContext(), map, clusterManager!!)

            clusterManager!!.renderer = renderer
            clusterManager!!.setOnClusterItemClickListener(this)
            clusterManager!!.setOnClusterClickListener(this)

            // The cluster manager needs camera-idle events to recompute clusters after every pan
            // or zoom.
            map!!.setOnCameraIdleListener(clusterManager)


            launch(Dispatchers.Main) {
                // Contacts are loaded only when the list is empty. A load for an earlier
                // map (before the activity was recreated) may fill the list meanwhile, so it is
                // checked again before the add.
                if (viewModel.contacts.size == 0) {
                    val initialContacts = viewModel.getAllContacts()
                    if (viewModel.contacts.size == 0) viewModel.contacts.addAll(initialContacts)
                }

                // Only contacts with an initialized location become cluster items; the others stay
                // in the list but are never drawn.
                viewModel.contacts.forEach {
                    if (it.isLocationInitialized()) {
                        clusterManager!!.addItem(it)
                    }
                }

                // Items are clustered before initMapZoom, so the camera moves only after every
                // item is in.
                clusterManager!!.cluster()
                initMapZoom()
            }
        } else {
            // The existing manager still holds the items it was given before; clearing it keeps
            // the refill below from adding them twice.
            clusterManager!!.clearItems()

            launch(Dispatchers.Main) {

                if (viewModel.contacts.size == 0) {
                    val initialContacts = viewModel.getAllContacts()
                    if (viewModel.contacts.size == 0) viewModel.contacts.addAll(initialContacts)
                }

                viewModel.contacts.forEach {
                    if (it.isLocationInitialized()) {
                        clusterManager!!.addItem(it)
                    }
                }

                clusterManager!!.cluster()

                initMapZoom()
            }
            clusterManager!!.cluster()
        }

        // Shows the own-location layer at once when the permissions are already granted; nothing
        // is requested here.
        enableLocationIndicator()
    }

    /**
     * First jumps to a fixed default position at zoom 6.5, then goes either to the selected
     * contact or to all contacts.
     */
    private fun initMapZoom(){
        val defaultPosition = CameraPosition(LatLng(49.7357717048206, 15.540630330897995), 6.5f, 0f, 0f)
        map?.moveCamera(CameraUpdateFactory.newCameraPosition(defaultPosition))

        // Zoom to the selected contact after a short delay, otherwise to all contacts
        if (viewModel.selectedContactId != null) {
            // The 200 ms wait gives the cluster renderer, which adds markers after cluster()
            // returns, time to draw the contact's marker before highlightMarker looks it up.
            Handler(Looper.getMainLooper()).postDelayed({
                zoomToContact(viewModel.selectedContactId!!)
            }, 200)

        } else {
            zoomToAllContacts()
        }
    }

    /**
     * A camera position saved in the view model takes priority, so returning to the screen
     * restores the earlier view and map type. With nothing saved, the camera fits every located
     * contact without animation.
     */
    private fun zoomToAllContacts() {

        if (viewModel.getCameraPosition() == null) {
            zoomToContacts(viewModel.contacts, animate = false)
        } else {
            map!!.moveCamera(viewModel.getCameraPosition()!!)
            map!!.mapType = viewModel.getSaveMapType()
        }

    }

    /**
     * Both fine and coarse location must be granted; if either is missing, the layer stays off
     * without any message.
     */
    private fun enableLocationIndicator() {
        if (ActivityCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            map!!.isMyLocationEnabled = true
        }
    }

    /**
     * Restores the normal icon only when both marker and item are known, then clears both in every
     * case, so no stale highlight remains.
     */
    private fun resetCurrentMarker(){
        if(currentMarker != null && viewModel.currentItem != null){
            currentMarker!!.setIcon(BitmapDescriptorFactory.fromBitmap(MarkerManager.createCustomMarker(requireActivity(), viewModel.currentItem!!, false)))
        }
        currentMarker = null
        viewModel.currentItem = null
    }

    /**
     * getMarker may return null when the contact has no individual marker drawn. currentItem is
     * recorded anyway, so a later reset still has the item.
     */
    private fun highlightMarker(item: Contact) {
        currentMarker = renderer.getMarker(item)
        viewModel.currentItem = item

        if (currentMarker != null) {
            currentMarker!!.setIcon(
                BitmapDescriptorFactory.fromBitmap(
                    MarkerManager.createCustomMarker(requireActivity(), viewModel.currentItem!!, true)
                )
            )
        }
    }

    /**
     * A tap on a single marker zooms to it with animation, moves the highlight from the old marker
     * to this one, records the selection and opens the panel. Returning true consumes the click,
     * so the map's default marker behavior does not run.
     */
    override fun onClusterItemClick(item: Contact?): Boolean {
        item!!.let {
            zoomToContact(it, animate = true)

            // The reset must come before currentMarker is reassigned; otherwise the previous
            // marker keeps its highlighted icon.
            resetCurrentMarker()

            viewModel.selectedContactId = it.id
            currentMarker = renderer.getMarker(it)

            viewModel.currentItem = it

            if (currentMarker != null) {
                currentMarker!!.setIcon(
                    BitmapDescriptorFactory.fromBitmap(
                        MarkerManager.createCustomMarker(
                            requireActivity(),
                            it,
                            true
                        )
                    )
                )
            }

            showInfoWindow(it)
        }

        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The camera and map type are kept in the view model and read back by zoomToAllContacts.
        // Before onMapReady there is no map and nothing to keep.
        if (map != null) {
            val cameraPosition = map!!.cameraPosition
            val mapType = map!!.mapType
            viewModel.saveCameraPosition(cameraPosition, mapType)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Called by the detail dialog when it closes; only the reference is dropped.
     */
    override fun onDismiss() {
        contactDetailDialogFragment = null
    }

    /**
     * Tapping a cluster fits the camera to all of its contacts with animation; returning true
     * consumes the click.
     */
    override fun onClusterClick(cluster: Cluster<Contact>?): Boolean {
        cluster?.let {
            // The cluster's items are copied into a mutable list because zoomToContacts takes a
            // MutableList.
            zoomToContacts(it.items.toMutableList(), animate = true)

        }

        return true
    }

    /**
     * Targets the same point and zoom as highlightContact, but can animate. The contact's latitude
     * and longitude must be set, or the !! throws.
     */
    private fun zoomToContact(contact: Contact, animate: Boolean) {

        if (animate) {
            map!!.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(contact.latitude!!, contact.longitude!!),
                    max(DETAIL_ZOOM_LEVEL, map!!.cameraPosition.zoom)
                )
            )
        } else {
            map!!.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(contact.latitude!!, contact.longitude!!),
                    max(DETAIL_ZOOM_LEVEL, map!!.cameraPosition.zoom)
                )
            )
        }

    }

    /**
     * The bounds include only located contacts. With three of them, for example, the camera fits
     * all three with 100 pixels of padding on each side.
     */
    private fun zoomToContacts(contacts: MutableList<Contact>, animate: Boolean) {
        val builder = LatLngBounds.builder()

        var addedLocations = 0

        for (res in contacts) {
            if (res.isLocationInitialized()) {
                builder.include(res.getPosition())
                addedLocations++
            }
        }

        // LatLngBounds.Builder.build throws when nothing was included, hence the count guard. With
        // zero located contacts, the camera goes to a fixed point at zoom 7 instead.
        if (addedLocations > 0) {
            val bounds = builder.build()

            if (animate) {
                map!!.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100))
            } else {
                map!!.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100))
            }

        } else {
            val defaultPosition = LatLng(49.914927451213806, 15.314075611121783)
            map!!.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultPosition, 7f))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is inflated with the activity's inflater rather than the one passed in.
        requireActivity().menuInflater.inflate(R.menu.menu_map_contacts, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == R.id.action_search) {
            val args = Bundle()
            // The search action passes "return_from_search" instead of the "select" flag that the
            // toolbar tap passes.
            args.putBoolean("return_from_search", true)
            navigateTo(R.id.navigation_contacts_search, args, R.id.action_contacts_to_search)
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    /**
     * An inner class, so it can call the enclosing fragment's requireActivity() to build marker
     * bitmaps.
     */
    inner class CustomClusterRenderer(
        private val context: Context,
        private val map: GoogleMap?,
        private val clusterManager: ClusterManager<Contact>?
    ) :
        DefaultClusterRenderer<Contact>(context, map, clusterManager) {
        protected override fun onBeforeClusterItemRendered(
            item: Contact,
            markerOptions: MarkerOptions
        ) {
            // Every individual marker starts with the unselected bitmap; the highlight is applied
            // later through setIcon on the drawn marker.
            val bitmap = MarkerManager.createCustomMarker(requireActivity(), item, false)

            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap))

            super.onBeforeClusterItemRendered(item, markerOptions)
        }

        protected override fun onClusterRendered(cluster: Cluster<Contact>, marker: Marker) {
            super.onClusterRendered(cluster, marker)
        }

        protected override fun shouldRenderAsCluster(cluster: Cluster<Contact>): Boolean {
            return cluster.getSize() > CLUSTER_SIZE
        }
    }

    /**
     * Uses the activity's fragment manager, the same one showInfoWindow adds to, and clears the
     * reference after committing the removal.
     */
    fun hideInfoWindow() {
        if (currentFragment != null) {
            val transection = requireActivity().supportFragmentManager.beginTransaction()
            transection.remove(currentFragment!!)
            transection.commit()
            currentFragment = null
        }
    }

    /**
     * replace swaps out whatever is in infoWindowContainer, so at most one panel shows at a time.
     * The panel's click opens the contact detail screen with the contact id, and its micro actions
     * hand phone, email, web and Facebook values to IntentUtils.
     */
    fun showInfoWindow(contact: Contact) {
        val transection = requireActivity().supportFragmentManager.beginTransaction()
        val fragment = ContactDetailDialogFragment.createFragment(contact, View.OnClickListener {
            val args = Bundle()
            args.putLong(
                "id",
                contact.id!!
            )
            navigateTo(
                R.id.navigation_contacts_detail,
                args,
                R.id.action_contact_to_detail,
                true
            )
        }, object : CustomMicroActions.OnMicroActionsClickListener {
            override fun call(phone: String) {
                IntentUtils.call(requireActivity(), phone)
            }

            override fun sendEmail(email: String) {
                IntentUtils.sendEmail(requireActivity(), email)
            }

            override fun navigate(address: String) {
                // The address string is not used; the map is opened for the whole contact.
                IntentUtils.openMap(requireActivity(), contact)
            }

            override fun openWeb(web: String) {
                IntentUtils.openWebPage(requireActivity(), web)
            }

            override fun goToFacebook(facebook: String) {
                IntentUtils.newFacebookIntent(requireActivity(), facebook)
            }
        })
        fragment.contact = contact
        transection.replace(R.id.infoWindowContainer, fragment)
        transection.commit()
        currentFragment = fragment
    }

    /**
     * Also writes the camera position through MapStateUtils on every stop, apart from the
     * view-model copy made in onSaveInstanceState.
     */
    override fun onStop() {
        super.onStop()
        if (map != null) {
            MapStateUtils.saveMapState(requireContext(), map!!.cameraPosition)
        }
    }

    /**
     * Clears the stored map state and the selection, so a new instance of this screen opens with
     * no contact selected.
     */
    override fun onDestroy() {
        super.onDestroy()
        MapStateUtils.clearMapState()
        viewModel.currentItem = null
        viewModel.selectedContactId = null
    }
}
