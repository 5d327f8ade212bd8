/*
 * Gson factory that leaves out anonymous and local classes in both directions, and skips enums and
 * static nested classes. For an excluded type it returns a LazyTypeAdapter that drops the value;
 * for any other type it returns null, so Gson uses its own adapters. The strategy lists are always
 * empty here, so checkStrategies never finds an entry.
 */
package app.serialization;

import app.helper.BidHelper;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class TypeExclusionFactory implements TypeAdapterFactory, Cloneable {
    /**
     * A shared instance that any Gson setup can register.
     */
    public static final TypeExclusionFactory INSTANCE = new TypeExclusionFactory();
    /**
     * Both lists point at the same immutable empty list and never change.
     */
    public final List deserializationStrategies;
    public final List serializationStrategies;

    public TypeExclusionFactory() {
        List emptyList = Collections.emptyList();
        this.serializationStrategies = emptyList;
        this.deserializationStrategies = emptyList;
    }

    public static boolean isExcludedClass(Class cls) {
        // An enum or a static nested class gives false; a non-static anonymous or local class
        // gives true; an ordinary top-level class is neither anonymous nor local, so it also gives
        // false.
        return (Enum.class.isAssignableFrom(cls) || (cls.getModifiers() & Modifier.STATIC) != 0) ? false : cls.isAnonymousClass() || cls.isLocalClass();
    }

    @Override
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        // An excluded type is skipped in both directions, so both flags become true.
        boolean excluded = isExcludedClass(typeToken.getRawType());
        boolean skipSerialize;
        if (excluded) {
            skipSerialize = true;
        } else {
            checkStrategies(true);
            skipSerialize = false;
        }
        boolean skipDeserialize;
        if (excluded) {
            skipDeserialize = true;
        } else {
            checkStrategies(false);
            skipDeserialize = false;
        }
        // Returning null tells Gson to ask the next factory, so types that are not excluded keep
        // their usual adapters.
        if (!skipSerialize && !skipDeserialize) {
            return null;
        }
        // skipDeserialize comes before skipSerialize, matching LazyTypeAdapter's skipRead and
        // skipWrite order.
        return new LazyTypeAdapter(this, skipDeserialize, skipSerialize, gson, typeToken);
    }

    public final void checkStrategies(boolean serialization) {
        // With the default empty lists the iterator has no element, and the method returns without
        // doing anything.
        Iterator iterator = (serialization ? this.serializationStrategies : this.deserializationStrategies).iterator();
        // Registered strategies are not supported: any entry ends in an exception.
        if (iterator.hasNext()) {
            BidHelper.checkCast(iterator.next());
            throw null;
        }
    }

    @Override
    public final Object clone() {
        try {
            // Object.clone makes a shallow copy, so the clone shares the same strategy lists.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
