/*
 * Builds an HTTP User-Agent string immutably: each product or comment call copies the element
 * list, appends one part and returns a new instance, leaving the original unchanged. toString
 * renders the main name/version token followed by every appended part, space-separated, in the
 * order added.
 */
package uk.co.quarator.httpclient.useragent;

import android.os.Build;

import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class UserAgent {

    public static final String CLIENT_NAME = "HTTPClient";
    /**
     * Android device text built from Build fields when the class loads; the code here never adds
     * it to a user agent.
     */
    public static final String BUILD_INFO = "Linux; Android "
            + Build.VERSION.RELEASE
            + "; " + Build.MODEL
            + " Build/" + Build.DISPLAY;

    private final CopyOnWriteArrayList<String> elements;
    private final String agentName;
    private final String versionNumber;


    public UserAgent(final String agentName, final String versionNumber) {
        this(agentName, versionNumber, new CopyOnWriteArrayList<String>());
    }

    public UserAgent(final UserAgent other) {
        this(other.agentName, other.versionNumber, new CopyOnWriteArrayList<String>(other.elements));
    }

    public UserAgent comment(String comment) {
        // Example: "usb" is stored as "(usb)", while "(usb)" is stored unchanged.
        return new UserAgent(agentName, versionNumber, addNewElements(wrappedComment(comment)));
    }

    public UserAgent product(String agentName, String versionNumber) {
        // The parameters shadow the fields: the new instance keeps this main name and version, and
        // the given pair becomes an extra "name/version" part.
        return new UserAgent(this.agentName, this.versionNumber, addNewElements(productString(agentName, versionNumber)));
    }

    private UserAgent(String agentName, String versionNumber, CopyOnWriteArrayList<String> elements) {
        this.agentName = agentName;
        this.versionNumber = versionNumber;
        this.elements = elements;
    }

    private CopyOnWriteArrayList<String> addNewElements(String newUserAgentPart) {
        // Copying first leaves this instance's own list untouched.
        CopyOnWriteArrayList<String> newUserAgentParts = new CopyOnWriteArrayList<String>(this.elements);
        newUserAgentParts.add(newUserAgentPart);
        return newUserAgentParts;
    }


    private String wrappedComment(String comment) {
        return (comment.startsWith("(") ? "" : "(") + comment + (comment.endsWith(")") ? "" : ")");
    }

    @Override public final String toString() {
        // join puts the delimiter before each element, so "App/1.0" with ["(x)"] gives "App/1.0
        // (x)", and with no elements just "App/1.0".
        return String.format("%s%s", productString(agentName, versionNumber), join(elements, " "));
    }

    private String join(Collection<String> elements, String delim) {
        Iterator<String> iter = elements.iterator();
        String result = "";
        while (iter.hasNext()) {
            result += delim + iter.next();
        }
        return result;
    }

    private static String productString(String agentName, String version) {
        return String.format("%s/%s", agentName, version);
    }

}
