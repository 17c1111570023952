/*
 * Launches PhotoActivity against a new PhotoServer, then waits through idleUntil until there is
 * one row per photo and no row image is still loading; the tests reuse rows and loading to inspect
 * rows.
 */
package service.eye.photo

import android.os.Looper
import android.widget.ImageView
import com.bumptech.glide.request.Request
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import service.eye.photo.stubs.PhotoServer

/** The start: PhotoActivity in Robolectric, the phone's stand-in, against the stand-in API on -Dphotos. */
@RunWith(RobolectricTestRunner::class)
class Launch {

    companion object {
        fun launch(path: String = "api/"): PhotoActivity {
            // Each call starts its own server on a free port and appends path to its host, so
            // "none/" reaches no server context and every search gets 404.
            System.setProperty("photo.baseUrl", PhotoServer(File(System.getProperty("photos", "stubs/photos"))).host + path)
            // Retrofit then calls back on the main thread, as on Android.
            System.setProperty("java.vm.name", "Dalvik")
            val app = RuntimeEnvironment.getApplication()
            val activity = Robolectric.buildActivity(PhotoActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
            // A null photos never equals a row count, so the wait runs all 200 rounds and then
            // returns anyway.
            idleUntil { rows(activity).size == activity.photos?.size && rows(activity).none { loading(it.photo_item) } }
            return activity
        }

        fun rows(activity: PhotoActivity) =
            activity.recyclerView.run { (0 until childCount).map { getChildViewHolder(getChildAt(it)) as PhotoAdapter.PhotoHolder } }

        /**
         * Glide keeps its Request as this view tag; no tag gives false.
         */
        fun loading(image: ImageView) = (image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as Request?)?.isRunning == true

        fun idleUntil(done: () -> Boolean) {
            // At most 200 rounds, about ten seconds of sleep; it returns without failing if done
            // never holds.
            repeat(200) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return
                Thread.sleep(50)
            }
        }
    }

    @Test
    fun start() {
        for (row in rows(launch())) println("${row.tags.text}: image ${if (row.photo_item.drawable == null) "not " else ""}loaded")
    }
}
