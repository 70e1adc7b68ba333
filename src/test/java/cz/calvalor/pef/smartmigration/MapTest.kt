/*
 * Robolectric tests of the contacts map screen. Each test stores contacts, switches the contacts
 * list to the map, and then drives the map with touch events, button clicks and activity
 * recreation. openMap is the usual entry point. It waits for the GoogleMap from the
 * SupportMapFragment, then for the cluster manager to hold one marker per located contact. Waits
 * go through waitOn, which moves the main looper's clock 50 ms per check so the map's delayed
 * rendering can go on. The screen, the cluster manager and the sheet are all looked up again on
 * every read, so they follow the current instances after a recreation.
 */
package cz.calvalor.pef.smartmigration

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterManager
import cz.calvalor.pef.smartmigration.activities.MainActivity
import cz.calvalor.pef.smartmigration.model.Contact
import cz.calvalor.pef.smartmigration.ui.contactslist.ContactsListFragment
import cz.calvalor.pef.smartmigration.ui.contactsmap.ContactDetailDialogFragment
import cz.calvalor.pef.smartmigration.ui.contactsmap.ContactsMapFragment
import cz.calvalor.pef.smartmigration.ui.searchcontacts.SearchContactsFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MapTest : ContactScreens() {

    /**
     * Three contacts with coordinates, used by most tests. Only the first has a phone and an
     * address, so the sheet's call button has a number to dial. Their order matters: located[1] is
     * id 3, which is checked after opening its detail.
     */
    private val located = arrayOf(
        contact(2, "Registry office", 46.2001, 14.3002).apply { phone = "+000 555 0101"; address = "1 Example Square" },
        contact(3, "Housing advice", 46.2050, 14.3101),
        contact(5, "Community bank", 46.1987, 14.2950))

    /**
     * Cast on every read, so it follows the fragment shown after navigation or recreation. It
     * throws if another screen is shown.
     */
    private val screen get() = shown as ContactsMapFragment

    /** Waits while the main looper's clock runs on, since the map's renderer works with delays. */
    private fun waitOn(what: String, condition: () -> Boolean) = waitFor(what) {
        // Each check advances the clock by 50 ms before testing the condition, so a wait lasts as
        // many steps as the renderer needs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        condition()
    }

    /**
     * getMapAsync hands the map to its callback. waitOn lets the looper run until that callback
     * has set ready, so the !! after it only runs once the wait has succeeded.
     */
    private fun map(): GoogleMap {
        var ready: GoogleMap? = null
        (screen.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { ready = it }
        waitOn("the map") { ready != null }
        return ready!!
    }

    /**
     * Reads the fragment's private clusterManager field through reflection. If that field is
     * renamed, getDeclaredField throws NoSuchFieldException and every marker check fails.
     */
    private val clusterManager get() = ContactsMapFragment::class.java.getDeclaredField("clusterManager")
        .apply { isAccessible = true }.get(screen) as ClusterManager<*>

    /** The titles of the contact markers the app has put on the map. */
    private fun markers() = clusterManager.markerCollection.markers.map { it.title }.sorted()

    /**
     * Stores the contacts, opens the contacts tab and flips its switch button to the map. It then
     * waits until the marker count equals the number of passed contacts with a latitude. For the
     * first test's five contacts, two have none, so it waits for three markers. In the cluster
     * test only the far office is passed, so it waits for one, while the 5001 contacts stored
     * earlier form a cluster instead.
     */
    private fun openMap(vararg contacts: Contact): GoogleMap {
        store(*contacts)
        openContactsTab()
        (shown as ContactsListFragment).binding.appBarLayout.switchButton.performClick()
        idle()
        val map = map()
        waitOn("the markers") { markers().size == contacts.count { it.latitude != null } }
        return map
    }

    /**
     * Projects the position to screen pixels and dispatches a single ACTION_UP 10 px above that
     * point to the map's view. The always-true wait only lets the looper run one 50 ms step, so
     * the tap's handling has taken effect before the caller checks.
     */
    private fun tap(map: GoogleMap, at: LatLng) {
        val point = map.projection.toScreenLocation(at)
        val now = SystemClock.uptimeMillis()
        val view = (screen.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).requireView()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, point.x.toFloat(), point.y - 10f, 0))
        waitOn("the tap") { true }
    }

    /**
     * Null when the container holds no contact sheet. This is how the tests check that a tap on
     * empty map closed the sheet.
     */
    private val sheet get() = main.supportFragmentManager.findFragmentById(R.id.infoWindowContainer) as ContactDetailDialogFragment?

    private val title get() = main.findViewById<TextView>(R.id.innerToolbarTitle).text.toString()

    @Test
    fun mapMarksTheLocatedContactsAndAMarkerTapOpensItsSheet() {
        // Contacts 1 and 4 are given no coordinates, so only the three located ones get markers,
        // listed in sorted title order.
        val map = openMap(contact(1, "Emergency line").apply { phone = "112" }, *located, contact(4, "Tenant helpline"))
        assertEquals(listOf("Community bank", "Housing advice", "Registry office"), markers())

        tap(map, located[0].position)
        assertEquals("Registry office", sheet!!.requireView().findViewById<TextView>(R.id.contactName).text.toString())
        sheet!!.requireView().findViewById<View>(R.id.call).performClick()
        assertEquals(Intent.ACTION_DIAL, shadowOf(main).nextStartedActivity.action)

        // A point away from every marker: the sheet closes and the view model drops its selected
        // contact.
        tap(map, LatLng(46.0, 14.0))
        assertNull(sheet)
        assertNull(screen.viewModel.selectedContactId)

        tap(map, located[1].position)
        // Tapping the sheet itself opens the contact's detail screen, with id 3 as its argument.
        sheet!!.requireView().performClick()
        idle()
        assertEquals(R.id.navigation_contacts_detail, nav.currentDestination!!.id)
        assertEquals(3L, nav.currentBackStackEntry!!.arguments!!.getLong("id"))
    }

    @Test
    fun tappingAClusterZoomsToItsContacts() {
        // Only groups of more than 5000 contacts are drawn as a cluster.
        runBlocking { for (id in 10L..5010L) repository.insert(contact(id, "Office $id", 46.2, 14.3)) }
        val map = openMap(contact(6, "Far office", 49.0, 16.0))
        waitOn("the cluster") { clusterManager.clusterMarkerCollection.markers.size == 1 }
        val before = map.cameraPosition.zoom

        // A tap on the cluster must centre the camera on the cluster's point and zoom in past the
        // zoom read before the tap.
        tap(map, LatLng(46.2, 14.3))
        assertEquals(46.2, map.cameraPosition.target.latitude, 1e-6)
        assertEquals(14.3, map.cameraPosition.target.longitude, 1e-6)
        assertTrue(map.cameraPosition.zoom > before)
    }

    @Test
    fun pickingAContactInTheMapSearchZoomsToItAndTheClearButtonResetsIt() {
        openMap(*located)
        // The toolbar opens the search screen. Picking the only match returns to the map, focused
        // on that contact.
        screen.binding.appBarLayout.toolbar.performClick()
        idle()
        val results = (shown as SearchContactsFragment).binding.content.recyclerView
        search.setText("housing")
        waitFor("the result") { names(results) == listOf("Housing advice") }
        rows(results)[0].performClick()
        idle()

        assertEquals(R.id.navigation_contacts_map, nav.currentDestination!!.id)
        val map = map()
        // The LatLng comparison is exact, so the camera must land on the stored coordinates of
        // Housing advice.
        waitOn("the contact") { title == "Housing advice" && map.cameraPosition.target == located[1].position }
        val clear = main.findViewById<View>(R.id.toolbarClearButton)
        assertEquals(View.VISIBLE, clear.visibility)

        // Clearing restores the default title and hides the clear button again.
        clear.performClick()
        assertEquals(main.getString(R.string.search_contacts_on_map), title)
        assertEquals(View.GONE, clear.visibility)
    }

    /**
     * Sets the GPS provider's last known location on Robolectric's shadow of the location manager.
     * The my-location tests read the camera target back against these values.
     */
    private fun knownLocation(lat: Double, lng: Double) {
        val manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng })
    }

    private fun grantLocation() = shadowOf(RuntimeEnvironment.getApplication())
        .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    @Test
    fun myLocationButtonMovesTheCameraToTheLastKnownLocation() {
        grantLocation()
        knownLocation(46.25, 14.35)
        val map = openMap(*located)
        screen.binding.myLocationFAB.performClick()
        waitOn("the camera") { map.cameraPosition.target == LatLng(46.25, 14.35) }
        // The button centres the camera on the last known location at zoom 13.
        assertEquals(13f, map.cameraPosition.zoom)
    }

    @Test
    fun myLocationAsksForThePermissionAndTellsWhenNoLocationIsKnown() {
        val map = openMap(*located)
        screen.binding.myLocationFAB.performClick()
        // Without granted permissions, the button first asks for them.
        val asked = shadowOf(main).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))

        grantLocation()
        knownLocation(46.25, 14.35)
        // IntArray(size) is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so this reports
        // every requested permission as granted. After it, the camera moves to the location set
        // just before.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        waitOn("the camera") { map.cameraPosition.target == LatLng(46.25, 14.35) }

        // With no last known location, the same button shows the location_not_available snackbar
        // instead of moving the camera.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java))
            .setLastKnownLocation(LocationManager.GPS_PROVIDER, null)
        screen.binding.myLocationFAB.performClick()
        waitOn("the message") { main.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        assertEquals(main.getString(R.string.location_not_available),
            main.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
    }

    @Test
    fun cameraAndMapTypeAreKeptWhenTheScreenIsRecreated() {
        val map = openMap(*located)
        // A map type and camera position that differ from the defaults, both checked after
        // recreation.
        map.mapType = 4
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(46.2, 14.3), 15f))

        // recreate replaces the activity. main must therefore be read again from the controller,
        // and map() fetches the new fragment's GoogleMap.
        controller.recreate()
        main = controller.get()
        idle()
        val again = map()
        waitOn("the kept camera") { again.cameraPosition.target == LatLng(46.2, 14.3) }
        assertEquals(15f, again.cameraPosition.zoom)
        assertEquals(4, again.mapType)
        waitOn("the markers") { markers().size == 3 }
        tap(again, located[2].position)
        assertEquals("Community bank", sheet!!.requireView().findViewById<TextView>(R.id.contactName).text.toString())
    }

    @Test
    fun theScreenRecreatedBeforeTheMapIsReadyStillMarksTheContacts() {
        // Recreates right after switching to the map, without waiting for the map, to cover a
        // recreation before the map is ready.
        store(*located)
        openContactsTab()
        (shown as ContactsListFragment).binding.appBarLayout.switchButton.performClick()
        controller.recreate()
        main = controller.get()
        idle()
        map()
        waitOn("the markers") { markers().size == 3 }
    }

    @Test
    fun theMapWithAnOpenSheetComesBackAfterTheProcessWasKilled() {
        val map = openMap(*located)
        tap(map, located[0].position)
        val state = Bundle()
        // Saves the state into a bundle and destroys the activity, then builds a fresh one from
        // that bundle, as after the process was killed. The map screen comes back, but the open
        // sheet does not.
        controller.pause().stop().saveInstanceState(state).destroy()
        controller = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(RuntimeEnvironment.getApplication(), false)).setup(state)
        main = controller.get()
        idle()
        assertEquals(R.id.navigation_contacts_map, nav.currentDestination!!.id)
        assertNull(sheet)
        val again = map()
        waitOn("the markers") { markers().size == 3 }
        tap(again, located[2].position)
        assertEquals("Community bank", sheet!!.requireView().findViewById<TextView>(R.id.contactName).text.toString())
    }
}
