/*
 * Names seventeen command codes: _values lists the codes 1 to 17 and commandName maps each to its
 * text, while apply lists a database's attached databases and putColumn is a map helper; the
 * methods share no state.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;

public final class BookSourceCommand implements Function {
    /**
     * Stores the column under name, then returns a new empty set whose capacity hint has no link
     * to the map.
     */
    public static HashSet putColumn(HashMap map, String name, TableInfo.Column column, int capacity) {
        map.put(name, column);
        return new HashSet<>(capacity);
    }

    public static int[] _values() {
        int[] values = new int[17];
        // Fills codes starting at 1, so values[0] is 1 and values[16] is 17, matching
        // commandName's cases.
        for (int i = 0; i < values.length; i++) values[i] = i + 1;
        return values;
    }

    public static String commandName(int command) {
        switch (command) {
            case 1:
                return "SaveBookSource";
            case 2:
                return "SaveBookSources";
            case 3:
                return "DeleteBookSources";
            case 4:
                return "GetBookSource";
            case 5:
                return "GetBookSources";
            case 6:
                return "SaveRssSource";
            case 7:
                return "SaveRssSources";
            case 8:
                return "DeleteRssSources";
            case 9:
                return "GetRssSource";
            case 10:
                return "GetRssSources";
            case 11:
                return "SaveBook";
            case 12:
                return "GetBookshelf";
            case 13:
                return "RefreshToc";
            case 14:
                return "GetChapterList";
            case 15:
                return "GetBookContent";
            case 16:
                return "GetBookCover";
            case 17:
                return "SaveBookProgress";
            // Any other code, including 0, throws NullPointerException because null is thrown.
            default:
                throw null;
        }
    }

    /**
     * Returns the attached-database list as the driver reports it.
     */
    @Override
    public Object apply(Object db) {
        return ((SupportSQLiteDatabase) db).getAttachedDbs();
    }
}
