/*
 * DOM helpers that collect a node's attributes and children into Kotlin collections and extract
 * its text, skipping text nodes that are only whitespace.
 */
package com.bitmovin.vastclient.xml

import org.w3c.dom.Node

internal fun Node.attributesOf(): Set<XmlAttribute> {
    if (!hasAttributes()) return emptySet()

    val attributes = LinkedHashSet<XmlAttribute>()
    for (i in 0 until this.attributes.length) {
        attributes.add(
            XmlAttribute(
                this.attributes.item(i).nodeName,
                this.attributes.item(i).nodeValue
            )
        )
    }
    return attributes
}

/**
 * Text is returned only when the node has exactly one non-whitespace child and it is text or
 * CDATA; with zero or several children the result is empty. For example, a node holding " x "
 * yields "x".
 */
internal fun Node.textOf(): String =
    filteredChildNodes().singleOrNull()?.run {
        if (nodeType == Node.TEXT_NODE || nodeType == Node.CDATA_SECTION_NODE) this@textOf.textContent.trim()
        else ""
    } ?: ""

internal fun Node.filteredChildNodes(): List<Node> {
    val children = mutableListOf<Node>()
    for (i in 0 until childNodes.length) {
        val item = childNodes.item(i)
        val isWhitespace = item.nodeType == Node.TEXT_NODE && item.nodeValue.isNullOrBlank()
        if (!isWhitespace) {
            children.add(item)
        }
    }
    return children
}
