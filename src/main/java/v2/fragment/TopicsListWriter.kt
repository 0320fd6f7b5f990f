/*
 * Writes each Item of a list through the given list-item writer.
 */
package v2.fragment

import com.apollographql.apollo.api.internal.m

internal object TopicsListWriter : Function2<List<OfferArticleDetailFragment.Item?>?, m.b, Unit> {
    override fun invoke(res: List<OfferArticleDetailFragment.Item?>?, listItemWriter: m.b) {
        // A null list writes nothing; null elements pass null, not a marshaller.
        res?.forEach { listItemWriter.a(it?.marshaller()) }
    }
}
