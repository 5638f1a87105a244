/*
 * Detaches an edge from both its anchors as one undoable change; the edge object stays intact, and
 * undo rejoins it at its old places.
 */
package designer.command.designer;

import model.abstractsyntaxlayout.Edge;

/**
 * Detaches a containment edge from its anchors.
 */
public class DeleteContainmentEdgeCommand extends ModelChangeCommand {

	protected Edge edge;

	public DeleteContainmentEdgeCommand() {
		this("Delete containment");
	}

	protected DeleteContainmentEdgeCommand(String label) {
		super(label);
	}

	public void setEdge(Edge edge) {
		this.edge = edge;
	}

	protected void run() {
		connect(edge, null, null);
	}
}
