package designer.command.designer;

/**
 * Deletes an edge symbol type's node, the symbol type, its begin link types and their edges.
 */
public class DeleteEdgeSymbolTypeCommand extends DeleteNodeSymbolTypeCommand {

	public DeleteEdgeSymbolTypeCommand() {
		super("Delete edge symbol type");
	}
}
