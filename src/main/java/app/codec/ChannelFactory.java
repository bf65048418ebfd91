/*
 * Builds a new Channel on each call from ChannelBuilders.createDefault with fixed arguments.
 */
package app.codec;

import channels.Channel;
import channels.ChannelBuilders;

public abstract class ChannelFactory {
   public static final Channel newChannel() {
      return ChannelBuilders.createDefault(-2, null, null, 6, null);
   }
}
