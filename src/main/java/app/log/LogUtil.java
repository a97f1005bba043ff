/*
 * Debug logging gated by ENABLED, which starts false. formatArgs labels each argument with its
 * position and renders it by type. It adds the calling frame's file, line and method, found from
 * the current stack trace, and pretty-prints text that parses as JSON. log checks the flag,
 * formats the arguments, looks up the level in LogLevelMap at logLevel - 1 and handles text over
 * 4000 characters in slices. Errors raised on the way are caught and printed.
 */
package app.log;

import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import androidx.camera.core.impl.utils.c_2;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LogUtil {

    /**
     * Shared across threads; log reads it before formatting and again before each level lookup, so
     * setting it false mid-call stops the later lookups.
     */
    public static final AtomicBoolean ENABLED = new AtomicBoolean(false);

    public static String formatArgs(Object... args) {
        StringBuilder sb = new StringBuilder();
        // Braces wrap only two or more arguments. The argument part of formatArgs("a", 5) is " {
        // params【0】 = a , params【1】 = 5  }", while formatArgs("a") gives just "params【0】 = a".
        if (args.length > 1) {
            sb.append(" {  ");
        }
        int i = 0;
        for (Object arg : args) {
            String item;
            sb.append("params【")
                    .append(i)
                    .append("】")
                    .append(" = ");
            if (arg instanceof String) {
                item = (String) arg;
            } else if (arg instanceof Throwable) {
                Throwable throwable = (Throwable) arg;
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                throwable.printStackTrace(pw); // 将堆栈跟踪写入 PrintWriter

                Throwable cause = throwable.getCause();
                while (cause != null) {
                    cause.printStackTrace(pw); // 同样打印原因的堆栈跟踪
                    cause = cause.getCause();
                }

                item = sw.toString();
                pw.close();
            } else if (arg instanceof List) {
                List<?> list = (List<?>) arg;
                // Lists go to ListFormatter, which also expands nested lists.
                item = ListFormatter.listToString(list);
            }
            else if (arg instanceof Map) {
                Map<?,?> map = (Map<?,?>) arg;
                if (map == null) {
                    item = "map is null";
                } else if (map.isEmpty()) {
                    item = "map is empty";
                } else {
                    // Example: a map holding key a with value 1 gives "\n{\n\t\ta : 1\n}", because
                    // one tab follows the opening brace and each entry starts with another.
                    StringBuilder mSb = new StringBuilder();
                    mSb.append("\n");
                    mSb.append("{");
                    mSb.append("\n");
                    mSb.append("\t");
                    for (Map.Entry<?, ?> entry : map.entrySet()) {
                        mSb.append(String.format("\t%1$s : %2$s"
                                , String.valueOf(entry.getKey())
                                , String.valueOf(entry.getValue())));
                        mSb.append("\n");
                    }
                    mSb.append("}");
                    item = mSb.toString();
                }
            } else if (arg instanceof MotionEvent) {
                MotionEvent ev = (MotionEvent) arg;
                final int action = ev.getAction();
                // The raw action is matched here without masking, so only codes whose
                // pointer-index bits are zero match these names; other codes fall to the default
                // branch.
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        item = "ACTION_DOWN";
                        break;
                    case MotionEvent.ACTION_UP:
                        item = "ACTION_UP";
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        item = "ACTION_CANCEL";
                        break;
                    case MotionEvent.ACTION_OUTSIDE:
                        item = "ACTION_OUTSIDE";
                        break;
                    case MotionEvent.ACTION_MOVE:
                        item = "ACTION_MOVE";
                        break;
                    case MotionEvent.ACTION_HOVER_MOVE:
                        item = "ACTION_HOVER_MOVE";
                        break;
                    case MotionEvent.ACTION_SCROLL:
                        item = "ACTION_SCROLL";
                        break;
                    case MotionEvent.ACTION_HOVER_ENTER:
                        item = "ACTION_HOVER_ENTER";
                        break;
                    case MotionEvent.ACTION_HOVER_EXIT:
                        item = "ACTION_HOVER_EXIT";
                        break;
                    case MotionEvent.ACTION_BUTTON_PRESS:
                        item = "ACTION_BUTTON_PRESS";
                        break;
                    case MotionEvent.ACTION_BUTTON_RELEASE:
                        item = "ACTION_BUTTON_RELEASE";
                        break;
                    default:
                        // Example: action 0x0105 gives index (0x0105 & 0xff00) >> 8 = 1 and masked
                        // code 5, ACTION_POINTER_DOWN, so index 1 is passed to c_2.c between the
                        // two text parts.
                        final int index = (action & MotionEvent.ACTION_POINTER_INDEX_MASK)
                                >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                        switch (action & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_POINTER_DOWN:
                                // 支持多指事件
                                item = c_2.c("ACTION_POINTER_DOWN(", index, ")");
                                break;
                            case MotionEvent.ACTION_POINTER_UP:
                                item = c_2.c("ACTION_POINTER_UP(", index, ")");
                                break;
                            default:
                                // Any other code is shown as its raw decimal value.
                                item = Integer.toString(action);
                        }
                }
            }
            else {
                item = String.valueOf(arg);
            }
            sb.append(item);
            // The separator goes between items only, never after the last one.
            if (i < args.length - 1) {
                sb.append(" , ");
            }
            i++;
        }
        if (args.length > 1) {
            sb.append("  }");
        }
        String args1 = sb.toString();

        String className = "unknown";
        String methodName = "unknown";
        int lineNumber = -1;

        // 获取堆栈信息
        StackTraceElement[] stackTraces = Thread.currentThread().getStackTrace();
        StackTraceElement targetStackTrace = null;
        // The search tries LogUtil first, then java.util.logging.Logger, then android.util.Log;
        // the first class with a matching frame wins.
        int toLogIndex = findCallerIndex(stackTraces, LogUtil.class);
        if (toLogIndex == -1) {
            toLogIndex = findCallerIndex(stackTraces, Logger.class);
            if (toLogIndex == -1) {
                toLogIndex = findCallerIndex(stackTraces, Log.class);
            }
        }

        // 存在堆栈索引
        if (toLogIndex != -1) {
            targetStackTrace = stackTraces[toLogIndex];
        }

        if (targetStackTrace != null) {
            // getFileName gives the source file name, so the prefix reads like "Foo.java:42"; it
            // is null when the frame has no file information, and "null" is then printed.
            className = targetStackTrace.getFileName();
            methodName = targetStackTrace.getMethodName();
            lineNumber = targetStackTrace.getLineNumber();
        }
        StringBuilder result = new StringBuilder();
        // This is only empty when no arguments were passed, since every argument adds at least its
        // label.
        if (TextUtils.isEmpty(args1)) {
            args1 = "json为空";
        } else {
            try {
                // A single argument's own text is checked for JSON, without its label.
                String json = args.length == 1 ? String.valueOf(args[0]) : args1;
                // With several arguments the text starts with " {  ", so only a single argument
                // can be recognized as JSON. A parse failure lands in the empty catch and leaves
                // the labelled text as it was.
                if (json.startsWith("{")) {
                    JSONObject jsonObject = new JSONObject(json);
                    String message = jsonObject.toString(2); // 格式化
                    args1 = "\n================JSON================\n" + message +
                            "\n================JSON================\n";
                } else if (json.startsWith("[")) {
                    JSONArray jsonArray = new JSONArray(json);
                    // Arrays are indented by 4 spaces, objects by 2.
                    String message = jsonArray.toString(4); // 格式化
                    args1 = "\n================JSONARRAY================\n" + message +
                            "\n================JSONARRAY================\n";
                }
            } catch (JSONException e) {
            }
        }


        // The final layout is "  (Foo.java:42) #method：", then a newline and the text; when no
        // caller is found it reads "  (unknown:-1) #unknown：".
        result.append("  (")
                .append(className)
                .append(":")
                .append(lineNumber)
                .append(") #")
                .append(methodName)
                .append("：")
                .append('\n')
                .append(args1);

        return result.toString();
    }

    /**
     * Returns the frame just after the first contiguous run of frames whose class name equals
     * clazz.getName() exactly, or -1 when none match. Example: frames getStackTrace,
     * LogUtil.formatArgs, LogUtil.log, Main.run give a run at 1 and 2, so 3 is returned. Frames of
     * nested classes have different names and end the run.
     */
    public static int findCallerIndex(StackTraceElement[] stackTraces, Class<?> clazz) {
        int toLogIndex = -1;

        for (int i = 0; i < stackTraces.length; i++) {
            if (TextUtils.equals(stackTraces[i].getClassName(), clazz.getName())) {
                toLogIndex = i;
            } else if (toLogIndex > -1) {
                break;
            }
        }
        if (toLogIndex != -1) {
            toLogIndex++;
        }
        // If the run reaches the last frame, the index is clamped to that frame instead of going
        // past the array.
        if (toLogIndex >= stackTraces.length) {
            toLogIndex = stackTraces.length - 1;
        }
        return toLogIndex;
    }

    /** Logs a message with its error at the highest level (5). */
    public static void error(String message, Throwable error) {
        log(5, message, error);
    }

    public static void log(int logLevel, Object... args) {
        // When disabled, nothing is formatted, so a call costs only building its argument array.
        if (!ENABLED.get()) {
            return;
        }
        // Failures while formatting or looking up the level, including those thrown by an
        // argument's toString, are printed here and never reach the caller.
        try {
            // 格式化参数
            String formatArgs = formatArgs(args);
            String message = formatArgs;

            // 处理长日志情况
            if (message.length() > 4000L) {
                for (; message.length() > 4000; ) {
                    String msg1 = message.substring(0, 4000);
                    message = message.replace(msg1, "");
                    if (ENABLED.get()) {
                        // 查找日志级别对应的序号
                        int[] levels = LogLevelMap.levelOrdinals;
                        if (logLevel == 0) {
                            // logLevel 0 throws a NullPointerException here, which the catch below
                            // prints; a level above the table size throws
                            // ArrayIndexOutOfBoundsException, which ends up there too.
                            throw null;
                        }
                        // Levels map by position: logLevel 5 reads levels[4].
                        int level = levels[logLevel - 1];
                    }
                }
                if (ENABLED.get()) {
                    int[] levels = LogLevelMap.levelOrdinals;
                    if (logLevel == 0) {
                        throw null;
                    }
                    int level = levels[logLevel - 1];
                }
            } else {

                // 正常日志处理
                if (ENABLED.get()) {
                    int[] levels = LogLevelMap.levelOrdinals;
                    if (logLevel == 0) {
                        throw null;
                    }
                    int level = levels[logLevel - 1];
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

}
