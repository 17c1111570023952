/*
 * Shows photos in a two-column grid and opens DetailActivity for the tapped one. onCreate sets up
 * the grid and then requests the list through PhotoRepository. The adapter is created only when a
 * successful response arrives, so until then the grid is empty and photoAdapter stays null. The
 * activity passes itself as every cell's click listener, and onClick recovers the cell's holder
 * and position to pick the photo to send.
 */
package service.eye.photo

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import service.eye.photo.api.PhotoRepository
import service.eye.photo.models.Photo
import service.eye.photo.models.PhotoList

class PhotoActivity : AppCompatActivity(), View.OnClickListener {

    var photoAdapter: PhotoAdapter? = null
    var photos: List<Photo>? = null
    lateinit var recyclerView: RecyclerView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = GridLayoutManager(this, 2)

        PhotoRepository().getPhotos(object : Callback<PhotoList> {
            override fun onResponse(call: Call<PhotoList>?, response: Response<PhotoList>?) {
                // An unsuccessful or missing response leaves the grid empty, and onFailure also
                // leaves it unchanged.
                if (response?.isSuccessful != true) return

                photos = response?.body()?.hits
                // this@PhotoActivity is needed because a plain this here is the Callback object,
                // which is not a View.OnClickListener.
                photoAdapter = PhotoAdapter(photos!!, this@PhotoActivity)
                recyclerView.adapter = photoAdapter
            }

            override fun onFailure(call: Call<PhotoList>?, t: Throwable?) {

            }

        })
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_photo, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_settings -> true
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onClick(v: View?) {
        val intent = Intent(this, DetailActivity::class.java)
        // PhotoHolder's init stores the holder in its view's tag, which is how a clicked cell
        // leads back to its list position.
        val photoHolder = v?.tag as PhotoAdapter.PhotoHolder
        // putExtra takes the photo through its Serializable overload, so Photo must implement
        // Serializable.
        intent.putExtra(DetailActivity.PHOTO, photoAdapter?.getPhoto(photoHolder.adapterPosition))
        startActivity(intent)
    }

}
