package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Wraps TopicsCollection's companion invoke as a stateless singleton function value, callable
 * directly with a ResponseReader like a lambda.
 */
internal object OfferArticleTopicsCollectionReader :
    (ResponseReader) -> OfferArticleDetailFragment.TopicsCollection {
  override operator fun invoke(reader: ResponseReader): OfferArticleDetailFragment.TopicsCollection =
      OfferArticleDetailFragment.TopicsCollection.invoke(reader)
}
