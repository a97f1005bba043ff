/*
 * Answers which target classes a model class can be transcoded to. It runs a synchronized scan
 * over registered entries, each pairing a source class, a target class and a transcoder. The
 * result lists classes, not transcoders.
 */
package app.transcode;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class TranscoderRegistry {
    public final ArrayList transcoders = new ArrayList();

    @NonNull
    public final synchronized ArrayList getTranscoders(@NonNull Class modelClass, @NonNull Class transcodedClass) {
        List result = new ArrayList<>();
        // If the model class is already the wanted class or a subtype of it, no transcoding is
        // needed and only the wanted class is returned.
        if (transcodedClass.isAssignableFrom(modelClass)) {
            ((ArrayList)result).add(transcodedClass);
            return (ArrayList)result;
        }
        ArrayList transcoders = this.transcoders;
        for (Object transcoderEntry : transcoders) {
            boolean isModel = ((TranscoderEntry)transcoderEntry).sourceClass.isAssignableFrom(modelClass);
            // An entry matches when its source is a supertype of the model class and its target is
            // a subtype of the wanted class. For example, model Bitmap, wanted Drawable and entry
            // (Bitmap, BitmapDrawable) add BitmapDrawable once, in registration order.
            if (isModel && transcodedClass.isAssignableFrom(((TranscoderEntry)transcoderEntry).transcodedClass) && !(((ArrayList)result).contains(((TranscoderEntry)transcoderEntry).transcodedClass))) {
                ((ArrayList)result).add(((TranscoderEntry)transcoderEntry).transcodedClass);
            }
        }
        return (ArrayList)result;
    }

    public static final class TranscoderEntry<Z, R> {
        public final Class<Z> sourceClass;
        public final Class<R> transcodedClass;
        public final ResourceTranscoder<Z, R> transcoder;

        public TranscoderEntry(@NonNull Class<Z> sourceClass, @NonNull Class<R> transcodedClass, @NonNull ResourceTranscoder<Z, R> transcoder) {
            this.sourceClass = sourceClass;
            this.transcodedClass = transcodedClass;
            this.transcoder = transcoder;
        }
    }
}
