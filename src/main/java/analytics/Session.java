package analytics;

/** A recording session that can be cleared and committed. */
public interface Session {
    void reset();

    void commit();

    /** The settings a session is opened with. */
    final class Config {
    }
}
