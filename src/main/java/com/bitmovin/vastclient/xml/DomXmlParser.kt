/*
 * Parses an XML string with the JDK DOM parser and converts the tree into XmlElement values. Blank
 * or malformed input fails with XmlParseException. parse builds the DOM, then parseNode recurses
 * from the document's first child.
 */
package com.bitmovin.vastclient.xml

import java.io.StringReader
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import org.w3c.dom.Node
import org.xml.sax.InputSource

internal class DomXmlParser : XmlParser {
    @Throws(ParserConfigurationException::class)
    override fun parse(xml: String): XmlElement {
        if (xml.isBlank()) throw XmlParseException("Xml document is empty")

        val domFactory = DocumentBuilderFactory.newInstance()
        domFactory.isIgnoringComments = true
        val domBuilder = domFactory.newDocumentBuilder()
        // External entities resolve to nothing, so a document cannot pull in outside resources
        domBuilder.setEntityResolver { _, _ -> InputSource(StringReader("")) }

        // Any parse failure is rethrown as XmlParseException carrying the original message.
        val doc = runCatching { domBuilder.parse(InputSource(StringReader(xml))) }
            .getOrElse { throw XmlParseException(it.message) }

        return parseNode(doc.firstChild)
    }

    private fun parseNode(node: Node): XmlElement {
        val attributes = node.attributesOf()
        var content = ""
        val children = mutableListOf<XmlElement>()

        val text = node.textOf()
        // Text content and children are exclusive: a node whose text comes back empty is parsed
        // through its filtered children instead.
        if (text == "") {
            node.filteredChildNodes().forEach {
                children.add(parseNode(it))
            }
        } else {
            content = text
        }

        return XmlElement(node.nodeName, attributes, content, children)
    }
}
