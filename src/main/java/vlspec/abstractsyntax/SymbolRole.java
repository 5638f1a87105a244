package vlspec.abstractsyntax;

/**
 * The role of a symbol type: a node, or an edge between node symbols.
 */
public enum SymbolRole {
	NODE(0), EDGE(1);

	private final int value;

	private SymbolRole(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
