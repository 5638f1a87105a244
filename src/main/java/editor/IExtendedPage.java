package editor;

import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.ui.part.IPage;

/**
 * A page that is also a selection provider.
 */
public interface IExtendedPage 
	extends IPage, ISelectionProvider 
{
}
