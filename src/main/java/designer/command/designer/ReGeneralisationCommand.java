package designer.command.designer;

import model.ConstraintsChecker;
import model.abstractsyntaxlayout.Anchor;
import model.abstractsyntaxlayout.Edge;

import vlspec.abstractsyntax.SymbolType;

/**
 * Moves one end of a generalisation edge, and the super/sub relation with it.
 */
public class ReGeneralisationCommand extends ModelChangeCommand {

	private Edge edge;

	private Anchor newSourceAnchor, newTargetAnchor;

	public ReGeneralisationCommand() {
		super("Reconnect generalisation");
	}

	public void setEdge(Edge edge) {
		this.edge = edge;
	}

	public void setNewSourceAnchor(Anchor newSourceAnchor) {
		this.newSourceAnchor = newSourceAnchor;
	}

	public void setNewTargetAnchor(Anchor newTargetAnchor) {
		this.newTargetAnchor = newTargetAnchor;
	}

	/**
	 * A new target re-specialises the sub; a new source re-generalises the old sub and
	 * re-specialises the new one.
	 */
	public boolean canExecute() {
		ConstraintsChecker c = new ConstraintsChecker();
		SymbolType sub = edge.getSourceAnchor().getNode().getSymbolType();
		if (newSourceAnchor == null)
			return c.isRespeciolisationAllowed(sub);
		return c.isReGeneralisationAllowed(sub)
				&& c.isRespeciolisationAllowed(newSourceAnchor.getNode().getSymbolType());
	}

	protected void run() {
		Anchor s = edge.getSourceAnchor(), t = edge.getTargetAnchor();
		if (newSourceAnchor != null) {
			setSuper(s.getNode().getSymbolType(), null);
			s = newSourceAnchor;
		}
		if (newTargetAnchor != null)
			t = newTargetAnchor;
		setSuper(s.getNode().getSymbolType(), t.getNode().getSymbolType());
		connect(edge, s, t);
	}
}
