/*
 * Builds a Retrofit client for PhotoAPI that parses responses with Gson. Its base URL comes from
 * the photo.baseUrl system property, or the Pixabay default if that is unset. getPhotos enqueues
 * the request, so the callback receives the PhotoList asynchronously.
 */
package service.eye.photo.api

import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import service.eye.photo.models.PhotoList

class PhotoRepository {
    private val service: PhotoAPI = Retrofit.Builder()
            .baseUrl(System.getProperty("photo.baseUrl", "https://pixabay.com/api/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()

            .create(PhotoAPI::class.java)

    fun getPhotos(callback: Callback<PhotoList>) {
      service.getPhotos().enqueue(callback)

    }

}
