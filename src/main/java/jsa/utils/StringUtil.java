/*
 * Normalizes a file path into an absolute slash-separated form.
 */
package jsa.utils;

import java.util.LinkedList;

public class StringUtil {

    /**
     * 规范化路径，返回以/开头的路径；..超出根目录时返回null
     * @param path 路径
     * @return 规范化后的路径
     */
    public static String normalizePath(String path) {
        LinkedList<String> parts = new LinkedList<String>();
        // Example: a\b/./c/../d becomes /a/b/d. Empty parts from doubled or trailing slashes are
        // dropped, and an empty path gives /.
        for (String part : path.replace('\\', '/').split("/")) {
            if (part.length() == 0 || part.equals(".")) {
                continue;
            }
            if (part.equals("..")) {
                if (parts.isEmpty()) {
                    return null;
                }
                parts.removeLast();
            } else {
                parts.add(part);
            }
        }
        return "/" + String.join("/", parts);
    }
}
