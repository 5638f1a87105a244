package designer.property;

import java.util.ArrayList;
import java.util.List;

import vlspec.ModelElement;
import vlspec.abstractsyntax.AttributeType;

/**
 * Accepts a name for an attribute type if it is not empty and no other attribute type of its
 * symbol type has it.
 */
public class AttributeTypeCellEditorValidator extends
		AlphabetCellEditorValidator {

	public AttributeTypeCellEditorValidator(AttributeType attr) {
		super(null, attr);
	}

	protected List<ModelElement> getNamedElements() {
		return new ArrayList<ModelElement>(((AttributeType) element)
				.getSymbolType().getAttributeType());
	}
}
