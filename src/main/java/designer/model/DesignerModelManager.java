package designer.model;

import model.abstractsyntaxlayout.AbstractsyntaxlayoutFactory;

/**
 * Hands out the factories of the designer's models.
 */
public class DesignerModelManager {

	public static AbstractsyntaxlayoutFactory getAbstractsyntaxlayoutFactory() {
		return AbstractsyntaxlayoutFactory.eINSTANCE;
	}
}
