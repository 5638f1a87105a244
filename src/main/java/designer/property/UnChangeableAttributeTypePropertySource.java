/*
 * Attribute-type property source that keeps the parent's value getters but offers only plain
 * descriptors, which have no cell editor, so neither name nor type can be edited.
 */
package designer.property;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;

import vlspec.abstractsyntax.AttributeType;

/**
 * The name and type of an attribute type, read-only.
 */
public class UnChangeableAttributeTypePropertySource extends
		AttributeTypePropertySource {

	public UnChangeableAttributeTypePropertySource(AttributeType attributeType) {
		// No specification is passed because the parent constructor ignores it.
		super(attributeType, null);
	}

	public IPropertyDescriptor[] getPropertyDescriptors() {
		return new IPropertyDescriptor[] { new PropertyDescriptor(NAME, "Name"),
				new PropertyDescriptor(TYPE, "Type") };
	}
}
