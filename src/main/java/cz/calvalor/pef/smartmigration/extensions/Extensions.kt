package cz.calvalor.pef.smartmigration.extensions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import coil.target.Target
import cz.calvalor.pef.smartmigration.SMApplication
import cz.calvalor.pef.smartmigration.utils.DpUtils

fun Context.copyToClipboard(text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
}

/**
 * Converts dp to pixels on this device, e.g. 15f.getPx() is 45f at 480 dpi.
 */
fun Float.getPx(): Float = DpUtils.convertDpToPixel(this, SMApplication.appContext)

fun Int.getPx(): Int = toFloat().getPx().toInt()

/**
 * One loader, with the SVG decoder, serves every loadSvg call, so they share its caches.
 */
private val svgImageLoader by lazy {
    ImageLoader.Builder(SMApplication.appContext)
        .componentRegistry { add(SvgDecoder(SMApplication.appContext)) }
        .build()
}

/**
 * Loads an SVG image from the URL into the target.
 */
fun ImageView.loadSvg(url: String, target: Target) {
    svgImageLoader.enqueue(ImageRequest.Builder(context).data(url).target(target).build())
}

/**
 * Passes only the first value to the observer, then stops observing.
 */
fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: Observer<T>) {
    observe(owner, object : Observer<T> {
        override fun onChanged(t: T) {
            removeObserver(this)
            observer.onChanged(t)
        }
    })
}

/**
 * Scrolls smoothly until the item at the position starts at the top of the list, or as far as the
 * list can scroll.
 */
fun RecyclerView.smoothSnapToPosition(position: Int) {
    val smoothScroller = object : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
    }
    smoothScroller.targetPosition = position
    layoutManager?.startSmoothScroll(smoothScroller)
}
