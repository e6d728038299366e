/*
 * Languages the app can show, each with its locale language code.
 */
package app.language;

public enum Language {
    DEFAULT(""),
    ENGLISH("en"),
    CZECH("cs"),
    SLOVAK("sk");

    public String code;

    Language(String code) {
        this.code = code;
    }
}
