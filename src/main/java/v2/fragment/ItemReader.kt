/*
 * Builds an OfferArticleDetailFragment.Item by passing ItemFromReader to the given reader.
 */
package v2.fragment

import com.apollographql.apollo.api.internal.l

internal object ItemReader : Function1<l.b, OfferArticleDetailFragment.Item> {
    override fun invoke(reader: l.b): OfferArticleDetailFragment.Item = reader.b(ItemFromReader)
}
