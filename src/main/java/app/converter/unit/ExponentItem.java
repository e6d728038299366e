/*
 * Formats a converted number for one unit value. The standard value is converted with the value's
 * formula and printed with the owning PrecisionItem's number of decimals. Trailing zeros are then
 * trimmed, and a long run of zeros is rewritten as a mantissa times a power of ten. The trimmed
 * plain decimal is also kept in formatted, which reset clears. The owning UnitItem must be a
 * PrecisionItem, since format casts it.
 */
package app.converter.unit;

import android.os.Build;

import app.cache.Superscripts;

import model.unit.category.Convertible;

public class ExponentItem extends UnitValue {
    public String formatted;
    public final Convertible formula;

    public ExponentItem(UnitItem item, Convertible formula) {
        super(item, formula);
        this.formula = formula;
    }

    @Override
    public Object format(Object number, UnitValue self) {
        // The formula comes from the value passed in, not from this instance; getFormatted passes
        // this, so the two are the same there.
        ExponentItem child = (ExponentItem) self;
        double iso = child.formula.fromStandard((double) number);
        // Decimal commas from the default locale become points, so the scans below only look for
        // '.'. With a precision of 1 or more the output always has a decimal point, and the
        // trimming loop relies on it to stop before eating integer zeros.
        String formatted = String.format("%." + ((PrecisionItem) unit).getPrecision() + "f", iso).replace(',', '.');
        // strip trailing zeros and a trailing decimal point
        for (int i = formatted.length() - 1; i >= 0; i--) {
            if (formatted.charAt(i) != '0') {
                formatted = formatted.substring(0, formatted.charAt(i) == '.' ? i : i + 1);
                break;
            }
        }
        // Holds the trimmed plain decimal from before any power-of-ten rewrite.
        child.formatted = formatted;
        // long runs of zeros are shown as a power of ten
        if (formatted.length() > 2 && formatted.charAt(0) == '0' && formatted.charAt(1) == '.') {
            for (int i = 2; i < formatted.length(); i++) {
                if (formatted.charAt(i) == '0') continue;
                // i > 4 means at least three zeros after the point. For 0.000123, i is 5, the
                // mantissa is 123 and the exponent is 2 − 8 = −6. For 0.0001 the mantissa is 1, so
                // only 10 with exponent −4 is shown.
                if (i > 4) {
                    String pre = formatted.substring(i);
                    if (pre.length() != 1 || pre.charAt(0) != '1') pre += "\u200a\u00D7\u200a10";
                    else pre = "10";
                    // Below Lollipop the exponent is written as HTML superscript markup instead of
                    // superscript characters.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) formatted = pre + "<sup><small>" + (2 - formatted.length()) + "</small></sup>";
                    else formatted = pre + Superscripts.toSuperscript(2 - formatted.length());
                }
                break;
            }
        } else {
            for (int i = formatted.length() - 1, end = formatted.length() - 1; i >= 0; i--) {
                if (formatted.charAt(i) == '0') continue;
                // i != end needs trailing zeros, which after trimming only an integer has, and the
                // second test needs four or more of them. For 1230000, i is 2, giving 123 × 10
                // with exponent 6 − 2 = 4. The value 1000 stays as it is.
                if (i != end && i < formatted.length() - 3 - 1) {
                    String pre = formatted.substring(0, i + 1);
                    if (pre.length() != 1 || pre.charAt(0) != '1') pre += "\u200a\u00D7\u200a10";
                    else pre = "10";
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) formatted = pre + "<sup><small>" + (end - i) + "</small></sup>";
                    else formatted = pre + Superscripts.toSuperscript(end - i);
                }
                break;
            }
        }
        return formatted;
    }

    @Override
    public void reset() {
        super.reset();
        formatted = null;
    }
}
