package accessibility2;

import app.async.Resumable;

/**
 * Callers pass their Resumable and receive an untyped Object, which they must cast themselves.
 */
public interface PartnerMapper {
  Object map(Resumable continuation);
}
