/*
 * Renders an exception as "name: message" for its deepest cause. formatThrowable follows getCause
 * links, stops at null or at a throwable already seen, and formats the last one found; transform
 * always returns null. Example: a RuntimeException caused by an exception with message "disk full"
 * gives that cause's name from ClassNames.nameOf, then ": disk full".
 */
package app.errors;

import format.MessageTransformer;

import java.util.ArrayList;

import reflect.ClassNames;

public final class ExceptionFormatter implements MessageTransformer {

    public static final ExceptionFormatter instance = new ExceptionFormatter();

    @Override
    public String transform(String message, String compressedMessage) {

        return null;
    }

    public static String formatThrowable(Exception e) {
        Throwable t = e;

        // 收集异常的原因链，遇到重复的异常即停止
        ArrayList<Throwable> throwableList = new ArrayList<>();
        Throwable throwable = e;
        // contains relies on Throwable's equals, which is identity, so a cause chain that loops
        // back stops instead of cycling forever.
        while (throwable != null && !throwableList.contains(throwable)) {
            throwableList.add(throwable);
            throwable = throwable.getCause();
        }

        // 获取最后一个元素，如果不为空
        Throwable last = null;
        if (!throwableList.isEmpty()) {
            last = throwableList.get(throwableList.size() - 1);
        }

        if (last != null) {
            t = last;
        }

        String name = ClassNames.nameOf(t.getClass());
        String message = t.getMessage();

        StringBuilder sb = new StringBuilder(name).append(": ");
        // A null message yields the name followed by ": " and nothing else.
        if (message == null) {
            message = "";
        }

        sb.append(message);
        return sb.toString();
    }

}
