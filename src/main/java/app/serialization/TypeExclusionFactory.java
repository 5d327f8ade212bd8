package app.serialization;

import app.helper.BidHelper;

import j6.e0_2;
import j6.f0_2;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class TypeExclusionFactory implements f0_2, Cloneable {
    public static final TypeExclusionFactory INSTANCE = new TypeExclusionFactory();
    public final List deserializationStrategies;
    public final List serializationStrategies;

    public TypeExclusionFactory() {
        List emptyList = Collections.emptyList();
        this.serializationStrategies = emptyList;
        this.deserializationStrategies = emptyList;
    }

    public static boolean isExcludedClass(Class cls) {
        return (Enum.class.isAssignableFrom(cls) || (cls.getModifiers() & 8) != 0) ? false : cls.isAnonymousClass() || cls.isLocalClass();
    }

    @Override
    public final e0_2 a(j6.n_2 gson, q6.a_2 typeToken) {
        boolean excluded = isExcludedClass(typeToken.a);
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
        if (!skipSerialize && !skipDeserialize) {
            return null;
        }
        return new LazyTypeAdapter(this, skipDeserialize, skipSerialize, gson, typeToken);
    }

    public final void checkStrategies(boolean serialization) {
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
            return (TypeExclusionFactory) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
