package designer.parts;

import java.util.List;

/**
 * A part that registers itself in its ITViewer under the elements it stands for.
 */
public interface ISynchronizerEditPart {

	public void registerEditPart();

	public void unregisterEditPart();

	/**
	 * The elements under which this part is registered.
	 */
	public List<Object> getKeys();
}
