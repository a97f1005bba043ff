// Stand-in for ExoPlayer's PlaybackParameters (not served) under its short name: speed and pitch.
package x2;

import player.BundleValue;

public final class f1_2 implements BundleValue {
    public final float speed;
    public final float pitch;

    public f1_2(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
