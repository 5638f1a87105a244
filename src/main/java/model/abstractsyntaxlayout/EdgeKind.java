package model.abstractsyntaxlayout;

/**
 * What an edge shows: a link type, a generalisation or a containment.
 */
public enum EdgeKind {
	LINK, GEN, CONTAIN;

	/**
	 * The kind of the given value, or null.
	 */
	public static EdgeKind get(int value) {
		return value >= 0 && value < values().length ? values()[value] : null;
	}
}
