package designer.property;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

import vlspec.VLSpec;
import vlspec.abstractsyntax.AttributeType;

/**
 * Properties of an attribute type: its name and its type, both editable.
 */
public class AttributeTypePropertySource implements IPropertySource {
	protected static final String NAME = "name", TYPE = "type";

	private AttributeType attributeType;

	/**
	 * The specification is not needed.
	 */
	public AttributeTypePropertySource(AttributeType attributeType, VLSpec spec) {
		this.attributeType = attributeType;
	}

	public Object getEditableValue() {
		return attributeType;
	}

	public IPropertyDescriptor[] getPropertyDescriptors() {
		TextPropertyDescriptor name = new TextPropertyDescriptor(NAME, "Name");
		name.setValidator(new AttributeTypeCellEditorValidator(attributeType));
		return new IPropertyDescriptor[] { name,
				new TextPropertyDescriptor(TYPE, "Type") };
	}

	/**
	 * A missing type is shown as an empty text.
	 */
	public Object getPropertyValue(Object id) {
		if (NAME.equals(id))
			return attributeType.getName();
		return attributeType.getType() == null ? "" : attributeType.getType();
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
			attributeType.setName((String) value);
		else
			attributeType.setType((String) value);
	}
}
