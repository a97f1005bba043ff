package markup;

/** Names of the XML attributes a markup parser reads. */
public final class XmlNames {
    public enum Kind {
        UNKNOWN;

        /** The kind named by an attribute's local name (any case), else UNKNOWN. */
        public static Kind fromString(String name) {
            for (Kind kind : values()) {
                if (kind.name().equalsIgnoreCase(name)) {
                    return kind;
                }
            }
            return UNKNOWN;
        }
    }
}
