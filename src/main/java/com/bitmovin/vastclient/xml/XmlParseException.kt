/*
 * Unchecked exception the DOM parser throws for blank or unparseable XML.
 */
package com.bitmovin.vastclient.xml

internal class XmlParseException(message: String?) : RuntimeException(message)
