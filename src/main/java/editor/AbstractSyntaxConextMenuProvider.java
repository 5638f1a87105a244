/*
 * Context menu for the abstract-syntax viewer, filled from actions in an action registry. The
 * standard groups are added first. Undo and redo then go into the undo group, delete into the edit
 * group and the three show-relation actions into the view group.
 */
package editor;

import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.actions.ActionFactory;

/**
 * The context menu of the abstract-syntax viewer: undo, redo, delete and the three show actions
 * of the registry; disabled ones are shown greyed.
 */
public class AbstractSyntaxConextMenuProvider extends ContextMenuProvider {
	private ActionRegistry registry;

	public AbstractSyntaxConextMenuProvider(EditPartViewer viewer,
			ActionRegistry registry) {
		super(viewer);
		this.registry = registry;
	}

	public void buildContextMenu(IMenuManager menu) {
		// The groups must be in the menu before appendToGroup can place an action in them.
		GEFActionConstants.addStandardActionGroups(menu);
		menu.appendToGroup(GEFActionConstants.GROUP_UNDO, registry
				.getAction(ActionFactory.UNDO.getId()));
		menu.appendToGroup(GEFActionConstants.GROUP_UNDO, registry
				.getAction(ActionFactory.REDO.getId()));
		menu.appendToGroup(GEFActionConstants.GROUP_EDIT, registry
				.getAction(ActionFactory.DELETE.getId()));
		// The registry must hold actions under these exact ids, which match the type strings
		// ShowRelationCommand compares against.
		menu.appendToGroup(GEFActionConstants.GROUP_VIEW, registry
				.getAction("show sub type relation"));
		menu.appendToGroup(GEFActionConstants.GROUP_VIEW, registry
				.getAction("show super type relation"));
		menu.appendToGroup(GEFActionConstants.GROUP_VIEW, registry
				.getAction("show association"));
	}
}
