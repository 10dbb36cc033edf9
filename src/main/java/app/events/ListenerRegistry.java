/*
 * Keeps registered listeners in a copy-on-write list, wrapping each in a ListenerWrapper unless
 * its class carries NoListenerWrap.
 */
package app.events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerRegistry
{
	/**
	 * Copy-on-write lets an iteration run over a snapshot while listeners are being added.
	 */
	private final List listeners = new CopyOnWriteArrayList();
	private volatile boolean enabled = false;

	public void addListener(ListenerSupport listener)
	{
		if (listener == null)
			throw new NullPointerException("Cannot add a null listener");
		listener = wrapListener(listener);
		listeners.add(listener);
	}

	// Listener classes marked with NoListenerWrap are registered as they are
	ListenerSupport wrapListener(ListenerSupport listener)
	{
		if (listener.getClass().isAnnotationPresent(app.events.ListenerSupport.NoListenerWrap.class))
			return listener;
		else
			return new ListenerWrapper(listener, this);
	}
}
