package designer;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The bundle's activator. Its preference store keeps the palette layout; the palette icons lie
 * beside this class.
 */
public class DesignerPlugin extends AbstractUIPlugin {

	private static DesignerPlugin plugin;

	public DesignerPlugin() {
		plugin = this;
	}

	public static DesignerPlugin getDefault() {
		return plugin;
	}
}
