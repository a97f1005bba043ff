/*
 * Serves two callback interfaces with one pair of fields, whose types depend on which method is
 * called. As a flags event it reads builder as an analytics hub and config as a player, then
 * passes the listener an Events value built from the flags. As an option matcher it hands builder,
 * config and the option to a static helper of CaptureRequestOptions.Builder.
 */
package app.dispatch;

import androidx.camera.camera2.interop.CaptureRequestOptions;
import androidx.camera.core.impl.Config;

import player.FlagSet;
import util.Listeners;

import player.PlayerHandle;

import analytics.AnalyticsHub;
import analytics.AnalyticsListener;

public final class CaptureOptionMatcher implements Config.OptionMatcher, Listeners.FlagsEvent {
    public final Object builder;
    public final Object config;

    public CaptureOptionMatcher(Object builder, Object config) {
        this.builder = builder;
        this.config = config;
    }

    @Override
    public final void invoke(Object o, FlagSet flags) {
        AnalyticsHub hub = (AnalyticsHub) this.builder;
        PlayerHandle player = (PlayerHandle) config;
        AnalyticsListener listener = (AnalyticsListener) o;
        // A new Events object is built on every call, pairing the given flags with the hub's
        // eventData field as read at that moment.
        AnalyticsListener.Events events = new AnalyticsListener.Events(flags, hub.eventData);
        listener.onEvents(player, events);
    }

    @Override
    public final boolean onOptionMatched(Config.Option option) {
        // The matcher's answer is the helper's boolean, returned unchanged.
        return CaptureRequestOptions.Builder.a((CaptureRequestOptions.Builder) builder, (Config) config, option);
    }
}
