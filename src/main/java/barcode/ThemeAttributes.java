/*
 * One public constant holding ten fixed integer resource ids, kept in a set order.
 */
package barcode;

public abstract class ThemeAttributes {
  public static final int[] ATTRIBUTE_IDS = {
          2130903397,
          2130903585,
          2130903686,
          2130903687,
          2130903688,
          2130903689,
          2130903691,
          2130903807,
          2130904022,
          2130904023
  };
}
