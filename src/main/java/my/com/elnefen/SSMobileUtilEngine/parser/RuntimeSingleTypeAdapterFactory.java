/*
 * Makes Gson serve requests for exactly baseType with the adapter it would otherwise choose for
 * the single subtype given at construction.
 */
package my.com.elnefen.SSMobileUtilEngine.parser;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class RuntimeSingleTypeAdapterFactory<T> implements TypeAdapterFactory {

	private Class<?> baseType;
	private Class<? extends T> subtype;

	public RuntimeSingleTypeAdapterFactory(Class<?> baseType, Class<? extends T> subtype) {
		this.baseType = baseType;
		this.subtype = subtype;
	}

	@Override
	public <R> TypeAdapter<R> create(Gson gson, TypeToken<R> type) {
		// The raw class must match exactly, so subclasses of baseType fall through. Returning null
		// lets Gson try its other factories.
		if (type.getRawType() != baseType) {
			return null;
		}

		if (subtype == null) {
			throw new JsonIOException("cannot deserialize " + baseType + " subtype named " + subtype
					+ "; did you forget to register a subtype?");
		}

		// getDelegateAdapter skips this factory, so looking up subtype cannot recurse back into
		// it. The cast is unchecked.
		return (TypeAdapter<R>) gson.getDelegateAdapter(this, TypeToken.get(subtype));
	}
}
