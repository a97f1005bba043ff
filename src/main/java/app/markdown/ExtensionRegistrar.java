package app.markdown;

import app.extension.Extension;
import app.parser.ParserBuilder;
import app.parser.ParserExtension;
import app.table.TableParser;

/**
 * 扩展实现
 */

public class ExtensionRegistrar implements ParserExtension, Extension {

    @Override
    public void register(ParserBuilder extensions) {
        // Registers the table block parser factory in the builder's block parser list.
        TableParser.Factory inlineMathExtension = new TableParser.Factory();
        extensions.blockParsers.add(inlineMathExtension);
    }
}
