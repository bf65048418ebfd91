package app.repository;

import com.zalririx.common.domain.model.Pass;
import com.zalririx.common.domain.model.PassHolder;

import kotlin.coroutines.Continuation;

/**
 * The store, fetch and activation calls all take a PassHolder. clear takes no arguments.
 */
public interface PassRepository {
  Object storePass(Pass pass, PassHolder passHolder, Continuation continuation);

  Object fetchPass(String passId, PassHolder passHolder, Continuation continuation);

  Object setPassActive(boolean active, PassHolder passHolder, Continuation continuation);

  void clear();
}
