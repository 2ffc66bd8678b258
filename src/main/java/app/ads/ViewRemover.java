/*
 * Handles removal messages for an AdContainer. Inside a Runnable passed to t_2.h, it takes the
 * id's entries out of both the childViews and moduleViews maps. When both exist, the module is
 * released through m().a and its view is removed; otherwise the failure is reported through g().b.
 */
package app.ads;

import android.view.View;

public class ViewRemover implements MessageHandler {
  public final AdContainer container;

  public ViewRemover(AdContainer container) {
    this.container = container;
  }

  @Override public void handle(AdMessage msg) {
    if (container.accepts(msg)) {
      com.adcolony.sdk.t_2.h(new Runnable() {
        @Override public void run() {
          // A missing "id" reads as 0.
          int id = msg.data.optInt("id");
          com.adcolony.sdk.e_2 controller = AdColonyContext.getController();
          View view = container.childViews.remove(Integer.valueOf(id));
          ModuleView moduleView = container.moduleViews.remove(Integer.valueOf(id));
          // Both map entries are already removed at this point, so if only one existed it is still
          // dropped before the failure is reported.
          if (moduleView != null && view != null) {
            controller.m().a(moduleView.moduleId);
            container.removeView(moduleView);
          } else {
            controller.g().b(msg.type, "" + id);
          }
        }
      });
    }
  }
}
