package designer.command.designer;

import model.LayoutContainer;
import model.abstractsyntaxlayout.Anchor;
import model.abstractsyntaxlayout.Edge;

/**
 * Joins a containment edge from the source anchor to the target anchor. It is the tool's start
 * command, so it can execute once source and edge are set.
 */
public class CreateContainmentEdgeCommand extends ModelChangeCommand {

	private LayoutContainer layoutContainer;

	protected Anchor sourceAnchor, targetAnchor;

	private Edge edge;

	public CreateContainmentEdgeCommand() {
		this("Create containment");
	}

	protected CreateContainmentEdgeCommand(String label) {
		super(label);
	}

	public void setLayoutContainer(LayoutContainer layoutContainer) {
		this.layoutContainer = layoutContainer;
	}

	public Anchor getSourceAnchor() {
		return sourceAnchor;
	}

	public void setSourceAnchor(Anchor sourceAnchor) {
		this.sourceAnchor = sourceAnchor;
	}

	public void setTargetAnchor(Anchor targetAnchor) {
		this.targetAnchor = targetAnchor;
	}

	public void setEdge(Edge edge) {
		this.edge = edge;
	}

	public boolean canExecute() {
		return sourceAnchor != null && edge != null;
	}

	protected void run() {
		connect(edge, sourceAnchor, targetAnchor);
	}
}
