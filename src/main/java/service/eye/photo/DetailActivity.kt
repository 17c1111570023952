/*
 * Shows a single photo: it reads the Photo passed in the launching intent under PHOTO, loads its
 * webformatURL into the image view with Glide, and closes when the image is tapped.
 */
package service.eye.photo

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
import service.eye.photo.models.Photo

class DetailActivity : AppCompatActivity() {

    companion object {
        val PHOTO = "PHOTO"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        val imageView = findViewById<ImageView>(R.id.imageView)
        // The cast to nullable Photo lets a missing extra become null, so a null URL reaches Glide
        // instead of the cast throwing.
        val  photo=intent.getSerializableExtra(PHOTO) as Photo?
        Glide.with(this).load(photo?.webformatURL).into(imageView)

        imageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                finish()
            }

        })
    }

}
