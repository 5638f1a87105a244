package model.abstractsyntaxlayout;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Base of the layout elements: a notifier whose setters report their feature numbers.
 */
public abstract class LayoutElement extends EObjectImpl {

	/**
	 * Sends a set notification for the given feature to the adapters.
	 */
	protected void notify(int featureID, Object oldValue, Object newValue) {
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, featureID,
					oldValue, newValue));
	}
}
