package app.repository;

import com.zalririx.common.domain.model.UserDetailsUpdate;

import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.Continuation;

/**
 * clear here returns a boolean, unlike the void clear methods in the other repositories. getUserId
 * and setUserId are synchronous.
 */
public interface UserRepository {
  boolean isRegistered();

  boolean clear();

  String getUserId();

  void setUserId(String userId);

  Object fetchUser(Continuation continuation);

  Object updateUser(UserDetailsUpdate update, Continuation continuation);

  Object changePassword(String password, Continuation continuation);

  Object logout(Continuation continuation);

  Object deleteAccount(String value, Continuation continuation);

  Flow observeUser();
}
