package vlspec;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * A named element of a visual language specification; a rename notifies feature 0.
 */
public abstract class ModelElement extends EObjectImpl {

	/** Feature number of the name. */
	public static final int NAME = 0;

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		notify(NAME, oldName, newName);
	}

	/**
	 * Sends a set notification for the given feature to the adapters.
	 */
	protected void notify(int featureID, Object oldValue, Object newValue) {
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, featureID,
					oldValue, newValue));
	}
}
