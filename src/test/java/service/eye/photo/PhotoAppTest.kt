/*
 * Robolectric tests of the photo screens: most go through Launch against the stub server, covering
 * the grid, a failed search and the tap into DetailActivity, and others build an adapter row or a
 * DetailActivity directly, without data.
 */
package service.eye.photo

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import service.eye.photo.models.Photo

@RunWith(RobolectricTestRunner::class)
class PhotoAppTest {

    @Test
    fun gridShowsMonkeyHitsWithPreviews() {
        val rows = Launch.rows(Launch.launch())
        // Sorted because row order follows the server's folder listing, which File.listFiles
        // leaves unordered; tags come from file names, so monkey-tree.jpg gives "monkey, tree".
        assertEquals(listOf("monkey, banana", "monkey, tree"), rows.map { it.tags.text.toString() }.sorted())
        assertTrue(rows.all { it.photo_item.drawable != null })
    }

    @Test
    fun failedSearchLeavesGridEmpty() {
        // The "none/" base URL has no server context, so the search gets 404 and no adapter is
        // ever set.
        assertNull(Launch.launch("none/").recyclerView.adapter)
    }

    @Test
    fun rowWithoutPreviewOrListenerShowsTagsOnly() {
        val adapter = PhotoAdapter(listOf(Photo("monkey, tree", "", "")), null)
        val holder = adapter.createViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        adapter.bindViewHolder(holder, 0)
        assertEquals("monkey, tree", holder.tags.text.toString())
        // An empty previewURL must start no Glide load, so the view carries no request tag.
        assertNull(holder.photo_item.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag))
        assertFalse(holder.itemView.hasOnClickListeners())
    }

    @Test
    fun tappedRowOpensItsPhotoFullSize() {
        val activity = Launch.launch()
        Launch.rows(activity)[1].itemView.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, intent.component?.className)
        // Row 1 must carry photos[1]; equality also holds for a deserialized copy, since Photo is
        // a data class.
        assertEquals(activity.photos!![1], intent.getSerializableExtra(DetailActivity.PHOTO))

        val image = Robolectric.buildActivity(DetailActivity::class.java, intent).setup().get().findViewById<ImageView>(R.id.imageView)
        // Wait for Glide's request on the view to finish before checking the image.
        Launch.idleUntil { !Launch.loading(image) }
        assertNotNull(image.drawable)
    }

    @Test
    fun detailWithoutPhotoShowsNoImageAndClosesOnTap() {
        // Built without an intent, so there is no photo extra.
        val activity = Robolectric.buildActivity(DetailActivity::class.java).setup().get()
        val image = activity.findViewById<ImageView>(R.id.imageView)
        assertNull(image.drawable)
        image.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun settingsItemIsConsumed() {
        val activity = Launch.launch()
        val menu = activity.findViewById<Toolbar>(R.id.toolbar).menu
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)))
        assertFalse(activity.onOptionsItemSelected(menu.add("other")))
    }
}
