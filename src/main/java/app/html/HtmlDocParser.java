/*
 * Turns an HTML string into a jsoup Document. It runs a b_2 over a StringReader of the input,
 * calls e(), then closes the reader held in its a_2 and nulls the fields involved. It returns the
 * Document kept in field d.
 */
package app.html;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import org.jsoup.nodes.Document;
import org.jsoup.parser.a_2;
import org.jsoup.parser.b_2;
import org.jsoup.parser.e_2;

public final class HtmlDocParser {

    /**
     * 解析HTML为文档对象
     * @param html 待解析内容
     * @return 解析出的文档对象
     */
    public static Document parseHtml(String html) {
        /// 利用内部解析工具解析
        b_2 treeBuilder = new b_2();
        treeBuilder.r(new StringReader(html), "", new e_2(treeBuilder));
        treeBuilder.e();

        /// 解析完成后释放读取器及中间状态
        a_2 characterReader = treeBuilder.b;
        Reader input = characterReader.b;
        if (input != null) {
            try {
                input.close();
            } catch (IOException ignored) {
            } finally {
                // An IOException from close is swallowed, and the three a_2 fields are cleared in
                // finally, so they are dropped even when close fails.
                characterReader.b = null;
                characterReader.a = null;
                characterReader.h = null;
            }
        }
        treeBuilder.b = null;
        treeBuilder.c = null;
        treeBuilder.e = null;
        return treeBuilder.d;
    }

}
