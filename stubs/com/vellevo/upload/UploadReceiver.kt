// Stand-in for the maker's upload server, which the setting OldJournalImportError_Upload_URL names
// (a string resource; it points at this machine, http://127.0.0.1:8089/upload). The app posts an
// old journal that failed to import there as multipart/form-data. This receiver listens on loopback
// only, takes such a POST and stores each uploaded file's bytes in dir under the part's filename.
package com.vellevo.upload

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue

class UploadReceiver(private val dir: File, port: Int = 8089) : AutoCloseable {

    /** The files stored, in the order they arrived. */
    val received = LinkedBlockingQueue<File>()

    /** The content type of each stored file's part, by file name. */
    val types = mutableMapOf<String, String?>()

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    init {
        server.createContext("/upload") { exchange ->
            val status = try {
                if (exchange.requestMethod == "POST") store(exchange) else 405
            } catch (e: Exception) {
                500
            }
            exchange.sendResponseHeaders(status, -1)
            exchange.close()
        }
        server.start()
    }

    private fun store(exchange: HttpExchange): Int {
        val contentType = exchange.requestHeaders.getFirst("Content-Type") ?: return 400
        val boundary = contentType.substringAfter("boundary=", "").trim('"')
        if (!contentType.startsWith("multipart/form-data") || boundary.isEmpty()) return 400
        val body = exchange.requestBody.readBytes()
        val delimiter = "--$boundary".toByteArray(Charsets.ISO_8859_1)
        val stored = mutableListOf<File>()

        // Each part runs from after a delimiter line to the CRLF before the next delimiter.
        var start = indexOf(body, delimiter, 0)
        while (start >= 0) {
            val partStart = start + delimiter.size + 2
            val next = indexOf(body, delimiter, partStart)
            if (next < 0) break
            val headersEnd = indexOf(body, "\r\n\r\n".toByteArray(), partStart)
            if (headersEnd in 0 until next) {
                val headers = String(body, partStart, headersEnd - partStart, Charsets.ISO_8859_1)
                val filename = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
                if (!filename.isNullOrEmpty()) {
                    val file = File(dir, File(filename).name)
                    file.writeBytes(body.copyOfRange(headersEnd + 4, next - 2))
                    types[file.name] = Regex("Content-Type: *([^\r\n]*)", RegexOption.IGNORE_CASE).find(headers)?.groupValues?.get(1)
                    stored.add(file)
                }
            }
            start = next
        }
        received.addAll(stored)
        return if (stored.isEmpty()) 400 else 200
    }

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        for (i in from..data.size - pattern.size) {
            if ((pattern.indices).all { data[i + it] == pattern[it] }) return i
        }
        return -1
    }

    override fun close() = server.stop(1)
}
