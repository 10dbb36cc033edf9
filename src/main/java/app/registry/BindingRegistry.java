/*
 * Builds a map from each Binding's type to its factory, using the set of bindings given at
 * construction.
 */
package app.registry;

import app.factory.Factory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class BindingRegistry
{
	public static class Binding
	{
		private final Class type;
		private final Factory factory;

		public Binding(Class type, Factory factory)
		{
			this.type = type;
			this.factory = factory;
		}

		final Factory getFactory()
		{
			return factory;
		}

		final Class getType()
		{
			return type;
		}
	}

	private final Map bindings = new HashMap();

	public BindingRegistry(Set bindingSet)
	{
		Iterator iterator = bindingSet.iterator();

		// Stops when the iterator runs out, so an empty set leaves the map empty. A later binding
		// for the same type replaces an earlier one.
		do
		{
			if (!iterator.hasNext())
			{
				return;
			}
			Binding binding = (Binding) iterator.next();
			bindings.put(binding.getType(), binding.getFactory());
		}
		while (true);
	}
}
