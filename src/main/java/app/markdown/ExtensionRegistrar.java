/*
 * CommonMark parser extension that registers the GFM table block parser factory on a builder, so
 * parsers built from it recognise tables.
 */
package app.markdown;

import org.commonmark.ext.gfm.tables.internal.TableBlockParser;
import org.commonmark.parser.Parser;

/**
 * 扩展实现
 */

public class ExtensionRegistrar implements Parser.ParserExtension {

    @Override
    public void extend(Parser.Builder builder) {
        TableBlockParser.Factory tableParserFactory = new TableBlockParser.Factory();
        builder.customBlockParserFactory(tableParserFactory);
    }
}
