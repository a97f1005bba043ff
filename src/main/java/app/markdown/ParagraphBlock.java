/*
 * Bare custom CommonMark node type with only the default constructor.
 */
package app.markdown;

import org.commonmark.node.CustomNode;

public class ParagraphBlock extends CustomNode {


    public ParagraphBlock() {
        super();
    }


}
