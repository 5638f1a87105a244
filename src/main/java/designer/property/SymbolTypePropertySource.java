package designer.property;

import model.LayoutContainer;

import org.eclipse.ui.views.properties.ComboBoxPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

import vlspec.abstractsyntax.SymbolType;

/**
 * Properties of a symbol type: its name, its role (read-only) and whether it is a container node
 * (a combo box value, 0 false and 1 true).
 */
public class SymbolTypePropertySource implements IPropertySource {
	private static final String NAME = "name", ROLE = "role",
			CONTAINER = "container";

	private SymbolType symbolType;

	/**
	 * The layout container is not needed.
	 */
	public SymbolTypePropertySource(SymbolType symbolType,
			LayoutContainer container) {
		this.symbolType = symbolType;
	}

	public Object getEditableValue() {
		return symbolType;
	}

	public IPropertyDescriptor[] getPropertyDescriptors() {
		TextPropertyDescriptor name = new TextPropertyDescriptor(NAME, "Name");
		name.setValidator(new AlphabetCellEditorValidator(symbolType
				.getAlphabet(), symbolType));
		return new IPropertyDescriptor[] {
				name,
				new PropertyDescriptor(ROLE, "Role"),
				new ComboBoxPropertyDescriptor(CONTAINER, "Container node",
						new String[] { "false", "true" }) };
	}

	public Object getPropertyValue(Object id) {
		if (NAME.equals(id))
			return symbolType.getName();
		if (ROLE.equals(id))
			return symbolType.getRole();
		return symbolType.isContainerNode() ? 1 : 0;
	}

	public boolean isPropertySet(Object id) {
		return false;
	}

	/**
	 * No property has a default, so there is nothing to reset.
	 */
	public void resetPropertyValue(Object id) {
	}

	public void setPropertyValue(Object id, Object value) {
		if (NAME.equals(id))
			symbolType.setName((String) value);
		else
			symbolType.setContainerNode(value.equals(1));
	}
}
