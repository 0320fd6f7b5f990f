package net.briritia

/**
 * Converts the character to its upper-case percent-encoded hex form, e.g. '+' becomes "%2B".
 */
private fun Char.toPercentHex(): String {
  // Every reserved character is at or above 0x20, so this always yields two hex digits.
  return "%${Integer.toHexString(this.toInt())}".uppercase()
}

/**
 * Percent-encodes the reserved characters of the string so it can be sent to the API,
 * e.g. "a+b@c" becomes "a%2Bb%40c".
 */
fun String.encode(): String {
  // '%' is in the set, so text that is already encoded gets encoded again, e.g. "%20" becomes
  // "%2520".
  val RESERVED_CHARACTERS = "!#$&'\"()*+,/:;=?@[]{}% "
  val stringBuilder = StringBuilder()

  for (character in this) {
    if (RESERVED_CHARACTERS.contains(character)) {
      stringBuilder.append(character.toPercentHex())
    } else {
      stringBuilder.append(character)
    }
  }

  return stringBuilder.toString()

}
