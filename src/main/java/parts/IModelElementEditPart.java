package parts;

import vlspec.ModelElement;

/**
 * An interface for EditParts that edit vlspec.ModelElement models.
 * <p>
 */

public interface IModelElementEditPart {
     
	/**
	 * Gives callers the vlspec element this edit part stands for.
	 */
	public ModelElement getModelElement();
}
