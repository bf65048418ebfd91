package app.api3;

import ji.d_2;

/**
 * Each call takes a d_2 as its last argument and returns an untyped Object.
 */
public interface PaymentApi {
  Object fetchData(d_2 continuation);

  Object sendData(d_2 continuation);
}
