/*
 * Base listener type; classes annotated NoListenerWrap are registered unwrapped.
 */
package app.events;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class ListenerSupport
{
	@Retention(RetentionPolicy.RUNTIME)
	public @interface NoListenerWrap
	{	
	}
}
