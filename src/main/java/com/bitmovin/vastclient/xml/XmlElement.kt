/*
 * Immutable parsed XML node with name, attributes, text and children.
 */
package com.bitmovin.vastclient.xml

internal data class XmlElement(
    val name: String,
    val attributes: Set<XmlAttribute>,
    val content: String,
    val children: List<XmlElement>
) {
    /**
     * For example, "x:Ad" yields "Ad"; a name without a colon is unchanged.
     */
    val localName = name.split(":").last()

}
