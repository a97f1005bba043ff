package values;

/** A value that app.ui.a's mapper passes on by cast. */
public class FloatValue {
}
