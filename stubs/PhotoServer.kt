// Stand-in for the photo web API: it searches and serves the images of a folder, tagged by file name.
package service.eye.photo.stubs

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress

/**
 * Serves a folder's images on a free local port: /api/ returns JSON hits for files whose
 * dash-split name parts match every query word; /image/ returns one file or 404.
 */
class PhotoServer(folder: File) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val images = folder.listFiles().orEmpty().filter { it.extension.lowercase() in listOf("png", "jpg", "jpeg", "gif") }
    val host = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/api/") { send(it, Gson().toJson(mapOf("hits" to search(it))).toByteArray()) }
        server.createContext("/image/") { ex -> send(ex, images.find { it.name == ex.requestURI.path.substringAfterLast('/') }?.readBytes()) }
        server.start()
    }

    private fun search(exchange: HttpExchange): List<Map<String, String>> {
        val q = exchange.requestURI.query.orEmpty().split('&').find { it.startsWith("q=") }.orEmpty().drop(2)
        val words = q.split(' ', '+').filter { it.isNotEmpty() }
        return images.map { it to it.nameWithoutExtension.split('-') }
            .filter { (_, tags) -> words.all { word -> tags.any { it.equals(word, true) } } }
            .map { (file, tags) -> mapOf("tags" to tags.joinToString(", "), "previewURL" to "${host}image/${file.name}", "webformatURL" to "${host}image/${file.name}") }
    }

    private fun send(exchange: HttpExchange, body: ByteArray?) {
        exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
        exchange.responseBody.use { it.write(body ?: ByteArray(0)) }
    }
}
