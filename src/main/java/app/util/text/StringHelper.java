/*
 * Null-aware string comparison plus small helpers for searching, cutting, parsing and decoding
 * strings.
 */
package app.util.text;

public class StringHelper {

    /**
     * Two nulls count as equal; a null left never equals a non-null right; otherwise String.equals
     * decides.
     */
    public static boolean equalsSafe(String left, String right) {
        if (left == null) {
            return right == null;
        }
        return left.equals(right);
    }

    public static boolean notEqualsSafe(String left, String right) {
        if (left == null) {
            return right != null;
        }
        return !left.equals(right);
    }

    public static boolean containsText(String text, String other) {
        return text.contains(other);
    }

    public static boolean isEmptyOrNull(String text) {
        return text == null || text.isEmpty();
    }

    public static String replaceText(String text, String oldText, String newText) {
        return text.replace(oldText, newText);
    }

    public static String substringBetween(String src, String head, String tail, boolean includeDelimiters) {
        final int headPos = src.indexOf(head);
        // A missing head or a missing tail both yield the empty string, never null.
        if (headPos == -1) {
            return "";
        }

        // Searching for the tail only after the whole head lets head and tail be the same
        // delimiter, such as a quote mark.
        final int tailPos = src.indexOf(tail, headPos + head.length());
        if (tailPos == -1) {
            return "";
        }

        if (includeDelimiters) {
            // substringRange takes an inclusive end, hence the minus one: for src a[bc]d with head
            // [ and tail ], headPos 1 and tailPos 4 give [bc], or bc without delimiters.
            return substringRange(src, headPos, tailPos + tail.length() - 1);
        }

        return substringRange(src, headPos + head.length(), tailPos - 1);
    }

    /**
     * 截取一个链接的前 n 个字符
     *
     * @param link 链接
     * @param lens 要取的字符个数
     *
     * @return 截取后的结果
     */
    public static String truncate(String link, int lens) {
        if ("".equals(link) || lens <= 0) {
            return "";
        }

        // A lens above the length returns the link whole, so truncate("abc", 5) gives abc and
        // truncate("abc", 2) gives ab.
        if (lens > link.length()) {
            return link;
        }

        return link.substring(0, lens);
    }

    /**
     * The end index is inclusive: from 1 to 3 returns three characters, and to equal to from minus
     * one returns the empty string.
     */
    public static String substringRange(String src, int from, int to) {
        return src.substring(from, to + 1);
    }
    
    public static long parseLong(String src, int radix) {
        return Long.parseLong(src, radix);
    }

    public static boolean matchesPattern(String content, String pattern) {
        return content.matches(pattern);
    }    
    /**
     * The named charset is tried first, and any exception from it falls through to decoding with
     * the platform default.
     */
    public static String bytesToString(byte[] bytes, String code) {
        try {
            return new String(bytes, code);   
        }
        catch(Exception e) {
            // 编码不可用时退回默认编码
        }
        
        return new String(bytes); 
    }    
}
