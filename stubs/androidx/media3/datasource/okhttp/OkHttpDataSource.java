/*
 * Stand-in for the video engine (media3): OkHttpDataSource, here only the home of its Factory.
 */
package androidx.media3.datasource.okhttp;

public final class OkHttpDataSource {
    private OkHttpDataSource() {
    }
}
