package extraction;

import java.lang.reflect.Constructor;

/** The extractors a stream is tried with; an optional one is loaded by name through its loader. */
public final class ExtractorRegistry {
    public static final class ExtensionLoader {
        /** Looks up the optional extractor's constructor (it may be absent from the app). */
        public interface ConstructorSupplier {
            Constructor getExtractorConstructor() throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, java.lang.reflect.InvocationTargetException;
        }
    }
}
