package designer.viewers;

import java.util.Map;

import org.eclipse.gef.EditPart;

/**
 * A viewer whose parts register themselves under their model and specification elements, so
 * that a selection can be carried over to another viewer.
 */
public interface ITViewer {

	/**
	 * The parts of this viewer by the elements they stand for.
	 */
	public Map<Object, EditPart> getRefrencesEditParts();
}
