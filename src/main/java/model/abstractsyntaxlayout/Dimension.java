package model.abstractsyntaxlayout;

/**
 * The size of a node; -1 stands for the figure's preferred size.
 */
public class Dimension {

	private final int width;

	private final int height;

	public Dimension(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
