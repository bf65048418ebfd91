package app.repository;

import com.zalririx.common.domain.model.UserDetailsUpdate;

import kotlinx.coroutines.flow.Flow;
import ji.d_2;

/**
 * clear here returns a boolean, unlike the void clear methods in the other repositories. getUserId
 * and setUserId are synchronous.
 */
public interface UserRepository {
  boolean isRegistered();

  boolean clear();

  String getUserId();

  void setUserId(String userId);

  Object fetchUser(d_2 continuation);

  Object updateUser(UserDetailsUpdate update, d_2 continuation);

  Object changePassword(String password, d_2 continuation);

  Object logout(d_2 continuation);

  Object deleteAccount(String value, d_2 continuation);

  Flow observeUser();
}
