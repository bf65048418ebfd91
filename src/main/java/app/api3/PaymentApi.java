package app.api3;

import kotlin.coroutines.Continuation;

/**
 * Each call takes a Continuation as its last argument and returns an untyped Object.
 */
public interface PaymentApi {
  Object fetchData(Continuation continuation);

  Object sendData(Continuation continuation);
}
