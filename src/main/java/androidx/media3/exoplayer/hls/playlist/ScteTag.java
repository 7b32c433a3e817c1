/*
 * Holds one SCTE tag's message, start offset in microseconds and sequence number, with equality
 * based only on the sequence number and a case-insensitive message.
 */
package androidx.media3.exoplayer.hls.playlist;

import androidx.media3.common.util.Assertions;

public class ScteTag {
    public String message;
    public long startOffsetUs;
    public long sequenceNumber;

    public ScteTag(String message, long startOffsetUs, long sequenceNumber) {
        // A null message is rejected here because hashCode and equals dereference it without
        // checking.
        Assertions.checkNotNull(message);
        this.message = message;

        this.startOffsetUs = startOffsetUs;
        this.sequenceNumber = sequenceNumber;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Hash each code point case-folded, matching the case-insensitive equals.
        for (int i = 0; i < message.length(); ) {
            int codePoint = message.codePointAt(i);
            // Folding through upper case and then lower case gives 'A' and 'a' the same value.
            result = 31 * result + Character.toLowerCase(Character.toUpperCase(codePoint));
            i += Character.charCount(codePoint);
        }
        // The cast keeps only the low 32 bits of the sequence number; startOffsetUs is left out
        // because equals ignores it too.
        result = 31 * result + (int) sequenceNumber;
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o == null || o.getClass() != this.getClass()) {
            return false;
        } else {
            ScteTag tag = (ScteTag) o;
            // Two tags that differ only in startOffsetUs compare equal.
            boolean seqEq = tag.sequenceNumber == this.sequenceNumber;
            boolean messageEq = tag.message.equalsIgnoreCase(this.message);
            return seqEq && messageEq;
        }
    }
}
