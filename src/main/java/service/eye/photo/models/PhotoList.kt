package service.eye.photo.models

data class PhotoList(val hits: List<Photo>)
