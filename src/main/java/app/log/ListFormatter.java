/*
 * Turns a list into multi-line text; for example, [1, 2] becomes "\n{\n 1 ,\n 2 ,\n }". Nested
 * lists are rendered by a recursive call and inserted with no separator after them, while null and
 * empty lists get fixed messages.
 */
package app.log;

import java.util.List;

public final class ListFormatter {

    public static String listToString(List list) {

        if (list == null) {
            return "list is null";
        }
        if (list.isEmpty()) {
            return "list is empty";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("\n");

        sb.append("{");
        sb.append("\n");
        sb.append(" ");
        for (Object item : list) {
            if (item instanceof List) {
                sb.append(listToString(((List<?>) item)));
            } else {
                sb.append(String.valueOf(item));
                sb.append(" ");
                sb.append(",");
                sb.append("\n");
                sb.append(" ");
            }
        }
        sb.append("}");
        return sb.toString();
    }
}
