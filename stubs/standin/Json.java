/*
 * Stand-in server part: a small JSON reader and writer, so that the server needs nothing beyond the
 * JDK. Objects are LinkedHashMaps, arrays ArrayLists, numbers Long or Double.
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Json {

	private final String text;
	private int pos;

	private Json(String text) {
		this.text = text;
	}

	public static Object parse(String text) {
		Json json = new Json(text);
		Object value = json.value();
		json.space();
		if (json.pos != text.length()) {
			throw json.error();
		}
		return value;
	}

	public static String write(Object value) {
		StringBuilder out = new StringBuilder();
		write(value, out);
		return out.toString();
	}

	private static void write(Object value, StringBuilder out) {
		if (value == null) {
			out.append("null");
		} else if (value instanceof Map) {
			out.append('{');
			boolean first = true;
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
				if (!first) out.append(',');
				first = false;
				quote(String.valueOf(e.getKey()), out);
				out.append(':');
				write(e.getValue(), out);
			}
			out.append('}');
		} else if (value instanceof List) {
			out.append('[');
			boolean first = true;
			for (Object item : (List<?>) value) {
				if (!first) out.append(',');
				first = false;
				write(item, out);
			}
			out.append(']');
		} else if (value instanceof Double || value instanceof Float) {
			double d = ((Number) value).doubleValue();
			out.append(d == Math.rint(d) && Math.abs(d) < 1e15 ? String.valueOf((long) d) : String.valueOf(d));
		} else if (value instanceof Number || value instanceof Boolean) {
			out.append(value);
		} else {
			quote(value.toString(), out);
		}
	}

	private static void quote(String s, StringBuilder out) {
		out.append('"');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '"': out.append("\\\""); break;
				case '\\': out.append("\\\\"); break;
				case '\n': out.append("\\n"); break;
				case '\r': out.append("\\r"); break;
				case '\t': out.append("\\t"); break;
				default:
					if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
					else out.append(c);
			}
		}
		out.append('"');
	}

	private RuntimeException error() {
		return new IllegalArgumentException("bad JSON at " + pos);
	}

	/**
	 * Character.isWhitespace accepts more than JSON's four whitespace characters (space, tab, line
	 * feed, carriage return), for example a form feed.
	 */
	private void space() {
		while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++;
	}

	private Object value() {
		space();
		if (pos >= text.length()) throw error();
		char c = text.charAt(pos);
		if (c == '{') {
			pos++;
			Map<String, Object> map = new LinkedHashMap<>();
			space();
			if (text.charAt(pos) == '}') { pos++; return map; }
			while (true) {
				space();
				String key = string();
				space();
				if (text.charAt(pos++) != ':') throw error();
				map.put(key, value());
				space();
				char next = text.charAt(pos++);
				if (next == '}') return map;
				if (next != ',') throw error();
			}
		}
		if (c == '[') {
			pos++;
			List<Object> list = new ArrayList<>();
			space();
			if (text.charAt(pos) == ']') { pos++; return list; }
			while (true) {
				list.add(value());
				space();
				char next = text.charAt(pos++);
				if (next == ']') return list;
				if (next != ',') throw error();
			}
		}
		if (c == '"') return string();
		if (text.startsWith("true", pos)) { pos += 4; return Boolean.TRUE; }
		if (text.startsWith("false", pos)) { pos += 5; return Boolean.FALSE; }
		if (text.startsWith("null", pos)) { pos += 4; return null; }
		// Any run of + - digits . e E is taken, so a leading +, such as +1, is read as a number,
		// which JSON does not allow.
		int start = pos;
		while (pos < text.length() && "+-0123456789.eE".indexOf(text.charAt(pos)) >= 0) pos++;
		String number = text.substring(start, pos);
		if (number.isEmpty()) throw error();
		if (number.matches("-?\\d+")) return Long.parseLong(number);
		return Double.parseDouble(number);
	}

	private String string() {
		if (text.charAt(pos++) != '"') throw error();
		StringBuilder out = new StringBuilder();
		while (true) {
			char c = text.charAt(pos++);
			if (c == '"') return out.toString();
			if (c != '\\') { out.append(c); continue; }
			char e = text.charAt(pos++);
			// An escape letter outside JSON's set, such as \q, keeps the bare letter rather than
			// being rejected.
			switch (e) {
				case 'n': out.append('\n'); break;
				case 'r': out.append('\r'); break;
				case 't': out.append('\t'); break;
				case 'b': out.append('\b'); break;
				case 'f': out.append('\f'); break;
				case 'u': out.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16)); pos += 4; break;
				default: out.append(e);
			}
		}
	}
}
