/*
 * Wraps Bitmovin analytics. init builds a config and a player collector from it. attachPlayer and
 * detachPlayer then connect that collector to a player, and the chained setters fill metadata on
 * the same config object. init has to run first, because every other method dereferences the
 * fields it assigns.
 */
package axis.androidtv.sdk.app.player.bitmovin;

import android.content.Context;

import com.bitmovin.analytics.BitmovinAnalyticsConfig;
import com.bitmovin.analytics.bitmovin.player.BitmovinPlayerCollector;
import com.bitmovin.player.api.Player;

public class BitmovinAnalyticsHelper {
  private BitmovinAnalyticsConfig bitmovinAnalyticsConfig;
  private BitmovinPlayerCollector bitmovinPlayerCollector;

  public void init(Context context) {
    bitmovinAnalyticsConfig = new BitmovinAnalyticsConfig("YOUR_ANALYTICS_LICENSE_KEY",
            "YOUR_PLAYER_LICENSE_KEY");
    // The application context is passed so the collector does not keep a reference to a
    // short-lived activity.
    bitmovinPlayerCollector = new BitmovinPlayerCollector(bitmovinAnalyticsConfig, context.getApplicationContext());
    // Runs during init, so custom data slot 4 is filled before any player is attached.
    setAppVersionInfo();
  }

  public void attachPlayer(Player player) {
    bitmovinPlayerCollector.attachPlayer(player);
  }

  public void detachPlayer() {
    bitmovinPlayerCollector.detachPlayer();
  }

  /**
   * Each setter returns this so several fields can be set in one chained expression.
   */
  public BitmovinAnalyticsHelper setVideoId(String videoId){
    bitmovinAnalyticsConfig.setVideoId(videoId);
    return this;
  }

  public BitmovinAnalyticsHelper setTitle(String title){
    bitmovinAnalyticsConfig.setTitle(title);
    return this;
  }

  public BitmovinAnalyticsHelper setCdnProvider(String cdnProvider){
    bitmovinAnalyticsConfig.setCdnProvider(cdnProvider);
    return this;
  }

  public BitmovinAnalyticsHelper setCustomUserId(String customUserId){
    bitmovinAnalyticsConfig.setCustomUserId(customUserId);
    return this;
  }

  /**
   * The service and vpid values go into custom data slots 1 and 2, keeping them apart from the app
   * info in slot 4.
   */
  public BitmovinAnalyticsHelper setService(String service){
    bitmovinAnalyticsConfig.setCustomData1(service);
    return this;
  }

  public BitmovinAnalyticsHelper setVpid(String vpid){
    bitmovinAnalyticsConfig.setCustomData2(vpid);
    return this;
  }

  public BitmovinAnalyticsHelper setLive(Boolean isLive){
    bitmovinAnalyticsConfig.setIsLive(isLive);
    return this;
  }



  //informational
  private void setAppVersionInfo(){
    bitmovinAnalyticsConfig.setCustomData4("Version: 4.123.131_firetv build 131");
  }
}
