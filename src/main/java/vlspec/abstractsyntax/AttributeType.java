/*
 * Named, typed attribute of a symbol type; SymbolType's attribute list hooks set and clear its
 * owner, and setType notifies adapters.
 */
package vlspec.abstractsyntax;

import vlspec.ModelElement;

/**
 * A typed attribute of a symbol type.
 */
public class AttributeType extends ModelElement {

	private String type;

	SymbolType symbolType;

	public String getType() {
		return type;
	}

	public void setType(String newType) {
		String oldType = type;
		type = newType;
		notify(AbstractsyntaxPackage.ATTRIBUTE_TYPE__TYPE, oldType, newType);
	}

	public SymbolType getSymbolType() {
		return symbolType;
	}
}
