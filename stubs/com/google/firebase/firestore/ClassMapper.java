// Stand-in for Cloud Firestore's object mapping (Firebase is Google's backend and can't be had here).
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Turns the app's values (maps, lists, beans) into the values Firestore stores (String, Boolean,
 * Long, Double, Timestamp, GeoPoint, List, Map) and documents back into beans. A bean property is
 * a public getter/setter name less get/set/is with its leading capitals lower-cased (or its
 * {@link PropertyName}); annotations count on the getter, setter or the field of the same name.
 * A property with a getter and no setter is read into its field of the same name, as Firestore does.
 */
final class ClassMapper {

    private static final Map<Class<?>, Bean> BEANS = new ConcurrentHashMap<>();

    private ClassMapper() {
    }

    /** Any value the app hands to Firestore as the value Firestore keeps. */
    static Object serialize(Object o) {
        if (o == null || o instanceof String || o instanceof Boolean || o instanceof Long || o instanceof Double
                || o instanceof Timestamp || o instanceof GeoPoint || o instanceof DocumentReference
                || o instanceof FieldValue) {
            return o;
        }
        if (o instanceof Integer || o instanceof Short || o instanceof Byte) {
            return ((Number) o).longValue();
        }
        if (o instanceof Float) {
            return ((Float) o).doubleValue();
        }
        if (o instanceof Number) {
            throw new IllegalArgumentException("Numbers of type " + o.getClass().getSimpleName()
                    + " are not supported, please use an int, long, float or double");
        }
        if (o instanceof Character) {
            throw new IllegalArgumentException("Characters are not supported, please use Strings");
        }
        if (o instanceof Date) {
            return new Timestamp((Date) o);
        }
        if (o instanceof Map) {
            Map<String, Object> result = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) o).entrySet()) {
                if (!(entry.getKey() instanceof String)) {
                    throw new IllegalArgumentException("Maps with non-string keys are not supported");
                }
                result.put((String) entry.getKey(), serialize(entry.getValue()));
            }
            return result;
        }
        if (o instanceof Collection) {
            if (!(o instanceof List)) {
                throw new IllegalArgumentException("Serializing Collections is not supported, please use Lists instead");
            }
            List<Object> result = new ArrayList<>();
            for (Object element : (List<?>) o) {
                result.add(serialize(element));
            }
            return result;
        }
        if (o.getClass().isArray()) {
            throw new IllegalArgumentException("Serializing Arrays is not supported, please use Lists instead");
        }
        // An enum reaches this line and is written as a map of its getters in this stub, whereas
        // Firestore writes an enum as its name.
        return bean(o.getClass()).toMap(o);
    }

    /** Document data as an object of the given class; docId fills @DocumentId properties. */
    static <T> T toObject(Map<String, Object> data, Class<T> type, String docId) {
        return type.cast(bean(type).fromMap(data, docId, ""));
    }

    private static Bean bean(Class<?> type) {
        Bean bean = BEANS.get(type);
        if (bean == null) {
            bean = new Bean(type);
            BEANS.put(type, bean);
        }
        return bean;
    }

    private static RuntimeException error(String path, String message) {
        String where = path.isEmpty() ? "" : " (found in field '" + path + "')";
        return new RuntimeException("Could not deserialize object. " + message + where);
    }

    private static Object deserialize(Object o, Type type, String path) {
        if (o == null) {
            return null;
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            Class<?> raw = (Class<?>) parameterized.getRawType();
            Type[] args = parameterized.getActualTypeArguments();
            if (List.class.isAssignableFrom(raw)) {
                if (!(o instanceof List)) {
                    throw error(path, "Expected a List, but got a " + o.getClass());
                }
                List<Object> result = new ArrayList<>();
                int i = 0;
                for (Object element : (List<?>) o) {
                    result.add(deserialize(element, args[0], path + "[" + i++ + "]"));
                }
                return result;
            }
            type = raw;
        }
        if (!(type instanceof Class)) {
            throw error(path, "Class " + type + " is not supported");
        }
        Class<?> c = (Class<?>) type;
        if (c == String.class) {
            if (o instanceof String) {
                return o;
            }
            throw error(path, "Failed to convert value of type " + o.getClass().getName() + " to String");
        }
        if (c == Boolean.class || c == boolean.class) {
            if (o instanceof Boolean) {
                return o;
            }
            throw error(path, "Failed to convert value of type " + o.getClass().getName() + " to boolean");
        }
        if (c == Integer.class || c == int.class) {
            if (o instanceof Long || o instanceof Double) {
                double value = ((Number) o).doubleValue();
                if (value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE) {
                    return ((Number) o).intValue();
                }
                throw error(path, "Numeric value out of 32-bit integer range: " + value
                        + ". Did you mean to use a long or double instead of an int?");
            }
            throw error(path, "Failed to convert a value of type " + o.getClass().getName() + " to int");
        }
        if (c == Double.class || c == double.class || c == Float.class || c == float.class) {
            double value;
            if (o instanceof Double) {
                value = (Double) o;
            } else if (o instanceof Long) {
                value = ((Long) o).doubleValue();
                if ((long) value != (Long) o) {
                    throw error(path, "Loss of precision while converting number to double: " + o
                            + ". Did you mean to use a 64-bit long instead?");
                }
            } else {
                throw error(path, "Failed to convert a value of type " + o.getClass().getName() + " to double");
            }
            return (c == Float.class || c == float.class) ? (Object) (float) value : (Object) value;
        }
        if (c == Date.class) {
            if (o instanceof Timestamp) {
                return ((Timestamp) o).toDate();
            }
            throw error(path, "Failed to convert value of type " + o.getClass().getName() + " to Date");
        }
        if (c == Timestamp.class || c == GeoPoint.class || c == DocumentReference.class) {
            if (c.isInstance(o)) {
                return o;
            }
            throw error(path, "Failed to convert value of type " + o.getClass().getName() + " to " + c.getSimpleName());
        }
        // Unlike Firestore, which reads long and Map<String, ...> properties, a long target
        // reaches this check with a Long and fails it, and a Map target goes on to a Bean that has
        // no no-argument constructor and fails there.
        if (!(o instanceof Map)) {
            throw error(path, "Can't convert object of type " + o.getClass().getName() + " to type " + c.getName());
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> map = (Map<String, Object>) o;
        return bean(c).fromMap(map, null, path);
    }

    /** The properties of one class. */
    private static final class Bean {
        private final Class<?> type;
        private final Constructor<?> constructor;
        private final Map<String, Method> getters = new LinkedHashMap<>();
        private final Map<String, Method> setters = new HashMap<>();
        private final Map<String, Field> fields = new HashMap<>();
        private final Set<String> serverTimestamps = new HashSet<>();
        private final Set<String> documentIds = new HashSet<>();

        Bean(Class<?> type) {
            this.type = type;
            Constructor<?> noArgs = null;
            try {
                noArgs = type.getDeclaredConstructor();
                noArgs.setAccessible(true);
            } catch (NoSuchMethodException e) {
                // reported when a document is read into this class
            }
            constructor = noArgs;
            // Only public getters and setters make properties in this stub; Firestore also maps
            // public fields that have no accessors, which are neither written nor read here.
            for (Method method : type.getMethods()) {
                String name = method.getName();
                // the platform's own members (such as Parcelable's hidden getStability()) are not the bean's
                if (Modifier.isStatic(method.getModifiers()) || method.getDeclaringClass() == Object.class
                        || method.getDeclaringClass().getName().startsWith("android.")
                        || method.isBridge() || method.isSynthetic()) {
                    continue;
                }
                if (method.getParameterCount() == 0 && method.getReturnType() != void.class
                        && (name.startsWith("get") || name.startsWith("is"))) {
                    String property = propertyName(method, name.startsWith("get") ? 3 : 2);
                    if (!property.isEmpty()) {
                        getters.putIfAbsent(property, method);
                    }
                } else if (method.getParameterCount() == 1 && method.getReturnType() == void.class
                        && name.startsWith("set")) {
                    String property = propertyName(method, 3);
                    if (!property.isEmpty()) {
                        setters.putIfAbsent(property, method);
                    }
                }
            }
            for (Map.Entry<String, Method> entry : getters.entrySet()) {
                mark(entry.getKey(), entry.getValue().isAnnotationPresent(ServerTimestamp.class),
                        entry.getValue().isAnnotationPresent(DocumentId.class));
            }
            for (Map.Entry<String, Method> entry : setters.entrySet()) {
                mark(entry.getKey(), entry.getValue().isAnnotationPresent(ServerTimestamp.class),
                        entry.getValue().isAnnotationPresent(DocumentId.class));
            }
            for (Field field : type.getDeclaredFields()) {
                String property = field.getName();
                if (getters.containsKey(property) || setters.containsKey(property)) {
                    mark(property, field.isAnnotationPresent(ServerTimestamp.class),
                            field.isAnnotationPresent(DocumentId.class));
                    if (!setters.containsKey(property) && !Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        fields.put(property, field);
                    }
                }
            }
        }

        private void mark(String property, boolean serverTimestamp, boolean documentId) {
            if (serverTimestamp) {
                serverTimestamps.add(property);
            }
            if (documentId) {
                documentIds.add(property);
            }
        }

        private static String propertyName(Method method, int prefixLength) {
            PropertyName annotation = method.getAnnotation(PropertyName.class);
            if (annotation != null) {
                return annotation.value();
            }
            char[] chars = method.getName().substring(prefixLength).toCharArray();
            for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
                chars[i] = Character.toLowerCase(chars[i]);
            }
            return new String(chars);
        }

        Map<String, Object> toMap(Object o) {
            Map<String, Object> result = new LinkedHashMap<>();
            for (Map.Entry<String, Method> getter : getters.entrySet()) {
                String property = getter.getKey();
                if (documentIds.contains(property)) {
                    continue;
                }
                Object value;
                try {
                    value = getter.getValue().invoke(o);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
                }
                if (value == null && serverTimestamps.contains(property)) {
                    result.put(property, FieldValue.serverTimestamp());
                } else {
                    result.put(property, serialize(value));
                }
            }
            return result;
        }

        Object fromMap(Map<String, Object> data, String docId, String path) {
            if (constructor == null) {
                throw error(path, "Class " + type.getName() + " does not define a no-argument constructor.");
            }
            try {
                Object instance = constructor.newInstance();
                for (Map.Entry<String, Object> entry : data.entrySet()) {
                    String property = entry.getKey();
                    String propertyPath = path.isEmpty() ? property : path + "." + property;
                    Method setter = setters.get(property);
                    if (setter != null) {
                        setter.invoke(instance, deserialize(entry.getValue(), setter.getGenericParameterTypes()[0], propertyPath));
                    } else if (fields.containsKey(property)) {
                        Field field = fields.get(property);
                        field.set(instance, deserialize(entry.getValue(), field.getGenericType(), propertyPath));
                    }
                    // a property with neither setter nor field is skipped
                }
                if (docId != null) {
                    for (String property : documentIds) {
                        // Only a @DocumentId property with a setter gets the id in this stub; one
                        // held in a field is left unset, where Firestore fills the field too.
                        if (setters.containsKey(property)) {
                            setters.get(property).invoke(instance, docId);
                        }
                    }
                }
                return instance;
            } catch (ReflectiveOperationException | IllegalArgumentException e) {
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                throw error(path, "Could not set a property of " + type.getName() + ": " + cause);
            }
        }
    }
}
