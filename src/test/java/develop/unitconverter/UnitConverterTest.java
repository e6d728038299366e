/*
 * Exercises the application object across simulated process starts. start() runs onCreate again on
 * a fresh UnitConverter bound to the same base context, so it reads the files the previous
 * instance wrote. stored() and write() build data files as an older release left them; the
 * conversion test feeds these to a start. fromLabel() opens the time converter to read its label
 * in the active language.
 */
package develop.unitconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import app.cache.PersistentCache;
import app.converter.unit.PrecisionItem;
import app.converter.unit.UnitItem;
import app.converter.unit.UnitStore;
import app.language.Language;
import app.locale.LocaleHelper;
import app.settings.layout.ColumnLayout;
import develop.unitconverter.activities.converter.ConverterActivity;
import develop.unitconverter.activities.main.MainActivity;
import model.unit.category.UnitCategory;
import model.unit.option.DisplayStyle;
import model.unit.option.SourceMode;
import uc.unitconverter.R;

@RunWith(RobolectricTestRunner.class)
public class UnitConverterTest {

    /**
     * The Robolectric application, cast to this app's UnitConverter.
     */
    static UnitConverter app() {
        return (UnitConverter) RuntimeEnvironment.getApplication();
    }

    /** Another start of the app on the same files, as the next process does. */
    static UnitConverter start(UnitConverter app) {
        // Binding to the running app's base context gives the new instance the same files
        // directory, so its onCreate reads what the earlier instance saved.
        app.attachBaseContext(app().getBaseContext());
        app.onCreate();
        return app;
    }

    /** The serialized value with its class stored under an older name. */
    static byte[] stored(Serializable value, String oldName) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        }
        // Java serialization writes a class name with a two-byte length before it; for names under
        // 256 characters that is a zero byte followed by the length, which the search string
        // matches. ISO-8859-1 maps each byte to one char and back, so the replace edits bytes
        // without altering the rest. A null oldName returns the bytes unchanged.
        String s = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1), name = value.getClass().getName();
        if (oldName != null) s = s.replace("\0" + (char) name.length() + name, "\0" + (char) oldName.length() + oldName);
        return s.getBytes(StandardCharsets.ISO_8859_1);
    }

    static void write(String file, HashMap<String, byte[]> entries) throws Exception {
        // The whole map is written as one serialized object to a private file in the app's files
        // directory.
        try (ObjectOutputStream out = new ObjectOutputStream(app().openFileOutput(file, Context.MODE_PRIVATE))) {
            out.writeObject(entries);
        }
    }

    /** The "from" label of the TIME converter (67) with the given from unit. */
    static String fromLabel(int unit) {
        UnitStore store = app().getUnitManager();
        // The category's units are initialized before the from unit is looked up and set; the
        // activity built next reads that choice into its from label.
        store.findItem(67).initChildren();
        store.findItem(67).setFirst(store.findValue(unit));
        Intent intent = new Intent(app(), ConverterActivity.class).putExtra("category", 67);
        ConverterActivity activity = Robolectric.buildActivity(ConverterActivity.class, intent).setup().get();
        return ((TextView) activity.findViewById(R.id.textview_converter_fromUnit)).getText().toString();
    }

    @Test
    public void firstStartCountsLaunchAndSetsDefaults() {
        UnitConverter app = app();
        PersistentCache<String> prefs = app.getPrefsCache();
        // #ns holds the launch count, which is 1 after the first onCreate.
        assertEquals(1, (int) prefs.<Integer>getValue("#ns"));
        assertEquals(ColumnLayout.THREE_COLUMNS, app.getSettings().getColumns());
        for (int k = 0; k < UnitCategory.values().length; k++) {
            UnitItem item = app.getUnitManager().getAllItems().get(k);
            assertEquals(UnitCategory.values()[k].code, item.getCode());
            assertEquals(DisplayStyle.NAMEANDABBREVIATION, item.getDisplayStyle());
        }
        // no update actions are due on a fresh install; the installed version is stored
        assertTrue(app.updateScheduler.actionsByVersion.isEmpty());
        assertFalse(prefs.containsKey("ds"));
        // #up#lv holds the last version run, stored as 21.
        assertEquals(21, (int) prefs.<Integer>getValue("#up#lv"));
    }

    @Test
    public void lastStopSavesAndNextStartReadsBack() {
        UnitConverter app = app();
        app.getSettings().setColumns(ColumnLayout.TWO_COLUMNS);
        ((PrecisionItem) app.getUnitManager().findItem(16)).setPrecision(4);
        // A window that covers it in part pauses and resumes it without a stop
        Robolectric.buildActivity(MainActivity.class).setup().pause().resume().pause().stop();
        // After the stop, both files exist: the main file is named after the package, and category
        // 16's file adds #16.
        assertTrue(new File(app.getFilesDir(), app.getPackageName()).exists());
        assertTrue(new File(app.getFilesDir(), app.getPackageName() + "#16").exists());

        UnitConverter next = start(new UnitConverter());
        // The launch count goes from 1 to 2 with this second start.
        assertEquals(2, (int) next.launchCount);
        assertEquals(ColumnLayout.TWO_COLUMNS, next.getSettings().getColumns());
        assertEquals(4, ((PrecisionItem) next.getUnitManager().findItem(16)).getPrecision());
        assertEquals(DisplayStyle.NAMEANDABBREVIATION, next.getUnitManager().findItem(16).getDisplayStyle());
        assertEquals(Language.ENGLISH, next.getLocaleHelper().getLastLanguage());
    }

    @Test
    public void olderVersionDataIsConvertedThenTheAppRestarts() throws Exception {
        // Class names as the older release stored them; stored() writes the current enums under
        // these names.
        String language = "develop.unitconverter.Activities.Settings.c.a", source = "develop.unitconverter.a.a.b";
        HashMap<String, byte[]> old = new HashMap<>();
        // A last version of 15, older than the 21 stored on a fresh install, makes this start run
        // the update conversion.
        old.put("#up#lv", stored(15, null));
        // Launch count 7: the converting start makes it 8 and the next start 9.
        old.put("#ns", stored(7, null));
        old.put("ms", stored(ColumnLayout.TWO_COLUMNS, "develop.unitconverter.Activities.Settings.c.b"));
        old.put("sc", stored(SourceMode.BY_USE, source));
        old.put("16sf", stored(DisplayStyle.NAME, "develop.unitconverter.a.a.a"));
        // Old per-category keys: 0lf is the from unit of length, 0rg its precision and 123pn the
        // position of unit 123. Each one is checked in its new form after the restart.
        old.put("0lf", stored(3, null));
        old.put("0rg", stored(4, null));
        old.put("123pn", stored(5, null));
        old.put("le", stored(Language.CZECH, language));
        old.put("ll", stored(Language.CZECH, language));
        old.put("dc", stored(true, null));
        String file = app().getPackageName();
        write(file, old);
        HashMap<String, byte[]> area = new HashMap<>();
        // Category 58's settings live in their own file, named after the package plus #58.
        area.put("58su", stored(SourceMode.BY_USE, source));
        write(file + "#58", area);

        final boolean[] restarted = {false};
        // restartApp is overridden so the test process survives; flushing the prefs first keeps
        // the converted values for the next start, as a real restart would.
        UnitConverter app = start(new UnitConverter() {
            @Override
            public void restartApp() {
                // what restartApp keeps, without ending the process
                getPrefsCache().flush();
                restarted[0] = true;
            }
        });
        assertTrue(restarted[0]);
        PersistentCache<String> prefs = app.getPrefsCache();
        // The old keys are gone after conversion, and dc's true value reappears under ds.
        for (String key : new String[]{"le", "ll", "dc", "0lf", "0rg", "16sf", "123pn"}) assertFalse(key, prefs.containsKey(key));
        assertEquals(Boolean.TRUE, prefs.getValue("ds"));

        UnitConverter next = start(new UnitConverter());
        assertEquals(9, (int) next.launchCount);
        assertEquals(ColumnLayout.TWO_COLUMNS, next.getSettings().getColumns());
        assertEquals(Language.CZECH, next.getLocaleHelper().getSelectedLanguage());
        assertEquals(Language.CZECH, next.getLocaleHelper().getLastLanguage());
        UnitStore store = next.getUnitManager();
        assertEquals(SourceMode.BY_USE, store.getMode());
        // The title is in Czech because le carried over as the selected language.
        assertEquals("Délka", store.findItem(0).title);
        store.findItem(0).initChildren();
        store.findItem(113).initChildren();
        // Icon 3 of the from unit comes from 0lf, and precision 4 from 0rg.
        assertEquals(3, store.findItem(0).getFirst().getIcon());
        assertEquals(4, ((PrecisionItem) store.findItem(0)).getPrecision());
        assertEquals(5, store.findValue(123).getPosition());
        assertEquals(DisplayStyle.NAME, store.findItem(16).getDisplayStyle());
        // Category 211 had no old entry, so it keeps the default style.
        assertEquals(DisplayStyle.NAMEANDABBREVIATION, store.findItem(211).getDisplayStyle());
        assertEquals(SourceMode.BY_USE, store.findItem(58).getSourceMode());
    }

    @Test
    public void selectedLanguageLocalizesTheScreens() {
        assertEquals("Convert from s:", fromLabel(71));

        // as RestartDialog stores a choice
        LocaleHelper locale = app().getLocaleHelper();
        // The cache entry and the field are set in one statement so the stored choice and the live
        // choice agree; each fromLabel call builds a new activity that picks the language up.
        locale.cache.putValue("#le", locale.selectedLanguage = Language.CZECH);
        assertEquals("Převést ze s:", fromLabel(71));
        // The main activity's resources follow the choice too and return the Czech string.
        assertEquals("Jazyk", Robolectric.buildActivity(MainActivity.class).setup().get().getString(R.string.main_settings_language));
        locale.cache.putValue("#le", locale.selectedLanguage = Language.SLOVAK);
        assertEquals("Previesť zo s:", fromLabel(71));
        // The preposition changes with the unit: zo before s, z before min.
        assertEquals("Previesť z min:", fromLabel(72));
    }

    @Test
    @Config(qualifiers = "cs")
    public void defaultLanguageFollowsTheSystem() {
        // With the system locale set to cs and no language chosen, the screens come up in Czech.
        assertEquals("Převést ze s:", fromLabel(71));
        assertEquals("Čas", app().getUnitManager().findItem(67).title);
    }
}
