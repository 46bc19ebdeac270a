/*
 * Stand-in for the video engine (media3): a player listener that needs no callback.
 */
package r1;

import media.PlayerListener;

public final class u_2 implements PlayerListener {
}
