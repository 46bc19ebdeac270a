/*
 * Stand-in for the video engine (media3): MediaSource: the item (mediaItem), where it loads from (dataSource) and its side-loaded subtitles.
 */
package i2;

import java.util.ArrayList;

import o1.d0_2;
import o1.e0_2;

public class a_2 {
    public e0_2 mediaItem;
    public u1.a_2 dataSource;
    public final ArrayList<d0_2> subtitles = new ArrayList<>();
}
