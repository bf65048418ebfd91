/*
 * Clamps float inputs into the fixed range -2 to 2 before returning or packing them, as overrides
 * of its parent's hooks. lowerBound and upperBound report that range for any index. clampValue
 * clamps only its third argument. packClamped clamps start and end and packs both into one long.
 * evaluate clamps three of its four floats and hands them, the fourth float and the parent, to
 * ValuePacking.pack.
 */
package app.clamp;

import app.packing.ValuePacking;

public final class ClampedRange extends LocationServiceUnavailable {
  public ClampedRange(String name, int toolbarContent2) {
    super(name, PositionMonitorRegistration.DEFAULT.getMode(), toolbarContent2, null);
  }

  @Override
  public float lowerBound(int areaIndex) {
    return -2.0f;
  }

  @Override
  public float upperBound(int areaIndex) {
    return 2.0f;
  }

  @Override
  public float clampValue(float regionIndex, float chars, float offset) {
    // The first two arguments are ignored. For example, 3.5 becomes 2.0, -7 becomes -2.0 and 0.5
    // stays 0.5. NaN fails both comparisons, so it is returned unchanged.
    float offset2;
    if (((double) offset) < -2.0d) {
      offset2 = -2.0f;
    } else {
      offset2 = offset;
    }
    if (((double) offset2) > 2.0d) {
      return 2.0f;
    }
    return offset2;
  }

  @Override
  public long packClamped(float start, float end, float offset) {
    // Masking end's bits with 4294967295L stops sign extension from filling the high half. For
    // example, -2.0f has raw bits 0xC0000000, which would otherwise overwrite start's bits.
    float start2;
    float end2;
    if (((double) start) < -2.0d) {
      start2 = -2.0f;
    } else {
      start2 = start;
    }
    if (((double) start2) > 2.0d) {
      start2 = 2.0f;
    }
    if (((double) end) < -2.0d) {
      end2 = -2.0f;
    } else {
      end2 = end;
    }
    if (((double) end2) > 2.0d) {
      end2 = 2.0f;
    }
    // start goes into the high 32 bits, end into the low 32 bits
    return (((long) Float.floatToRawIntBits(end2)) & 4294967295L) | (((long) Float.floatToRawIntBits(start2)) << 32);
  }

  @Override
  public long evaluate(float start, float end, float area2, float surface2, LocationServiceUnavailable parent) {
    float start2;
    float end2;
    float area;
    if (((double) start) < -2.0d) {
      start2 = -2.0f;
    } else {
      start2 = start;
    }
    if (((double) start2) > 2.0d) {
      start2 = 2.0f;
    }
    if (((double) end) < -2.0d) {
      end2 = -2.0f;
    } else {
      end2 = end;
    }
    if (((double) end2) > 2.0d) {
      end2 = 2.0f;
    }
    if (((double) area2) < -2.0d) {
      area = -2.0f;
    } else {
      area = area2;
    }
    if (((double) area) > 2.0d) {
      area = 2.0f;
    }
    // surface2 is passed through without clamping.
    return ValuePacking.pack(start2, end2, area, surface2, parent);
  }
}
