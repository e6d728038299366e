/*
 * Checks the unit catalogue through the application's shared unit store. The checks cover sample
 * conversions in every category, the rule that ids fill each category's code range with no
 * repeats, and first-launch ordering that restores catalogue order after items were swapped. The
 * ids helper turns each category's definitions and their prefixes into the id order the store is
 * expected to show.
 */
package model.unit.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.converter.unit.UnitItem;
import app.converter.unit.UnitStore;
import app.converter.unit.UnitValue;
import develop.unitconverter.UnitConverter;
import util.pair.Pair;

@RunWith(RobolectricTestRunner.class)
public class UnitCatalogueTest {

    /** A category's ids in definition-and-prefix order: smaller prefixes, the unit, larger prefixes. */
    static List<Integer> ids(UnitCategory category) {
        List<Integer> ids = new ArrayList<>();
        // For each definition, prefixes with a kind ranked below UNIT come before the unit's own
        // id and the rest come after it. A definition with no prefixes adds only its own id.
        for (UnitDefinition d : category.units) {
            Pair<Integer, ValueKind>[] prefixes = ((Convertible) d).getPrefixes();
            if (prefixes != null) for (Pair<Integer, ValueKind> p : prefixes) if (p.second.compareTo(ValueKind.UNIT) < 0) ids.add(p.first);
            ids.add(d.getIcon());
            if (prefixes != null) for (Pair<Integer, ValueKind> p : prefixes) if (p.second.compareTo(ValueKind.UNIT) >= 0) ids.add(p.first);
        }
        return ids;
    }

    static UnitStore store() {
        return ((UnitConverter) RuntimeEnvironment.getApplication()).getUnitManager();
    }

    @Test
    public void convertsInEveryCategory() {
        // category, from id, to id, input, shown result
        Object[][] rows = {
                {0, 8, 4, 1.0, "2.54"}, {16, 28, 19, 1.0, "453.59237"}, {32, 41, 36, 1.0, "3.785411784"},
                {49, 50, 51, 100.0, "212"}, {49, 51, 50, -40.0, "-40"}, {49, 52, 50, 0.0, "-273.15"},
                {58, 65, 60, 1.0, "4046.8564224"}, {67, 74, 72, 1.0, "1440"}, {78, 88, 79, 1.0, "8"},
                {97, 111, 100, 1.0, "0.5144444444"}, {113, 122, 114, 1.0, "4184"}, {129, 130, 131, 180.0, "3.1415926536"},
                {136, 143, 137, 1.0, "101325"}, {149, 151, 155, 1.0, "1.1074197121"}, {156, 167, 166, 1.0, "1000"},
                {171, 179, 173, 1.0, "746"}, {190, 192, 195, 1.0, "100"}, {211, 225, 219, 1.0, "10\u2076"}};
        for (Object[] r : rows) {
            // As ConverterActivity.convert joins them
            UnitItem item = store().findItem((Integer) r[0]);
            // Children are set up before findValue, so the category's units exist in the store
            // when they are looked up.
            item.initChildren();
            UnitValue from = store().findValue((Integer) r[1]), to = store().findValue((Integer) r[2]);
            // The input is converted into the category's standard value, and format then renders
            // that value in the target unit. For example, 100 in unit 50 gives "212" in unit 51,
            // and -40 gives "-40" in either direction.
            item.source = ((Convertible) from.definition).toStandard((Double) r[3]);
            assertEquals(r[1] + " -> " + r[2], r[4], from.format(item.source, to));
        }
        // a prefixed form's texts are the prefix's followed by the unit's
        assertEquals("centimetre", store().findValue(4).label);
        assertEquals("cm", store().findValue(4).symbol);
    }

    @Test
    public void idsAreUniqueAndWithinTheirCategoryRange() {
        UnitCategory[] categories = UnitCategory.values();
        Set<Integer> seen = new HashSet<>();
        for (int k = 0; k < categories.length; k++) {
            // Each category's ids must lie strictly between its own code and the next category's
            // code. The last category has no upper bound.
            int low = categories[k].code, high = k + 1 < categories.length ? categories[k + 1].code : Integer.MAX_VALUE;
            List<Integer> ids = ids(categories[k]);
            for (int id : ids) {
                assertTrue(categories[k] + " " + id, id > low && id < high);
                assertTrue("repeated " + id, seen.add(id));
            }
            // The count check makes ids fill the range with no gaps. For example, codes 0 and 16
            // leave room for exactly 15 ids. The last category is exempt from this check.
            if (high != Integer.MAX_VALUE) assertEquals(categories[k].toString(), high - low - 1, ids.size());
        }
    }

    @Test
    public void firstLaunchOrderingRestoresCategoryAndDefinitionOrder() {
        UnitStore store = store();
        // Categories 0 and 211 swap places, and units 68 and 77 swap places inside category 67,
        // whose children must be set up before the swap. The first-launch routine must then undo
        // both swaps.
        store.findItem(0).swapPositions(store.findItem(211));
        store.findItem(67).initChildren();
        store.findValue(68).swapPositions(store.findValue(77));
        ((UnitConverter) RuntimeEnvironment.getApplication()).onFirstLaunch();

        List<UnitItem> items = store.getAllItems();
        for (int k = 0; k < items.size(); k++) {
            UnitCategory category = UnitCategory.values()[k];
            assertEquals(category.code, items.get(k).getCode());
            List<Integer> shown = new ArrayList<>();
            for (UnitValue v : items.get(k).getShownChildren()) shown.add(v.getIcon());
            // The shown units of each category must match the ids helper exactly, prefixes
            // included.
            assertEquals(category.toString(), ids(category), shown);
        }
    }
}
