package app.common.text.util;

public final class StringHelper {

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String appendToString(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }
}
