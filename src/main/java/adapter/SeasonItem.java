/*
 * Season row data; CategoryAdapter shows only subtitle, never title.
 */
package adapter;

public final class SeasonItem {
    public String title;
    public String subtitle;
}
