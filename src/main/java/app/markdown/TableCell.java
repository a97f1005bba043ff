/*
 * Custom node for a table cell that records its alignment, which stays null until set, and whether
 * it is a header cell.
 */
package app.markdown;

import org.commonmark.node.CustomNode;

public class TableCell extends CustomNode {
    public Alignment alignment;
    public boolean header;

    public static enum Alignment {
        LEFT,
        CENTER,
        RIGHT;

    }
}
