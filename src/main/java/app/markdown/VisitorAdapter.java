package app.markdown;

import org.commonmark.node.CustomBlock;
import org.commonmark.node.Visitor;

public class VisitorAdapter extends CustomBlock {

	/**
	 * Hands this block to the visitor's custom-block case.
	 */
	@Override
	public void accept(Visitor visitor) {
		visitor.visit(this);
	}
}
