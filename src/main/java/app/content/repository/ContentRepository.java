package app.content.repository;

import io.reactivex.rxjava3.core.Observable;

/**
 * Raw Observable, so the element type is unchecked and subscribers must cast what they receive.
 */
public interface ContentRepository {

    Observable observeAll();

    Observable observeById(final String id);
}
