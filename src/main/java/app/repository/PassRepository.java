package app.repository;

import com.zalririx.common.domain.model.Pass;
import com.zalririx.common.domain.model.PassHolder;

import ji.d_2;

/**
 * The store, fetch and activation calls all take a PassHolder. clear takes no arguments.
 */
public interface PassRepository {
  Object storePass(Pass pass, PassHolder passHolder, d_2 continuation);

  Object fetchPass(String passId, PassHolder passHolder, d_2 continuation);

  Object setPassActive(boolean active, PassHolder passHolder, d_2 continuation);

  void clear();
}
