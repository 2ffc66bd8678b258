/*
 * Reads reward fields from an AdMessage's JSON and forwards them to the rewarded-ad callback of
 * the renderer registered for the message's zone_id.
 */
package app.ads;

import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;

import mediation.Reward;
import mediation.RewardedAdRouter;
import mediation.RewardedRenderer;

import org.json.JSONObject;

public class RewardCallbackTask implements Runnable {
  public final com.adcolony.sdk.e_2 controller;
  public final AdMessage message;

  @Override public void run() {
    AdController adController = controller.o;
    JSONObject controllerMsgData = message.data;
    // The opt getters fall back to 0, "" and false when a key is missing, so a message without
    // "success" reports completion but grants no reward.
    int rewardAmount = controllerMsgData.optInt("reward_amount");
    String rewardName = controllerMsgData.optString("reward_name");
    boolean success = controllerMsgData.optBoolean("success");
    String zoneId = controllerMsgData.optString("zone_id");
    // Requires controller.o to be a RewardedAdRouter; any other type throws ClassCastException
    // here.
    RewardedAdRouter router = (RewardedAdRouter) adController;
    RewardedRenderer renderer = router.findRenderer(zoneId);
    if (renderer != null) {
      MediationRewardedAdCallback callback = renderer.rewardedAdCallback;
      if (callback != null) {
        // Completion is reported whenever a callback exists; the reward is added only when success
        // is true.
        callback.onVideoComplete();
        if (success) {
          Reward reward = new Reward(rewardName, rewardAmount);
          renderer.rewardedAdCallback.onUserEarnedReward(reward);
        }
      }
    }
  }

  public RewardCallbackTask(com.adcolony.sdk.e_2 controller, AdMessage message) {
    this.controller = controller;
    this.message = message;
  }
}
