package designer.viewers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.LayoutContainer;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.dnd.TemplateTransferDragSourceListener;
import org.eclipse.gef.ui.parts.TreeViewer;

import vlspec.abstractsyntax.AttributeType;
import vlspec.abstractsyntax.SymbolType;

/**
 * The specification's tree. A single selected symbol type or attribute type can be dragged
 * from it as a template onto the diagram.
 */
public class DTreeViewer extends TreeViewer implements ITViewer {

	private final Map<Object, EditPart> references = new HashMap<Object, EditPart>();

	private final LayoutContainer layoutContainer;

	public DTreeViewer(LayoutContainer layoutContainer) {
		this.layoutContainer = layoutContainer;
		addDragSourceListener(new TemplateTransferDragSourceListener(this) {
			protected Object getTemplate() {
				List parts = getViewer().getSelectedEditParts();
				Object model = parts.size() == 1 ? ((EditPart) parts.get(0)).getModel() : null;
				return model instanceof SymbolType || model instanceof AttributeType ? model : null;
			}
		});
	}

	public Map<Object, EditPart> getRefrencesEditParts() {
		return references;
	}

	/**
	 * The layout container whose specification the tree shows.
	 */
	public LayoutContainer getLayoutContainer() {
		return layoutContainer;
	}
}
