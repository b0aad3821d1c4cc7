/*
 * An immutable pair of a stored language code and the name shown for it.
 */
package app.pdf.ui;

/** A language the app can be shown in: the stored code ("sys" keeps the device's) and its name. */
public final class Language {
    public final String code;
    public final String name;

    public Language(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
