package adapter;

/**
 * A language the app can be shown in: its code, flag image and own name.
 */
public final class LanguageItem {
    public final String code;
    public final int flagRes;
    public final String name;

    public LanguageItem(String code, int flagRes, String name) {
        this.code = code;
        this.flagRes = flagRes;
        this.name = name;
    }
}
