package text

import java.io.EOFException
import okio.Buffer

/**
 * Tries to guess that a Buffer represents string data - a file that can be opened in an editor for example.
 *
 * Checks the first code points of the buffer for control characters other than whitespace.
 */
fun Buffer.isProbablyText(): Boolean {
  try {
    val buffer = Buffer()
    // Copies at most 64 bytes, so reading code points leaves this buffer unconsumed.
    this.copyTo(buffer, 0, this.size.coerceAtMost(FirstBytesCount))
    for (i in 0 until CharactersToProcess) {
      // An empty buffer, or fewer than 16 clean code points, counts as text.
      if (buffer.exhausted()) return true

      val codePoint = buffer.readUtf8CodePoint()
      if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
        return false
      }
    }
    return true
  } catch (_: EOFException) {
    return false
  }
}

private const val FirstBytesCount = 64L
private const val CharactersToProcess = 16
