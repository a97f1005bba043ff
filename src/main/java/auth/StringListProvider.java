package auth;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * An interface for objects that provide a list of strings.
 */

public interface StringListProvider {
    /**
     * May return null. Callers must handle that as well as an empty list.
     */
    @Nullable
    List<String> getItems();
}
