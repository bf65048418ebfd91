/*
 * Builds, once at class load, a static IntMap with three entries. The keys are packed from codes
 * of Route.INSTANCE's primary and secondary and XmlRequestBody.DEFAULT, and each value is a
 * CompanionAdapter. getPreset returns that same map.
 */
package app.clamp;

import app.intmap.IntMap;
import app.intmap.IntMaps;

public abstract class PresetHolder {
  private static final IntMap preset;

  public static final IntMap getPreset() {
    return preset;
  }

  static {
    // The two mixed keys differ only in which code sits at offset 0 or 6, and each adapter takes
    // its routes in that same order.
    Route inherit = Route.INSTANCE;
    // Each key packs two codes and the encoding code at bit offsets 0, 6 and 12
    preset = IntMaps.of((inherit.primary().code() | (inherit.primary().code() << 6)) | (XmlRequestBody.DEFAULT.code() << 12), CompanionAdapter.factory.create(inherit.primary()), (inherit.primary().code() | (inherit.secondary().code() << 6)) | (XmlRequestBody.DEFAULT.code() << 12), new CompanionAdapter(inherit.primary(), inherit.secondary(), XmlRequestBody.DEFAULT.code(), null), (inherit.secondary().code() | (inherit.primary().code() << 6)) | (XmlRequestBody.DEFAULT.code() << 12), new CompanionAdapter(inherit.secondary(), inherit.primary(), XmlRequestBody.DEFAULT.code(), null));
  }
}
