/*
 * One XML attribute's name and value; two are equal when both match.
 */
package com.bitmovin.vastclient.xml

internal data class XmlAttribute(
    val name: String,
    val value: String,
)
