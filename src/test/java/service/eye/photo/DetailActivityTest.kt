package service.eye.photo

import android.widget.ImageView
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DetailActivityTest {

    @Test
    fun withoutPhotoShowsNoImageAndClosesOnTap() {
        val activity = Robolectric.buildActivity(DetailActivity::class.java).setup().get()
        val image = activity.findViewById<ImageView>(R.id.imageView)

        assertNull(image.drawable)
        image.performClick()
        assertTrue(activity.isFinishing)
    }
}
