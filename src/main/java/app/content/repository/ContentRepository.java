package app.content.repository;

import com.brarelix.jalrovia.contentclient.center.model.Center;
import io.reactivex.rxjava3.core.Observable;
import java.util.List;

/**
 * The content service's centres, as the content client models them.
 */
public interface ContentRepository {

    Observable<List<Center>> observeAll();

    Observable<Center> observeById(final String id);
}
