// Small JSON/map/date helpers for the LM API stand-in (LmApiServer).
package com.syletro.stubs.lmapi;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Json {
    private static final JsonAdapter<Object> ADAPTER = new Moshi.Builder().build().adapter(Object.class);
    private static final DateTimeFormatter FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");

    private Json() {
    }

    /** Parses JSON into LinkedHashMap/ArrayList, with whole numbers as Long. */
    static Object parse(String s) throws java.io.IOException {
        return s == null || s.isBlank() ? null : norm(ADAPTER.fromJson(s));
    }

    static String write(Object o) {
        return ADAPTER.toJson(o);
    }

    @SuppressWarnings("unchecked")
    private static Object norm(Object o) {
        if (o instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            ((Map<String, Object>) o).forEach((k, v) -> m.put(k, norm(v)));
            return m;
        }
        if (o instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object v : (List<Object>) o) l.add(norm(v));
            return l;
        }
        if (o instanceof Double d && d == Math.rint(d) && !d.isInfinite() && Math.abs(d) < 1e15) return d.longValue();
        return o;
    }

    /** A map from alternating keys and values; null values are left out. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) {
        return o == null ? new ArrayList<>() : (List<Object>) o;
    }

    static Long num(Object o) {
        if (o == null) return null;
        if (o instanceof Number n) return n.longValue();
        String s = o.toString().trim();
        return s.isEmpty() ? null : (long) Double.parseDouble(s);
    }

    static String str(Object o) {
        return o == null ? null : o.toString();
    }

    static String fmt(Instant t) {
        return t == null ? null : FMT.format(t.atOffset(ZoneOffset.UTC));
    }

    /** ISO-8601 with offset; a '+' turned into a space by query decoding is put back. */
    static Instant date(Object o) {
        if (o == null || o.toString().isBlank()) return null;
        return OffsetDateTime.parse(o.toString().trim().replace(' ', '+')).toInstant();
    }
}
