package com.tamic.novate.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Stand-in for Novate's com.tamic.novate.util.ReflectionUtil: the type arguments a callback was
 * declared with, and fresh instances of such a type.
 */
public class ReflectionUtil {

    /**
     * The actual type arguments of the direct generic superclass of o's class, e.g. [UserBean] for
     * {@code new XCallBack<UserBean>(ctx) {}}; null when that superclass is not parameterized.
     */
    public static Type[] getParameterizedTypes(Object o) {
        if (o == null) {
            return null;
        }
        Type superclass = o.getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            return null;
        }
        return ((ParameterizedType) superclass).getActualTypeArguments();
    }

    /**
     * A new instance of the class, or of the raw class of a parameterized type, made with its
     * no-argument constructor. Interfaces, abstract classes and other types fail with an exception.
     */
    public static Object newInstance(Type type) throws ReflectiveOperationException {
        Type raw = type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type;
        if (!(raw instanceof Class)) {
            throw new InstantiationException("not a class: " + type);
        }
        return ((Class<?>) raw).getDeclaredConstructor().newInstance();
    }
}
