/*
 * Stand-in for the video engine (media3 ExoPlayer): a device-id change listener.
 */
package w1;

import java.util.function.IntConsumer;

public final class u_2 implements IntConsumer {
    @Override
    public void accept(int deviceId) {
    }
}
