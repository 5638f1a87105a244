package model.abstractsyntaxlayout;

/**
 * What a node shows: a node symbol type or an edge symbol type.
 */
public enum NodeKind {
	NODE_SYMBOL_TYPE, EDGE_SYMBOL_TYPE;

	/**
	 * The kind of the given value, or null.
	 */
	public static NodeKind get(int value) {
		return value >= 0 && value < values().length ? values()[value] : null;
	}
}
