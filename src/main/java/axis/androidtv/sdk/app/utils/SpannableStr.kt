/*
 * Lets the platform's Linkify find web addresses by marking a throwaway SpannableString with
 * URLSpans, then reads those spans back as plain LinkInfo values, so callers never handle spans.
 */
package axis.androidtv.sdk.app.utils

import android.text.SpannableString
import android.text.style.URLSpan
import android.text.util.Linkify

/**
 * Finds the web addresses in a text, for [LinkifyText].
 */
internal object SpannableStr {

    /** The web addresses in [text], in order, with their character ranges. */
    fun getLinkInfos(text: String): List<LinkInfo> {
        val spannable = SpannableString(text)
        Linkify.addLinks(spannable, Linkify.WEB_URLS)
        // The spans are sorted by start because getSpans promises no order. url is Linkify's
        // normalised address, which may differ from the text in its range, for example by having a
        // scheme added.
        return spannable.getSpans(0, spannable.length, URLSpan::class.java)
            .map { LinkInfo(it.url, spannable.getSpanStart(it), spannable.getSpanEnd(it)) }
            .sortedBy { it.start }
    }
}
