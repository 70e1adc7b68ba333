/*
 * Publishes whether the device is online as a Boolean live event. When it gains an observer, it
 * posts the current state from the active network info and registers a network callback. On newer
 * platforms this is the default-network callback; on older ones it is a request for cellular or
 * Wi-Fi. When a network appears, a single ping decides true or false, and losing a network posts
 * false. The callback is unregistered when the last observer leaves.
 */
package cz.calvalor.pef.smartmigration.utils

import android.annotation.TargetApi
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.NetworkRequest
import android.os.Build

import java.io.IOException

class ConnectionLiveData(val context: Context) : SingleLiveEvent<Boolean>() {

    /**
     * Set again on each registration, so onInactive unregisters the latest callback.
     */
    private lateinit var connectivityManagerCallback: ConnectivityManager.NetworkCallback
    private val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override fun onActive() {
        super.onActive()
        updateConnection()
        // The default-network callback only exists from API 24 onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(getConnectivityManagerCallback())
        } else {
            // Below API 24 it listens to any network matching the request rather than only the
            // default one.
            lollipopNetworkAvailableRequest()
        }
    }

    override fun onInactive() {
        super.onInactive()
        connectivityManager.unregisterNetworkCallback(connectivityManagerCallback)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun lollipopNetworkAvailableRequest() {
        val builder = NetworkRequest.Builder()
        builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        connectivityManager.registerNetworkCallback(builder.build(), getConnectivityManagerCallback())
    }


    @TargetApi(Build.VERSION_CODES.N)
    private fun getConnectivityManagerCallback(): ConnectivityManager.NetworkCallback {
        // The callbacks run off the main thread, which is why every update uses postValue.
        connectivityManagerCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // check if this network actually has internet
                if (isNetworkAvailable()) {
                    postValue(true)
                } else {
                    postValue(false)
                }
            }

            override fun onLost(network: Network) {
                postValue(false)
            }
        }
        return connectivityManagerCallback
    }

    private fun isNetworkAvailable(): Boolean {
        val runtime = Runtime.getRuntime()
        try {
            // Blocks the calling thread until ping ends; exit code 0 means a reply arrived.
            val ipProcess = runtime.exec("/system/bin/ping -c 1 8.8.8.8")
            // destroy closes the process's streams once ping has exited.
            return ipProcess.waitFor().also { ipProcess.destroy() } == 0
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }

        // Failure to start the process or an interrupt while waiting counts as offline.
        return false
    }

    private fun updateConnection() {
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        // No active network (null) posts false.
        postValue(activeNetwork?.isConnected == true)
    }
}
