package designer.property;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

import vlspec.abstractsyntax.LinkType;

/**
 * Properties of a link type: its name and the names of its begin and end symbol types
 * (read-only).
 */
public class LinkTypePropertySource implements IPropertySource {
	private static final String NAME = "name", BEGIN = "begin";

	private LinkType linkType;

	public LinkTypePropertySource(LinkType linkType) {
		this.linkType = linkType;
	}

	public Object getEditableValue() {
		return linkType;
	}

	public IPropertyDescriptor[] getPropertyDescriptors() {
		TextPropertyDescriptor name = new TextPropertyDescriptor(NAME, "Name");
		name.setValidator(new AlphabetCellEditorValidator(linkType
				.getAlphabet(), linkType));
		return new IPropertyDescriptor[] { name,
				new PropertyDescriptor(BEGIN, "Begin"),
				new PropertyDescriptor("end", "End") };
	}

	public Object getPropertyValue(Object id) {
		if (NAME.equals(id))
			return linkType.getName();
		return (BEGIN.equals(id) ? linkType.getBegin() : linkType.getEnd())
				.getName();
	}

	public boolean isPropertySet(Object id) {
		return false;
	}

	/**
	 * No property has a default, so there is nothing to reset.
	 */
	public void resetPropertyValue(Object id) {
	}

	/**
	 * Only the name is editable.
	 */
	public void setPropertyValue(Object id, Object value) {
		linkType.setName((String) value);
	}
}
