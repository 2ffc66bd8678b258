/*
 * Holds one public static array of twelve fixed int values. Because the array is shared and not
 * copied, callers can read or overwrite its entries in place.
 */
package app.styleable;

public final class StyleableIds {

  public static final int[] ids = new int[]{
    16842948,
    16842987,
    16842993,
    2130968960,
    2130968961,
    2130968962,
    2130968963,
    2130968964,
    2130969089,
    2130969350,
    2130969391,
    2130969402,
  };

}
