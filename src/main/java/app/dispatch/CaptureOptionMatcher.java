package app.dispatch;

import androidx.camera.camera2.interop.CaptureRequestOptions;
import androidx.camera.core.impl.Config;

import player.FlagSet;
import util.Listeners;

import player.PlayerHandle;

import analytics.AnalyticsHub;
import analytics.AnalyticsListener;

/**
 * The two fields change meaning per interface. invoke reads them as the analytics hub and player.
 * onOptionMatched reads them as the options builder and config.
 */
public final class CaptureOptionMatcher implements Config.OptionMatcher, Listeners.FlagsEvent {
    public final Object builder;
    public final Object config;

    public CaptureOptionMatcher(Object builder, Object config) {
        this.builder = builder;
        this.config = config;
    }

    @Override
    public final void invoke(Object o, FlagSet callback) {
        AnalyticsHub session = (AnalyticsHub) this.builder;
        PlayerHandle request = (PlayerHandle) config;
        AnalyticsListener dispatcher = (AnalyticsListener) o;
        // Each call pairs the incoming flags with the hub's event data as it is at that moment.
        AnalyticsListener.Events listener = new AnalyticsListener.Events(callback, session.eventData);
        dispatcher.onEvents(request, listener);
    }

    @Override
    public final boolean onOptionMatched(Config.Option option) {
        return CaptureRequestOptions.Builder.a((CaptureRequestOptions.Builder) builder, (Config) config, option);
    }
}
