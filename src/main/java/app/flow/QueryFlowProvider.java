/*
 * Declares a source that turns an Apollo request into a Flow of responses for that operation's
 * data, with a dispose hook.
 */
package app.flow;

import com.apollographql.apollo3.api.ApolloRequest;
import com.apollographql.apollo3.api.ApolloResponse;
import com.apollographql.apollo3.api.Operation;
import kotlinx.coroutines.flow.Flow;

public interface QueryFlowProvider {
  <D extends Operation.Data> Flow<ApolloResponse<D>> watch(ApolloRequest<D> query);
  void dispose();
}
