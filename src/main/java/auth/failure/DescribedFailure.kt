package auth.failure

/**
 * A failure that carries the description Auth0 gave for it.
 */
interface DescribedFailure {
    val description: String?
}
