/*
 * Search results: PhotoList holds hits, each a Serializable Photo with tags and URLs.
 */
package service.eye.photo.models

import java.io.Serializable

data class Photo(val tags: String, val previewURL: String, val webformatURL: String) : Serializable

data class PhotoList(val hits: List<Photo>)
