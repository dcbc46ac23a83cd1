package v7;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/** Reflection helpers of the JSON reader: how a constructor is named in an error, and records. */
public final class ReflectionUtils {
    /** Class.isRecord where the runtime has records, else null. */
    public static final Method accessor = recordCheck();

    private ReflectionUtils() {
    }

    private static Method recordCheck() {
        try {
            return Class.class.getMethod("isRecord");
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /** The constructor as its class name with the parameter types, e.g. "com.example.Foo(String, int)". */
    public static String constructorToString(Constructor<?> constructor) {
        StringBuilder text = new StringBuilder(constructor.getDeclaringClass().getName()).append('(');
        Class<?>[] parameters = constructor.getParameterTypes();
        for (int i = 0; i < parameters.length; i++) {
            if (i > 0) {
                text.append(", ");
            }
            text.append(parameters[i].getSimpleName());
        }
        return text.append(')').toString();
    }
}
