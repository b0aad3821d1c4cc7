/*
 * An immutable value holding a display string, an extra string and two int start/end pairs, with
 * equality and hashing over all six fields.
 */
package app.pdf.ui;

import kotlin.jvm.internal.Intrinsics;

public final class TextItem {

    public final String descLan;
    public final String extra;
    public final int start1;
    public final int end1;
    public final int start2;
    public final int end2;

    public TextItem(String descLan, String extra, int start1, int end1, int start2, int end2) {
        // Null strings are rejected here, which lets hashCode call hashCode() on both strings
        // without null checks.
        Intrinsics.checkNotNullParameter(descLan, "descLan");
        Intrinsics.checkNotNullParameter(extra, "extra");
        this.descLan = descLan;
        this.extra = extra;
        this.start1 = start1;
        this.end1 = end1;
        this.start2 = start2;
        this.end2 = end2;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextItem)) {
            return false;
        }
        TextItem that = (TextItem) other;
        // Equal items always produce equal hash codes, because equals and hashCode read the same
        // six fields.
        return Intrinsics.areEqual(descLan, that.descLan)
                && Intrinsics.areEqual(extra, that.extra)
                && start1 == that.start1
                && end1 == that.end1
                && start2 == that.start2
                && end2 == that.end2;
    }

    @Override
    public final int hashCode() {
        // Each step adds the next field in declaration order and multiplies by 31, with silent int
        // overflow. If both string hashes were 0 and the ints were 1,2,3,4, the steps would give
        // 0, 0, 31, 1023, 31806, and 31810 would be returned.
        int result = descLan.hashCode()*31;
        result = (result + extra.hashCode())*31;
        result = (result + Integer.hashCode(start1))*31;
        result = (result + Integer.hashCode(end1))*31;
        result = (result + Integer.hashCode(start2))*31;
        return result + Integer.hashCode(end2);
    }

    @Override
    public final String toString() {
        // The int fields are printed as s1, e1, s2 and e2 rather than under their field names.
        return "TextItem(descLan="+descLan+", extra="+extra+", s1="+start1+", e1="+end1+", s2="+start2+", e2="+end2+")";
    }
}
