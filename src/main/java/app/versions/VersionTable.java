/*
 * Records, for several version numbers, the class name noted for each of a few settings and unit
 * option classes. It also finds the name that applies to a given version. Each constant pairs a
 * version with a map from class to name, and a class absent from a map has no name at that
 * version. nameFor sorts the constants by version once and scans them from newest to oldest.
 */
package app.versions;

import model.unit.option.DisplayStyle;
import model.unit.option.SourceMode;
import app.settings.layout.ColumnLayout;
import app.language.Language;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public enum VersionTable {
    /**
     * v13 is the oldest entry, so nameFor returns null for any version below 13.
     */
    v13(13, new HashMap<Class<?>, String>() {
        {
            put(ColumnLayout.class, "develop.unitconverter.Activities.Settings.c.b");
            put(Language.class, "develop.unitconverter.Activities.Settings.c.a");
            put(DisplayStyle.class, "develop.unitconverter.a.a.a");
            put(SourceMode.class, "develop.unitconverter.a.a.b");
        }
    }),
    v15(15, new HashMap<Class<?>, String>() {
        {
            put(ColumnLayout.class, "develop.unitconverter.Activities.Settings.c.b");
        }
    }),
    v17(17, new HashMap<Class<?>, String>() {
        {
            put(ColumnLayout.class, "develop.unitconverter.a.a.b");
            put(Language.class, "develop.unitconverter.a.a.a");
            put(DisplayStyle.class, "develop.unitconverter.b.a.b");
            put(SourceMode.class, "develop.unitconverter.b.a.c");
        }
    }),
    v19(19, new HashMap<Class<?>, String>() {
        {
            put(ColumnLayout.class, "develop.unitconverter.b.a.a");
            put(Language.class, "a.a.b.a");
            put(DisplayStyle.class, "develop.unitconverter.c.b.a");
            put(SourceMode.class, "develop.unitconverter.c.b.b");
        }
    }),
    v20(20, new HashMap<Class<?>, String>() {
        {
            put(ColumnLayout.class, "e.a.c.a.a");
            put(DisplayStyle.class, "e.a.d.b.a");
            put(SourceMode.class, "e.a.d.b.b");
        }
    });

    public final int version;
    public final HashMap<Class<?>, String> namesByClass;

    VersionTable(int version, HashMap<Class<?>, String> namesByClass) {
        this.version = version;
        this.namesByClass = namesByClass;
    }

    /**
     * Filled on the first nameFor call and reused by every later call.
     */
    public static List<VersionTable> sortedValues;

    // Looks up the class name used for the given class by the newest entry not newer than the given version.
    public static String nameFor(int version, Class<?> clazz) {
        if (sortedValues == null) {
            sortedValues = new ArrayList<>(Arrays.asList(values()));
            Collections.sort(sortedValues, new Comparator<VersionTable>() {
                @Override
                public int compare(VersionTable o1, VersionTable o2) {
                    return Integer.valueOf(o1.version).compareTo(o2.version);
                }
            });
        }

        // Newer entries are skipped, and an entry lacking the class falls through to older ones:
        // nameFor(16, Language.class) skips 20, 19 and 17, finds nothing in v15 and returns v13's
        // name, while nameFor(25, Language.class) skips v20 and returns v19's.
        String className = null;
        for (int i = sortedValues.size() - 1; i >= 0; --i) {
            if (sortedValues.get(i).version <= version) {
                className = sortedValues.get(i).namesByClass.get(clazz);
                if (className != null) {
                    return className;
                }
            }
        }

        // Reached only when no entry at or below the version names the class, so the result here
        // is always null.
        return className;
    }
}
