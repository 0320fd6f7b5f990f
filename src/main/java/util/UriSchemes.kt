package util

/** true for the web schemes "http" and "https", in any case; false for null and any other scheme. */
fun String?.isHttpScheme(): Boolean =
    this != null && (equals("http", ignoreCase = true) || equals("https", ignoreCase = true))
