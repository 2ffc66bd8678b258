/*
 * For messages aimed at its TextEntryView, replies to the sender with a JSON object holding the
 * view's displayed text under "text".
 */
package app.ads;

import org.json.JSONObject;

public class TextViewSender implements MessageHandler {
  public final TextEntryView textView;

  @Override public void handle(AdMessage msg) {
    if (textView.isTarget(msg)) {
      JSONObject result = new JSONObject();
      // Reads the displayed text through getText, not the currentText field that TextSetter
      // writes.
      JsonUtils.putString(result, "text", textView.getText().toString());
      // Post back result
      msg.reply(result).send();
    }
  }

  public TextViewSender(TextEntryView textView) {
    this.textView = textView;
  }
}
