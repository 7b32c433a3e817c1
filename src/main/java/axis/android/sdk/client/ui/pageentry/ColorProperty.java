/*
 * Value object that pairs a color string with an opacity. The color can be replaced later; the
 * opacity is fixed at construction.
 */
package axis.android.sdk.client.ui.pageentry;

/**
 * A color from an entry's custom properties: the color string and its opacity in percent.
 */
public class ColorProperty {

    private String color;
    /**
     * Boxed, so it may be null; callers must check before unboxing.
     */
    private final Double opacity;

    public ColorProperty(String color, Double opacity) {
        this.color = color;
        this.opacity = opacity;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public Double getOpacity() {
        return opacity;
    }
}
