package service.eye.photo

import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import service.eye.photo.models.Photo

@RunWith(RobolectricTestRunner::class)
class PhotoAdapterTest {

    @Test
    fun bindsTagsWithoutImageLoadOrClickHandler() {
        val adapter = PhotoAdapter(listOf(Photo("monkey, tree", "", "")), null)
        val holder = adapter.createViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        adapter.bindViewHolder(holder, 0)

        assertEquals("monkey, tree", holder.tags.text.toString())
        // Glide keeps its request under this tag once a load starts.
        assertNull(holder.photo_item.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag))
        assertFalse(holder.itemView.hasOnClickListeners())
    }
}
