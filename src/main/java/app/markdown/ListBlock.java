/*
 * Custom CommonMark node type with no fields of its own.
 */
package app.markdown;

import org.commonmark.node.CustomNode;

public class ListBlock extends CustomNode {

    public ListBlock() {
        super();
    }


}
