/*
 * An immutable metadata record. The constructor reads each public field of a Builder once. Every
 * field is a reference type, so anything the Builder left unset stays null. Reassigning a Builder
 * field afterwards does not change an instance already built. keyFor gives the short bundle key
 * for a field number.
 */
package media;

import android.net.Uri;
import android.os.Bundle;

import player.BundleValue;

/** A media item's metadata (texts, artwork, ratings, track and date numbers), made by its Builder. */
public final class MediaDetails implements BundleValue {
    public final CharSequence title, artist, albumTitle, albumArtist, displayTitle, subtitle, description;
    /**
     * This array is the Builder's own array, not a copy, so writing to its bytes changes this
     * instance's artwork too.
     */
    public final byte[] artworkData;
    public final Integer artworkDataType;
    public final Uri artworkUri;
    public final CharSequence writer, composer, conductor, genre, compilation, station;
    public final Bundle extras;
    public final RatingValue userRating, overallRating;
    /**
     * These numbers are boxed, so a number that was never given stays null instead of becoming 0.
     */
    public final Integer trackNumber, totalTrackCount, folderType;
    public final Boolean isPlayable;
    public final Integer recordingYear, recordingMonth, recordingDay, releaseYear, releaseMonth, releaseDay;
    public final Integer discNumber, totalDiscCount;

    /**
     * Building twice from one Builder gives two instances that share the same artworkData, extras
     * and rating objects.
     */
    public MediaDetails(Builder b) {
        title = b.title;
        artist = b.artist;
        albumTitle = b.albumTitle;
        albumArtist = b.albumArtist;
        displayTitle = b.displayTitle;
        subtitle = b.subtitle;
        description = b.description;
        artworkData = b.artworkData;
        artworkDataType = b.artworkDataType;
        artworkUri = b.artworkUri;
        writer = b.writer;
        composer = b.composer;
        conductor = b.conductor;
        genre = b.genre;
        compilation = b.compilation;
        station = b.station;
        extras = b.extras;
        userRating = b.userRating;
        overallRating = b.overallRating;
        trackNumber = b.trackNumber;
        totalTrackCount = b.totalTrackCount;
        folderType = b.folderType;
        isPlayable = b.isPlayable;
        recordingYear = b.recordingYear;
        recordingMonth = b.recordingMonth;
        recordingDay = b.recordingDay;
        releaseYear = b.releaseYear;
        releaseMonth = b.releaseMonth;
        releaseDay = b.releaseDay;
        discNumber = b.discNumber;
        totalDiscCount = b.totalDiscCount;
    }

    /** The bundle key of field n (n in base 36). */
    public static String keyFor(int field) {
        // Base 36 keeps keys short: field 0 gives "0", field 10 gives "a", field 35 gives "z" and
        // field 36 gives "10".
        return Integer.toString(field, 36);
    }

    /**
     * A Builder has public mutable fields and no setters. Callers assign what they know and pass
     * the Builder to the MediaDetails constructor.
     */
    public static final class Builder {
        public CharSequence title, artist, albumTitle, albumArtist, displayTitle, subtitle, description;
        public byte[] artworkData;
        public Integer artworkDataType;
        public Uri artworkUri;
        public CharSequence writer, composer, conductor, genre, compilation, station;
        public Bundle extras;
        public RatingValue userRating, overallRating;
        public Integer trackNumber, totalTrackCount, folderType;
        public Boolean isPlayable;
        public Integer recordingYear, recordingMonth, recordingDay, releaseYear, releaseMonth, releaseDay;
        public Integer discNumber, totalDiscCount;
    }
}
