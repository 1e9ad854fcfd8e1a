package app.epub;

import dom.DomUtil;

import java.util.ArrayList;

import logging.Log;
import logging.Logs;

import nl.siegmann.epublib.domain.Author;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import text.TextUtil;

public final class AuthorParser extends com.tp.ads.c_2 {

    public static final Log LOG = Logs.getLogger(AuthorParser.class);

    /**
     * Parses the authors found in the given Dublin Core tag of the metadata element,
     * reading each author's role from the OPF namespace.
     *
     * @param tagName         the Dublin Core tag name
     * @param metadataElement the element to search
     * @return the authors parsed from the input; blank entries are skipped.
     */
    public static ArrayList parseAuthors(String tagName, Element metadataElement) {
        // Only elements in the Dublin Core namespace match, so a tag of the same name in another
        // namespace is ignored.
        NodeList elements = metadataElement.getElementsByTagNameNS("http://purl.org/dc/elements/1.1/", tagName);
        ArrayList authors = new ArrayList<>(elements.getLength());
        for (int i = 0; i < elements.getLength(); i++) {
            Element authorElement = (Element) elements.item(i);
            Author author = createAuthor(DomUtil.getTextContent(authorElement));
            if (author != null) {
                // The role comes from the OPF namespace. It is the empty string when the attribute
                // is absent.
                author.setRole(authorElement.getAttributeNS("http://www.idpf.org/2007/opf", "role"));
                authors.add(author);
            }
        }
        return authors;
    }

    /**
     * Creates an author from a name string; the last space-separated token is taken as the last name.
     * Returns null for a blank string.
     */
    private static Author createAuthor(String authorString) {
		if (TextUtil.isBlank(authorString)) {
			return null;
		}
		// The split is at the last space, so "A B C" gives first name "A B" and last name "C".
		int spacePos = authorString.lastIndexOf(' ');
		// A name without a space goes to the one-argument constructor.
		if (spacePos < 0) {
			return new Author(authorString);
		}
		return new Author(authorString.substring(0, spacePos), authorString.substring(spacePos + 1));
	}

}
