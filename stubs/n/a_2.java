/*
 * Stand-in for the video engine (media3): a bitmap loader's settings (a max bitmap size, b flag, c context); the stand-in session loads no artwork.
 */
package n;

import android.content.Context;

public final class a_2 {
    public int a;
    public boolean b;
    public Context c;
}
