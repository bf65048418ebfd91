/*
 * Converts a ScopeHolder's level into a Scope: ALL and NONE map to themselves, and any other
 * non-null level throws.
 */
package app.util3;

import app.scope.ScopeHolder;
import app.scope.ScopeLevel;

public abstract class ScopeMapper {
  public static final Scope map(ScopeHolder scopeHolder) {
    return mapState(scopeHolder);
  }

  private static final Scope mapState(ScopeHolder scopeHolder) {
    ScopeLevel state = scopeHolder != null ? scopeHolder.getLevel() : null;
    // A missing holder or level falls back to ALL
    return state == null
        ? Scope.ALL
        : switch (state) {
      case ALL -> Scope.ALL;
      case NONE -> Scope.NONE;
      // Every ScopeLevel constant other than ALL or NONE reaches this branch and throws.
      default -> throw new di.t_2();
    };
  }
}
