/*
 * Concatenation turns a null input into the text "null" rather than throwing.
 */
package app.ads;

public final class StringUtils {
  public static String stringify(String s) {
    return "" + s;
  }
}
