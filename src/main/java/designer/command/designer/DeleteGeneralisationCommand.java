package designer.command.designer;

/**
 * Detaches a generalisation edge and clears the super of its source's symbol type.
 */
public class DeleteGeneralisationCommand extends DeleteContainmentEdgeCommand {

	public DeleteGeneralisationCommand() {
		super("Delete generalisation");
	}

	protected void run() {
		setSuper(edge.getSourceAnchor().getNode().getSymbolType(), null);
		super.run();
	}
}
