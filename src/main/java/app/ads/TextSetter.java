/*
 * For messages aimed at its TextEntryView, copies the message's "text" field into both the view's
 * currentText and its displayed text.
 */
package app.ads;

public class TextSetter implements MessageHandler {
  public final TextEntryView textView;

  @Override public void handle(AdMessage msg) {
    if (textView.isTarget(msg)) {
      // A missing key yields an empty string, which clears the view.
      String text = msg.data.optString("text");
      textView.currentText = text;
      textView.setText(text);
    }
  }

  public TextSetter(TextEntryView textView) {
    this.textView = textView;
  }
}
