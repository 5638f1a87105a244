/*
 * Subclasses the designer's unchangeable attribute-type property source, taking only the attribute
 * type and forwarding it unchanged to the parent constructor.
 */
package properties;

import designer.property.UnChangeableAttributeTypePropertySource;

import vlspec.abstractsyntax.AttributeType;

public class GrUnChangeableAttributeTypePropertySource extends UnChangeableAttributeTypePropertySource{

	public GrUnChangeableAttributeTypePropertySource(AttributeType element) {
		super(element);
	}
	
}
