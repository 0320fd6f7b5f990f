/*
 * Holds one shared instance; the private constructor stops any further creation.
 */
package app.review;

public final class ReviewManagerHolder {

    public static final ReviewManagerHolder INSTANCE = new ReviewManagerHolder();

    private ReviewManagerHolder() {
    }

}
