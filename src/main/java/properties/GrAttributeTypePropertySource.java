/*
 * Subclasses the designer's attribute-type property source, passing the attribute type and its
 * VLSpec model straight to the parent without adding any behaviour.
 */
package properties;

import designer.property.AttributeTypePropertySource;

import vlspec.VLSpec;
import vlspec.abstractsyntax.AttributeType;

public class GrAttributeTypePropertySource extends AttributeTypePropertySource{
	public GrAttributeTypePropertySource(AttributeType element,VLSpec model) {
		super(element, model);
	}
	
}
