package app.util

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

// Utility functions for working with media content.

/**
 * Load a bitmap from a URI. Method differs based on the device's Android version.
 *
 * @receiver The requested bitmap's URI.
 * @param contentResolver An Android resolver object.
 * @return A loaded mutable bitmap.
 */
@Suppress("NewApi")
fun Uri.loadBitmap(contentResolver: ContentResolver): Bitmap {
  // ImageDecoder exists only from API 28 (P). Older devices take the MediaStore path, which is why
  // NewApi is suppressed.
  return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
    MediaStore.Images.Media.getBitmap(contentResolver, this)
  } else {
    ImageDecoder
      .decodeBitmap(
        ImageDecoder.createSource(contentResolver, this)
      ) { decoder: ImageDecoder, _: ImageDecoder.ImageInfo, _: ImageDecoder.Source ->
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE)
        // Hardware bitmaps are immutable, so the software allocator is needed to honour the
        // mutable requirement.
        decoder.isMutableRequired = true
      }
  }
}

/**
 * Tries to perform an IO operation by closing the provided resources after it's done.
 *
 * @receiver The file to write to.
 * @param inputStream The input stream to read from.
 */
fun File.copyStreamToFile(
  inputStream: InputStream,
) {
  // Both streams are closed even if the copy throws. FileOutputStream truncates any existing file
  // first.
  inputStream.use { input ->
    FileOutputStream(this).use { output ->
      input.copyTo(output, 1024)
    }
  }
}
