/*
 * Packs many small callback implementations into one class, so that one object can stand in as a
 * component factory, a bundle creator, a debug view provider, a listener event, a consumer or a
 * function. Each interface method switches on the kind number fixed at construction, and the same
 * number picks unrelated branches in different methods: kind 0 in create runs the ABT registrar,
 * while kind 0 in fromBundle decodes an AdPlaybackState. A caller must therefore pick the kind
 * that matches the interface it will call. The debug view and listener methods ignore kind
 * entirely.
 */
package app.firebase.bridge;

import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceView;

import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Bundleable;
import androidx.media3.common.ColorInfo;
import androidx.media3.common.DebugViewProvider;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.Format;
import androidx.media3.common.HeartRating;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PercentageRating;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Rating;
import androidx.media3.common.StarRating;
import androidx.media3.common.StreamKey;
import androidx.media3.common.ThumbRating;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.mp4.Track;

import com.android.billingclient.api.o_2;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import app.support.AppHelpers;
import app.util.MessagesResponse;
import base.Function;
import base.Lazy;
import components.ComponentFactory;
import executors.SharedExecutor;
import functions.Consumer;
import registry.EntryPublisher;
import registry.EntryRegistry;
import registry.RegistryEntry;

import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

// AbtRegistrar, ExecutorsRegistrar, TransportRegistrar, FirebaseInstallationsRegistrar,
// FirebaseMessagingRegistrar, FirebaseSessionsRegistrar
public final class RegistrarDispatcher implements ComponentFactory, Bundleable.Creator, DebugViewProvider, ListenerSet.Event, Consumer, Function {
  // Selects which of the merged implementations each method runs.
  public final int kind;

  /**
   * The value is stored as given and never checked; any int is accepted, and numbers with no
   * matching case reach each method's default branch.
   */
  public RegistrarDispatcher(int kind) {
    this.kind = kind;
  }

  @Override
  public Object create(o_2 container) {
    // Cases 1 to 3 return whatever the matching ExecutorsRegistrar lazy yields, cast to
    // ScheduledExecutorService, so a lazy holding another type throws ClassCastException here.
    switch (kind) {
      case 0:
        return AbtRegistrar.a(container);
      case 1:
        return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
      case 2:
        return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
      case 3:
        return (ScheduledExecutorService) ExecutorsRegistrar.b_3.get();
      case 4:
        Lazy lazyExecutor = ExecutorsRegistrar.a;
        return SharedExecutor.INSTANCE;
      case 5:
        return TransportRegistrar.b(container);
      case 6:
        return TransportRegistrar.c(container);
      case 7:
        return TransportRegistrar.a(container);
      case 8:
        return FirebaseInstallationsRegistrar.a(container);
      case 9:
        return FirebaseMessagingRegistrar.a(container);
      case 10:
        // Collects every RegistryEntry component the container has, which the publisher receives
        // alongside the shared registry.
        Set set = container.l(RegistryEntry.class);
        // Lazily creates the shared registry with double-checked locking
        EntryRegistry entryRegistry = EntryRegistry.instance;
        if (entryRegistry == null) {
          synchronized (EntryRegistry.class) {
            // The field is read again inside the lock because another thread may have created the
            // registry between the first check and acquiring the monitor; skipping this re-read
            // could build two registries.
            entryRegistry = EntryRegistry.instance;
            if (entryRegistry == null) {
              entryRegistry = new EntryRegistry(0);
              EntryRegistry.instance = entryRegistry;
            }
          }
        }
        return new EntryPublisher(set, entryRegistry);
      // Any kind above 10, or any negative kind, creates the sessions component.
      default:
        return FirebaseSessionsRegistrar.a(container);
    }
  }

  /**
   * Each branch casts its argument to the type it expects, so passing the wrong type for the
   * chosen kind throws ClassCastException before anything is logged. Kinds 0 and 1 log a fixed
   * message and do not include the throwable's text.
   */
  @Override public void accept(Object o) {
    switch (kind) {
      case 0:
        Throwable cause = (Throwable) o;
        Log.e("FIAM.Headless", "Impression store write failure");
        break;
      case 1:
        Throwable cause2 = (Throwable) o;
        Log.e("FIAM.Headless", "Rate limiter client write failure");
        break;
      case 2:
        AppHelpers.logHeadlessDebug("Event Triggered: " + (String) o);
        break;
      case 3:
        MessagesResponse appData = (MessagesResponse) o;
        AppHelpers.logHeadlessDebug("Fetched from cache");
        break;
      case 4:
        Throwable cause3 = (Throwable) o;
        AppHelpers.logHeadlessWarning("Cache read error: " + cause3.getMessage());
        break;
      case 5:
        Throwable throwable = (Throwable) o;
        AppHelpers.logHeadlessWarning("Impressions store read fail: " + throwable.getMessage());
        break;
      case 6:
        Boolean rateLimited = (Boolean) o;
        AppHelpers.logHeadlessInfo("App foreground rate limited ? : " + rateLimited);
        break;
      case 7:
        Throwable pokemon = (Throwable) o;
        AppHelpers.logHeadlessWarning("Cache write error: " + pokemon.getMessage());
        break;
      case 8:
        MessagesResponse response = (MessagesResponse) o;
        // Locale.US keeps the count formatted with plain ASCII digits whatever the device locale
        // is; for a response holding 3 messages the line reads "Successfully fetched 3 messages
        // from backend".
        AppHelpers.logHeadlessInfo(String.format(Locale.US, "Successfully fetched %d messages from backend", response.getMessagesList().size()));
        break;
      case 9:
        Throwable __ = (Throwable) o;
        AppHelpers.logHeadlessWarning("Service fetch error: " + __.getMessage());
        break;
      // Kinds outside 0 to 9 treat the argument as a Throwable and log its message as an
      // impression store read failure.
      default:
        Throwable notifyEvent = (Throwable) o;
        AppHelpers.logHeadlessWarning("Impression store read fail: " + notifyEvent.getMessage());
        break;
    }
  }

  /**
   * Kind 0 serializes any Bundleable to a Bundle. Every other kind returns the argument unchanged,
   * only cast to Track, so a non-Track argument throws ClassCastException.
   */
  @Override public Object apply(Object o) {
    switch (kind) {
      case 0:
        return ((Bundleable) o).toBundle();
      default:
        return (Track) o;
    }
  }

  /**
   * Maps each kind to one media3 fromBundle factory. Any kind without its own case, including
   * negatives and numbers above 27, decodes the bundle as a Timeline.Period.
   */
  @Override public Object fromBundle(Bundle o) {
    switch (kind) {
      case 0:
        return AdPlaybackState.fromBundle(o);
      case 1:
        return AdPlaybackState.AdGroup.fromBundle(o);
      case 2:
        return AudioAttributes.fromBundle(o);
      case 3:
        return ColorInfo.fromBundle(o);
      case 5:
        return DeviceInfo.fromBundle(o);
      case 6:
        return Format.fromBundle(o);
      case 7:
        return HeartRating.fromBundle(o);
      case 8:
        return MediaItem.fromBundle(o);
      case 9:
        return MediaItem.AdsConfiguration.fromBundle(o);
      case 10:
        return MediaItem.ClippingConfiguration.fromBundle(o);
      case 11:
        return MediaItem.DrmConfiguration.fromBundle(o);
      case 12:
        return MediaItem.LiveConfiguration.fromBundle(o);
      case 13:
        return MediaItem.LocalConfiguration.fromBundle(o);
      case 14:
        return StreamKey.fromBundle(o);
      case 15:
        return MediaItem.RequestMetadata.fromBundle(o);
      case 16:
        return MediaItem.SubtitleConfiguration.fromBundle(o);
      case 17:
        return MediaMetadata.fromBundle(o);
      case 18:
        return PercentageRating.fromBundle(o);
      case 19:
        return PlaybackException.fromBundle(o);
      case 20:
        return PlaybackParameters.fromBundle(o);
      case 21:
        return Player.Commands.fromBundle(o);
      case 22:
        return Player.PositionInfo.fromBundle(o);
      case 23:
        return Rating.fromBundle(o);
      case 25:
        return StarRating.fromBundle(o);
      case 26:
        return ThumbRating.fromBundle(o);
      case 27:
        return Timeline.fromBundle(o);
      default:
        return Timeline.Period.fromBundle(o);
    }
  }

  /**
   * Delegates to the library's NONE provider for every kind, passing both dimensions through
   * unchanged.
   */
  @Override public SurfaceView getDebugPreviewSurfaceView(int i, int i2) {
    return DebugViewProvider.NONE.getDebugPreviewSurfaceView(i, i2);
  }

  /**
   * Runs the same way for every kind, casting the listener and signalling that the first frame was
   * rendered.
   */
  @Override public void invoke(Object o) {
    ((Player.Listener) o).onRenderedFirstFrame();
  }
}
