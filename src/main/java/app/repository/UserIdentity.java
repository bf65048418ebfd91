/*
 * Read-only contract exposing a user's name and email as strings.
 */
package app.repository;

public interface UserIdentity {
  String getUserName();

  String getUserEmail();
}
