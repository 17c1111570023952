package service.eye.photo.api

import retrofit2.Call
import retrofit2.http.GET
import service.eye.photo.models.PhotoList

interface PhotoAPI {

    /**
     * A query-only relative path, resolved against the base URL, so the request goes to the base
     * path itself.
     */
    @GET("?key=YOUR_API_KEY&q=monkey&image_type=photo")//this end point need to be configured
    fun getPhotos():Call<PhotoList>


}
