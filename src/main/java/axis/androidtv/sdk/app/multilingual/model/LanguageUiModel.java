/*
 * An immutable pair of name and code compared by value, so it can serve as a key in sets and maps.
 */
package axis.androidtv.sdk.app.multilingual.model;

import java.util.Objects;

/**
 * A language the app can be shown in: the name shown to the user and its code (for example
 * "en-GB"). Two models are equal when name and code are.
 */
public class LanguageUiModel {
    private final String name;
    private final String code;

    public LanguageUiModel(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The exact-class check means an instance of a subclass never equals a LanguageUiModel.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LanguageUiModel that = (LanguageUiModel) o;
        // Objects.equals lets a null name or code match another null.
        return Objects.equals(name, that.name) && Objects.equals(code, that.code);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, code);
    }
}
