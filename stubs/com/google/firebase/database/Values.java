// Part of the stand-in for firebase-database (not a class of the real library): how values are
// stored in the in-memory tree, written from app objects the way the real library maps them
// (public getX()/isX() getters and public fields, @PropertyName, @Exclude, lists as index-keyed
// children, null removing a child) and read back (getValue(), getValue(Class), beans via Gson).
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

final class Values {
    private static final Pattern INT_KEY = Pattern.compile("0|-?[1-9][0-9]{0,9}");
    private static final Gson GSON = new GsonBuilder().setFieldNamingStrategy(Values::fieldName).create();

    /** The real key order: keys that are 32-bit integers first (numerically), then the others. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = asInt(a);
        Integer ib = asInt(b);
        if (ia != null && ib != null) {
            return ia.compareTo(ib);
        }
        return ia != null ? -1 : ib != null ? 1 : a.compareTo(b);
    };

    private Values() {
    }

    static List<String> split(String path) {
        List<String> parts = new ArrayList<>(Arrays.asList(path.split("/")));
        parts.removeIf(String::isEmpty);
        return parts;
    }

    static Object at(Object node, List<String> path) {
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /** A copy of node with value put at path (copying only the maps on the way); empty maps vanish. */
    static Object put(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        Map<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
                map.put((String) e.getKey(), e.getValue());
            }
        }
        String key = path.get(index);
        putOrRemove(map, key, put(map.get(key), path, index + 1, value));
        return map.isEmpty() ? null : map;
    }

    static Object serialize(Object o) {
        if (o == null || o instanceof String || o instanceof Boolean) {
            return o;
        }
        if (o instanceof Double || o instanceof Float) {
            return ((Number) o).doubleValue();
        }
        if (o instanceof Number) {
            return ((Number) o).longValue();
        }
        if (o instanceof Enum) {
            return ((Enum<?>) o).name();
        }
        if (o instanceof Character) {
            return o.toString();
        }
        if (o.getClass().isArray()) {
            throw new DatabaseException("Serializing Arrays is not supported, please use Lists instead");
        }
        Map<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (o instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (!(e.getKey() instanceof String)) {
                    throw new DatabaseException("Maps with non-string keys are not supported");
                }
                putOrRemove(map, (String) e.getKey(), serialize(e.getValue()));
            }
        } else if (o instanceof Collection) {
            int i = 0;
            for (Object item : (Collection<?>) o) {
                putOrRemove(map, String.valueOf(i++), serialize(item));
            }
        } else {
            serializeBean(o, map);
        }
        return map.isEmpty() ? null : map;
    }

    private static void serializeBean(Object bean, Map<String, Object> map) {
        try {
            for (Method m : bean.getClass().getMethods()) {
                String name = m.getName();
                String property = name.startsWith("get") && name.length() > 3 ? name.substring(3)
                        : name.startsWith("is") && name.length() > 2 ? name.substring(2) : null;
                if (property == null || Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 0
                        || m.getReturnType() == void.class || m.getDeclaringClass() == Object.class
                        || m.isBridge() || m.isAnnotationPresent(Exclude.class)) {
                    continue;
                }
                PropertyName named = m.getAnnotation(PropertyName.class);
                m.setAccessible(true);
                putOrRemove(map, named != null ? named.value() : lowerFirstWord(property), serialize(m.invoke(bean)));
            }
            for (Field f : bean.getClass().getFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())
                        || f.isAnnotationPresent(Exclude.class)) {
                    continue;
                }
                PropertyName named = f.getAnnotation(PropertyName.class);
                putOrRemove(map, named != null ? named.value() : f.getName(), serialize(f.get(bean)));
            }
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not serialize " + bean.getClass().getName(), e);
        }
    }

    /** "LocationID" -> "locationID", "URL" -> "url", as the real library names bean properties. */
    private static String lowerFirstWord(String name) {
        char[] chars = name.toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }

    /** Maps become HashMaps, or ArrayLists when all keys are small non-negative integers. */
    static Object plain(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<?, ?> map = (Map<?, ?>) node;
        int max = -1;
        boolean array = true;
        for (Object key : map.keySet()) {
            Integer i = asInt((String) key);
            if (i == null || i < 0) {
                array = false;
                break;
            }
            max = Math.max(max, i);
        }
        if (array && max < 2 * map.size()) {
            List<Object> list = new ArrayList<>(Collections.nCopies(max + 1, null));
            for (Map.Entry<?, ?> e : map.entrySet()) {
                list.set(asInt((String) e.getKey()), plain(e.getValue()));
            }
            return list;
        }
        Map<String, Object> result = new HashMap<>();
        for (Map.Entry<?, ?> e : map.entrySet()) {
            result.put((String) e.getKey(), plain(e.getValue()));
        }
        return result;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static <T> T convert(Object node, Class<T> type) {
        if (node == null) {
            return null;
        }
        Class<?> target = boxed(type);
        Object value = plain(node);
        if (value instanceof Number && Number.class.isAssignableFrom(target)) {
            Number n = (Number) value;
            // Narrowing here is silent. A long outside int range wraps through intValue(), and
            // short and byte targets are accepted. The real library throws a DatabaseException for
            // an int out of range and does not deserialize to short or byte.
            Object result = target == Integer.class ? Integer.valueOf(n.intValue())
                    : target == Long.class ? Long.valueOf(n.longValue())
                    : target == Double.class ? Double.valueOf(n.doubleValue())
                    : target == Float.class ? Float.valueOf(n.floatValue())
                    : target == Short.class ? Short.valueOf(n.shortValue())
                    : target == Byte.class ? Byte.valueOf(n.byteValue()) : n;
            return (T) result;
        }
        if (target.isInstance(value)) {
            return (T) value;
        }
        if (target.isEnum() && value instanceof String) {
            // A name with no matching constant throws IllegalArgumentException from Enum.valueOf
            // here, where the real library throws a DatabaseException.
            return (T) Enum.valueOf((Class) target, (String) value);
        }
        if (value instanceof Map && !target.isPrimitive() && !target.getName().startsWith("java.")) {
            // Gson writes the fields directly, so setters are never called and unknown keys are
            // dropped silently. The real library calls public setters when a class has them and
            // logs a warning for keys it cannot map.
            return (T) GSON.fromJson(GSON.toJsonTree(value), target);
        }
        throw new DatabaseException("Failed to convert value of type " + value.getClass().getName() + " to " + type.getName());
    }

    private static Class<?> boxed(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        return type == int.class ? Integer.class : type == long.class ? Long.class : type == double.class ? Double.class
                : type == float.class ? Float.class : type == boolean.class ? Boolean.class : type == short.class ? Short.class
                : type == byte.class ? Byte.class : type == char.class ? Character.class : Void.class;
    }

    /** Gson field names for beans: @PropertyName on the field or on its getter/setter, else the field name. */
    private static String fieldName(Field field) {
        PropertyName named = field.getAnnotation(PropertyName.class);
        if (named != null) {
            return named.value();
        }
        String name = field.getName();
        String capitalized = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (Method m : field.getDeclaringClass().getDeclaredMethods()) {
            String mn = m.getName();
            if ((mn.equals(name) || mn.equals("get" + capitalized) || mn.equals("is" + capitalized))
                    && m.isAnnotationPresent(PropertyName.class)) {
                return m.getAnnotation(PropertyName.class).value();
            }
        }
        return name;
    }

    /** Query order of child values: null, false, true, numbers, strings, then objects. */
    static int compareValues(Object a, Object b) {
        int rankA = rank(a);
        int rankB = rank(b);
        if (rankA != rankB) {
            return Integer.compare(rankA, rankB);
        }
        if (rankA == 3) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return rankA == 4 ? ((String) a).compareTo((String) b) : 0;
    }

    private static int rank(Object v) {
        if (v == null) {
            return 0;
        }
        if (v instanceof Boolean) {
            return (Boolean) v ? 2 : 1;
        }
        return v instanceof Number ? 3 : v instanceof String ? 4 : 5;
    }

    static Object load(String file) {
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return fromJson(JsonParser.parseReader(reader));
        } catch (IOException | RuntimeException e) {
            throw new DatabaseException("Cannot load the database file " + file, e);
        }
    }

    private static Object fromJson(JsonElement json) {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        if (json.isJsonPrimitive()) {
            JsonPrimitive p = json.getAsJsonPrimitive();
            if (p.isBoolean()) {
                return p.getAsBoolean();
            }
            if (p.isNumber()) {
                try {
                    return Long.parseLong(p.getAsString());
                } catch (NumberFormatException e) {
                    return p.getAsDouble();
                }
            }
            return p.getAsString();
        }
        Map<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (json.isJsonArray()) {
            int i = 0;
            for (JsonElement item : json.getAsJsonArray()) {
                putOrRemove(map, String.valueOf(i++), fromJson(item));
            }
        } else {
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                putOrRemove(map, e.getKey(), fromJson(e.getValue()));
            }
        }
        return map.isEmpty() ? null : map;
    }

    private static void putOrRemove(Map<String, Object> map, String key, Object value) {
        if (value == null) {
            map.remove(key);
        } else {
            map.put(key, value);
        }
    }

    private static Integer asInt(String key) {
        if (!INT_KEY.matcher(key).matches()) {
            return null;
        }
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
