/*
 * Tests small text helpers one behavior at a time. A Markdown table parses only when the
 * registered extension is in the parser, and hutool tree nodes and map entries are fed through
 * consumers. Exceptions and nested lists are formatted, log arguments are laid out with the
 * caller's position, and a negated range node is matched against characters.
 */
package libs

import app.errors.ExceptionFormatter
import app.log.ListFormatter
import app.log.LogUtil
import app.pattern.AnyChar
import app.pattern.CharNode
import app.pattern.NegatedRange
import text.Input
import app.markdown.ExtensionRegistrar
import app.tree.NodeCollector
import app.tree.SwitchingConsumer
import cn.hutool.core.lang.tree.Tree
import cn.hutool.core.lang.tree.TreeNode
import cn.hutool.core.lang.tree.TreeUtil
import org.commonmark.ext.gfm.tables.TableBlock
import org.commonmark.ext.gfm.tables.TableCell
import org.commonmark.parser.Parser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.IOException
import java.util.function.Consumer

class TextPiecesTest {
    @Test
    fun markdownTableIsParsedThroughTheRegisteredExtension() {
        val parser = Parser.builder().extensions(listOf(ExtensionRegistrar())).build()
        // The second line sets column alignment: ":--" for left, "--:" for right.
        val table = parser.parse("| a | b |\n|:--|--:|\n| 1 | 2 |\n").firstChild
        assertTrue(table is TableBlock)
        // Table block, then head, then row, then the first cell.
        val header = table.firstChild.firstChild.firstChild as TableCell
        assertEquals(TableCell.Alignment.LEFT, header.alignment)
        // Without the extension, the same pipe text does not become a table.
        assertTrue(Parser.builder().build().parse("| a | b |\n|---|---|\n").firstChild !is TableBlock)
    }

    @Test
    fun treeConsumersWalkCopyAndFillMaps() {
        // Node 2's parent is 1 and node 1's parent is the root id "0", so roots holds one tree
        // with one child.
        val roots = TreeUtil.build(listOf(TreeNode("1", "0", "root", 1), TreeNode("2", "1", "leaf", 2)), "0")
        val seen = ArrayList<String>()
        // With 0, the wrapped consumer sees the root first and then its child.
        SwitchingConsumer(Consumer<Tree<String>> { seen.add(it.id) }, 0).accept(roots[0])
        assertEquals(listOf("1", "2"), seen)
        val copies = ArrayList<Tree<String>>()
        NodeCollector(copies).accept(roots[0])
        assertEquals("root", copies[0].name)
        // The copy keeps the name but is a different object.
        assertNotSame(roots[0], copies[0])
        val map = HashMap<String, Int>()
        // With 1 and a map, accepting an entry puts its key and value into the map.
        SwitchingConsumer(map, 1).accept(java.util.AbstractMap.SimpleEntry("k", 7))
        assertEquals(mapOf("k" to 7), map)
    }

    @Test
    fun errorAndListFormats() {
        // The cause is formatted, not the wrapping exception: simple class name, ": ", then its
        // message.
        assertEquals("IOException: disk full",
            ExceptionFormatter.formatThrowable(RuntimeException("outer", IOException("disk full"))))
        // A null message still leaves ": " after the class name.
        assertEquals("IllegalStateException: ", ExceptionFormatter.formatThrowable(IllegalStateException()))
        assertEquals("list is null", ListFormatter.listToString(null))
        assertEquals("list is empty", ListFormatter.listToString(emptyList<Any>()))
        // A nested list is written in place, in its own braces, inside the outer list's braces.
        assertEquals("\n{\n 1 ,\n \n{\n 2 ,\n }}", ListFormatter.listToString(listOf(1, listOf(2))))
    }

    @Test
    fun logArgumentFormatAndCallerLookup() {
        val text = LogUtil.formatArgs("a", 1)
        // The caller's file and line come first, read from the stack, so only the prefix is
        // checked.
        assertTrue(text, text.startsWith("  (TextPiecesTest.kt:"))
        // Next come the method name and each argument, as params【i】 = value.
        assertTrue(text, text.endsWith(" #logArgumentFormatAndCallerLookup：\n {  params【0】 = a , params【1】 = 1  }"))
        // The caller is at 0, the logger at 1 and 2, another class at 3, and the logger again at
        // 4.
        val frames = arrayOf("x.A", "app.log.LogUtil", "app.log.LogUtil", "x.B", "app.log.LogUtil")
            .map { StackTraceElement(it, "m", null, 1) }.toTypedArray()
        // 3 is the first frame after the leading run of the given class; a class that never
        // appears gives -1.
        assertEquals(3, LogUtil.findCallerIndex(frames, LogUtil::class.java))
        assertEquals(-1, LogUtil.findCallerIndex(frames, String::class.java))
    }

    @Test
    fun negatedRangeAcceptsOnlyInRangeCharactersItsTermRejects() {
        val notChar = NegatedRange(CharNode(), Input())
        // "m" lies in a..z and the plain node does not match it, so the negation holds; "A" is
        // outside the range and fails.
        assertTrue(notChar.matches('m'.code, 'a'.code, 'z'.code))
        assertTrue(!notChar.matches('A'.code, 'a'.code, 'z'.code))
        val notAny = NegatedRange(AnyChar(CharNode()), Input())
        // AnyChar matches every character, so its negation matches none.
        assertTrue(!notAny.matches('m'.code, 'a'.code, 'z'.code))
        // Printed as "~" followed by the wrapped term.
        assertEquals("~.", notAny.toString())
    }
}
