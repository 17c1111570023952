/*
 * Binds a fixed list of photos to grid cells. Each cell shows its tags text and, when previewURL
 * is non-empty, a preview that Glide loads. Every holder stores itself in its view's tag and uses
 * the adapter's shared click listener, so the listener can recover the position and call getPhoto.
 */
package service.eye.photo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import service.eye.photo.models.Photo

class PhotoAdapter(var photos: List<Photo>, var clickListener: View.OnClickListener?) : RecyclerView.Adapter<PhotoAdapter.PhotoHolder>() {
    override fun getItemCount(): Int {
        return photos.count()
    }

    override fun onBindViewHolder(holder: PhotoHolder, position: Int) {
        val photo = photos[position]
        holder.tags.text = photo.tags
        // An empty previewURL skips the Glide load and leaves the image view as it is.
        if (photo.previewURL.length > 0) {
            Glide.with(holder.tags.context).load(photo.previewURL).into(holder.photo_item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoHolder {

        var view =LayoutInflater.from(parent.context).inflate(R.layout.photo_item, parent, false)
        return PhotoHolder(view)
    }

    fun getPhoto(adapterPosition: Int): Photo =photos[adapterPosition]


    inner class PhotoHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var tags: TextView
        lateinit var photo_item: ImageView

        init {

            // With a null listener, no click handler is set on the cell.
            clickListener?.let { view.setOnClickListener(clickListener) }
            view.tag=this

            this.tags = view.findViewById(R.id.tags)
            this.photo_item = view.findViewById(R.id.photo_item)

        }

    }

}
