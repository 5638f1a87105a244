package designer.command.designer;

/**
 * Joins a generalisation edge from the sub type's anchor to the super type's, and makes the
 * target's symbol type the super of the source's.
 */
public class CreateGeneralisationCommand extends CreateContainmentEdgeCommand {

	public CreateGeneralisationCommand() {
		super("Create generalisation");
	}

	protected void run() {
		super.run();
		setSuper(sourceAnchor.getNode().getSymbolType(), targetAnchor.getNode()
				.getSymbolType());
	}
}
