package player;

/** The player whose listeners are told after a round of events; flags are that round's flags. */
public final class SelectionHolder {
    public FlagSet flags;
}
