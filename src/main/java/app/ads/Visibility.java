/*
 * Pairs an int code with an enabled flag. SHOWN has code 1 and HIDDEN has code 0; none of these
 * fields is final, so a change to a shared instance is seen by every holder.
 */
package app.ads;

public class Visibility {
  public static Visibility SHOWN = new Visibility(1, true);
  public static Visibility HIDDEN = new Visibility(0, true);

  public int code;
  public boolean enabled;

  public Visibility(int code, boolean enabled) {
    this.code = code;
    this.enabled = enabled;
  }
}
