/*
 * Two-way string transform that takes an int of flags, with static helpers that fill in a default
 * flags argument before calling the instance method.
 */
package app.codec;

public interface Codec {
   String encode(String input, int flags);

   String decode(String input, int flags);

   public abstract static class CodecDefaults {
      // Bit 2 of the mask marks an omitted flags argument, which then defaults to 0.
      public static String decodeDefaults(Codec codec, String input, int flags, int mask, Object handler) {
         // Any non-null handler is refused with UnsupportedOperationException, so only plain calls
         // with a null handler reach the codec.
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: decode");
         } else {
            // Example: with mask 2 and flags 7, decode(input, 0) is called, while mask 1 keeps
            // flags 7.
            if ((mask & 2) != 0) {
               flags = 0;
            }

            return codec.decode(input, flags);
         }
      }

      public static String encodeDefaults(Codec codec, String input, int flags, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: encode");
         } else {
            // Same default rule as decodeDefaults, then delegates to encode.
            if ((mask & 2) != 0) {
               flags = 0;
            }

            return codec.encode(input, flags);
         }
      }
   }
}
