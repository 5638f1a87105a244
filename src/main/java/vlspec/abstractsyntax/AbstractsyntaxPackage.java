package vlspec.abstractsyntax;

/**
 * Feature numbers of the abstract syntax elements, as notifications carry them.
 */
public interface AbstractsyntaxPackage {
	int MODEL_ELEMENT__NAME = 0;

	int SYMBOL_TYPE__ROLE = 1;
	int SYMBOL_TYPE__CONTAINER_NODE = 2;
	int SYMBOL_TYPE__SUPER = 3;
	int SYMBOL_TYPE__SUB = 4;
	int SYMBOL_TYPE__ATTRIBUTE_TYPE = 5;
	int SYMBOL_TYPE__BEGIN_LINK_TYPE = 6;
	int SYMBOL_TYPE__END_LINK_TYPE = 7;

	int ATTRIBUTE_TYPE__TYPE = 1;

	int LINK_TYPE__BEGIN = 1;
	int LINK_TYPE__END = 2;

	int ALPHABET__SYMBOL_TYPE = 1;
	int ALPHABET__LINK_TYPE = 2;
}
