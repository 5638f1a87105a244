/*
 * Feature ids used by EObjectEList and notifications, counted per element kind, so one number
 * means different features: 0 is a node's location but an anchor's source edges.
 */
package model.abstractsyntaxlayout;

/**
 * Feature numbers of the layout elements, as notifications carry them.
 */
public interface AbstractsyntaxlayoutPackage {
	int NODE__LOCATION = 0;
	int NODE__DIMENSION = 1;
	int NODE__SYMBOL_TYPE = 2;
	int NODE__ANCHORS = 3;
	int NODE__ATTRIBUTES = 4;
	int NODE__KIND = 5;

	int ANCHOR__SOURCE_EDGE = 0;
	int ANCHOR__TARGET_EDGE = 1;

	int CONTAINER__NODES = 1;

	int EDGE__SOURCE_ANCHOR = 0;
	int EDGE__TARGET_ANCHOR = 1;
	int EDGE__KIND = 2;
	int EDGE__LINK = 3;

	int LINK__LOCATION = 0;
	int LINK__LINK_TYPE = 1;

	int ATTRIBUTE__ATTRIBUTE_TYPE = 0;
}
