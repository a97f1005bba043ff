package app.markdown;

import app.node.CustomBlock;
import app.node.Visitor;
import app.render.BlockVisitor;

public class VisitorAdapter extends CustomBlock {

	/**
	 * The visitor must be a BlockVisitor, or the cast throws ClassCastException.
	 */
	@Override
	public void visit(Visitor node) {
		((BlockVisitor) node).visit(this);
	}
}
