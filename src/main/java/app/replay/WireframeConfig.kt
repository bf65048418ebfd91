/*
 * Pairs a fixed listener with mutable mask and capture flags, all false by default.
 */
package app.replay

import com.posthog.internal.replay.RRWireframe

class WireframeConfig(
  val listener: CheckoutRequest,
  var maskText: Boolean = false,
  var maskImages: Boolean = false,
  var captureEnabled: Boolean = false,
  var wireframe: RRWireframe? = null,
)
