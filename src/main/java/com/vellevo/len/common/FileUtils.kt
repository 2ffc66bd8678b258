/*
 * Manages files in the app's private files directory and uploads a file to a server. The copy and
 * save helpers return a file URI string for the result, or null on failure. The delete helpers
 * ignore files that do not exist. uploadFile sends a multipart form on a new thread and reports
 * only success through its callback.
 */
package com.vellevo.len.common

import android.content.Context
import android.net.Uri
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URI

object FileUtils {

    /**
     * fromUri must be an absolute file URI for File(URI). The copy lands under filesDir with the
     * given name; overwrite replaces any existing content. A missing source or a copy that throws
     * gives null.
     */
    fun copyFileUri(context: Context, fromUri:URI, toFileName:String): String?{
        val fromFile = File(fromUri)
        val toFile = File(context.filesDir, toFileName)

        if(fromFile.exists()){
            try {
                toFile.createNewFile()
                fromFile.copyTo(toFile, overwrite = true)

                return Uri.fromFile(toFile).toString()
            }catch (e:Exception){

            }
        }

        return null
    }

    fun deleteFile(context: Context, filename:String){
        val file = File(context.filesDir, filename)

        // Only files inside filesDir are reached, and the result of delete is discarded.
        if (file.exists()){
            file.delete()
        }
    }

    fun deleteFile(fileURI:URI){
        val file = File(fileURI)

        // Unlike the name-based overload, this one can remove a file anywhere its URI points.
        if (file.exists()){
            try {
                file.delete()
            }catch (e:Exception){

            }
        }
    }

    /**
     * The stream is closed after writing. On failure the returned value stays null, so callers must
     * check it.
     */
    fun saveBytesToFile(context: Context, bytes: ByteArray, filename: String): String? {

        var fileOutputStream: FileOutputStream? = null

        var fileUri: String? = null

        try {
            // MODE_PRIVATE replaces any existing file with that name.
            fileOutputStream = context.openFileOutput(filename, Context.MODE_PRIVATE)
            fileOutputStream.use { it.write(bytes) }
            // getFileStreamPath resolves the same name in the files directory, so the URI points
            // at the bytes just written.
            fileUri = Uri.fromFile(context.getFileStreamPath(filename)).toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return fileUri
    }

    /**
     * Runs on a new background thread, so onDone is called off the main thread. It runs only when
     * the server takes the file; a failed upload is only printed.
     */
    fun uploadFile(file:File, uploadFilename:String, urlStr:String, onDone: (() -> Unit)? = null){
        Thread {
            // Each upload creates its own OkHttpClient.
            val client = OkHttpClient()

            val mediaType = "application/octet-stream"

            val requestBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uploaded_file", uploadFilename, file.asRequestBody(
                    mediaType.toMediaTypeOrNull()))
                .build()

            val request = Request.Builder()
                .url(urlStr)
                .post(requestBody)
                .build()

            val call = client.newCall(request)

            try {
                // use closes the response once the flag is read; any status outside 200–299 counts
                // as failure, and onDone is not called.
                val successful = call.execute().use { it.isSuccessful }

                if (successful) onDone?.let { it() }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }.start()
    }
}
