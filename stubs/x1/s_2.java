/*
 * Stand-in for the video engine (media3): PlayerId; c is the unset id and a its name.
 */
package x1;

public final class s_2 {
    public static final s_2 c = new s_2("");

    public final String a;

    public s_2(String name) {
        this.a = name;
    }
}
