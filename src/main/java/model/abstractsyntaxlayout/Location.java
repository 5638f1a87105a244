package model.abstractsyntaxlayout;

/**
 * A position in the diagram, or a label's offset on its edge.
 */
public class Location {

	private final int x;

	private final int y;

	public Location(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}
}
