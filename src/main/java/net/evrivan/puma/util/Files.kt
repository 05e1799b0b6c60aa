/*
 * Creates and deletes files in a named subfolder of a root directory. New files go under the app's
 * private files directory. Creation makes the folder if needed and an empty file named with the
 * current time. Deletion catches and prints any exception instead of throwing.
 */
package net.evrivan.puma.util

import android.content.Context
import java.io.File

fun createFileWithProviderPath(context: Context, providerPath: ProviderPath, fileExtension: String) : File {
    val folder = File(context.filesDir, providerPath.value)
    folder.mkdirs()

    val file = File(folder, "EvriVan_${System.currentTimeMillis()}.$fileExtension")
    file.createNewFile()
    return file
}

fun deleteFilesForProviderPath(rootPath: File, providerPath: ProviderPath) {
    try {
        // If the folder is missing, listFiles gives null. The resulting exception is caught here.
        File(rootPath, providerPath.value).listFiles().forEach { it.delete() }
    } catch (e: Exception) { e.printStackTrace() }
}

fun deleteFileInProviderPath(rootPath: File, fileName: String, providerPath: ProviderPath) {
    try {
        val folder = File(rootPath, providerPath.value)
        File(folder, fileName).delete()
    } catch (e: Exception) { e.printStackTrace() }
}
