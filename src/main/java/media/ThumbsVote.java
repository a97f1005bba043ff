/*
 * Records whether a thumbs rating was given and which way it went. The no-argument form means
 * unrated.
 */
package media;

import player.BundleValue;

/** A thumbs up/down rating (rating kind 3), or none yet. */
public final class ThumbsVote implements BundleValue {
    public final boolean rated;
    /**
     * This value is meaningful only when rated is true; an unrated vote leaves it false.
     */
    public final boolean thumbsUp;

    public ThumbsVote() {
        this.rated = false;
        this.thumbsUp = false;
    }

    public ThumbsVote(boolean thumbsUp) {
        this.rated = true;
        this.thumbsUp = thumbsUp;
    }

    public static String keyFor(int field) {
        return Integer.toString(field, 36);
    }
}
