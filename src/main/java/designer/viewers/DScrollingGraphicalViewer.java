package designer.viewers;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.jface.action.IStatusLineManager;

/**
 * The diagram's viewer: a scrolling graphical viewer that keeps its parts by the elements they
 * stand for.
 */
public class DScrollingGraphicalViewer extends ScrollingGraphicalViewer implements ITViewer {

	private Map<Object, EditPart> references = new HashMap<Object, EditPart>();

	private IStatusLineManager statusLineManager;

	public Map<Object, EditPart> getRefrencesEditParts() {
		return references;
	}

	public void setStatusLineManager(IStatusLineManager manager) {
		statusLineManager = manager;
	}
}
