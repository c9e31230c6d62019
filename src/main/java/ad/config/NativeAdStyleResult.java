/*
 * Immutable holder for four values fixed in the constructor: two style strings, of which only the
 * second may be null, and two flags.
 */
package ad.config;

import androidx.annotation.Nullable;

public class NativeAdStyleResult {

    private final String style;

    @Nullable
    private final String style2nd;

    private final boolean anim;

    private final boolean useDefaultStyle;

    public NativeAdStyleResult(String style, @Nullable String style2nd, boolean anim, boolean useDefaultStyle) {
        this.style = style;
        this.style2nd = style2nd;
        this.anim = anim;
        this.useDefaultStyle = useDefaultStyle;
    }

    public String getStyle() {
        return style;
    }

    @Nullable
    public String getStyle2nd() {
        return style2nd;
    }

    public boolean isAnim() {
        return anim;
    }

    public boolean isUseDefaultStyle() {
        return useDefaultStyle;
    }

    @Override
    public String toString() {
        // Prints all four fields, so a null second style shows as the text null.
        return "NativeAdStyleResult{" +
                "style='" + style + '\'' +
                ", style2nd='" + style2nd + '\'' +
                ", anim=" + anim +
                ", useDefaultStyle=" + useDefaultStyle +
                '}';
    }
}
