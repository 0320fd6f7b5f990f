package app.flow;

import com.apollographql.apollo3.api.f_2;

/**
 * dispose takes no query, so it acts on the whole provider.
 */
public interface QueryFlowProvider {
  kotlinx.coroutines.flow.b_2 watch(f_2 query);
  void dispose();
}
