/*
 * Implemented by edit parts that can hand back the layout Node they show.
 */
package parts.graphicals;

import model.abstractsyntaxlayout.Node;

public interface INodeSymbolPart {

	public Node getNode();

}
