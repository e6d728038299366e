/*
 * Application class that migrates stored preferences between app versions, seeds first-launch
 * defaults and holds the shared settings and unit store. When the update scheduler is ready,
 * entries stored before version 21 are converted at once, then actions for versions 16, 17 and 19
 * are registered with the scheduler. onFirstLaunch sets three columns and one display style, then
 * reorders items and their values to match UnitCategory and each definition's prefixes. Settings
 * and the unit store are built lazily by whichever hook needs them first; onCreate rebuilds them,
 * after calling restartApp if the version-19 step has run.
 */
package develop.unitconverter;

import app.locale.LocaleApplication;

import app.cache.CachePrefixFilter;
import app.cache.PersistentCache;
import app.cache.UpdateScheduler;
import app.language.Language;
import util.pair.Pair;
import app.versions.VersionTable;
import app.settings.AppSettings;
import app.settings.layout.ColumnLayout;
import app.converter.unit.UnitItem;
import app.converter.unit.UnitStore;
import app.converter.unit.UnitValue;
import model.unit.category.Convertible;
import model.unit.category.UnitCategory;
import model.unit.category.UnitDefinition;
import model.unit.category.ValueKind;
import model.unit.option.DisplayStyle;
import model.unit.option.SourceMode;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnitConverter extends LocaleApplication {
    /**
     * Created on demand by the migration actions and onFirstLaunch, and replaced by onCreate.
     */
    public AppSettings settings;
    public UnitStore unitManager;
    /**
     * Set only by the version-19 action and read in onCreate, which then calls restartApp.
     */
    public boolean migrated = false;

    @Override
    public void onSchedulerReady(UpdateScheduler scheduler) {
        int storedVersion = scheduler.getStoredVersion();

        // Stored data older than version 21: convert entries whose keys contain one of these parts
        if (storedVersion < 21) {
            // Maps a key substring to the type whose stored values need converting. "#le" also
            // contains "le", and "sc" and "su" share a type, so whichever entry matches first,
            // such keys get the same target type.
            HashMap<String, Class<?>> typesByKeyPart = new HashMap<String, Class<?>>() {{
                put("ms", ColumnLayout.class);
                put("sf", DisplayStyle.class);
                put("sc", SourceMode.class);
                put("su", SourceMode.class);
                put("le", Language.class);
                put("ll", Language.class);
                put("#le", Language.class);
                put("#ll", Language.class);
            }};

            PersistentCache<String> prefs = getPrefsCache();

            for (String key : prefs.keys()) {
                for (Map.Entry<String, Class<?>> entry : typesByKeyPart.entrySet()) {
                    // The break below stops at the first matching part, so each key is converted
                    // at most once; keys matching no part are left as they are.
                    if (!key.contains(entry.getKey())) continue;

                    // A null name means the table gives no earlier class name for this type at the
                    // stored version, so the key is skipped.
                    String oldClassName = VersionTable.nameFor(storedVersion, entry.getValue());

                    if (oldClassName != null)
                        prefs.restoreRenamed(key, oldClassName, entry.getValue());

                    break;
                }

            }



            // Finds namespaces saved as files named "<cache name>#<namespace>" and registers each
            // with a null value unless already present; locked is then set so the scan runs once
            // per cache.
            if (!prefs.locked) {
                File[] files = prefs.context.getFilesDir().listFiles(new CachePrefixFilter(prefs));

                for (File f : files) {
                    // For example, with cache name "p", a file "p#211" yields namespace "211";
                    // replaceFirst treats the name as a regular expression.
                    String spaceName = f.getName().replaceFirst(prefs.name + "#", "");
                    if (prefs.namespaces.get(spaceName) == null)
                        prefs.namespaces.put(spaceName, null);
                }
                prefs.locked = true;
            }

            // Loops over a copy of the namespace names, and ensureNamespace is called before each
            // get because the entries registered above hold null.
            for (String namespace : new ArrayList<>(prefs.namespaces.keySet())) {
                prefs.ensureNamespace(namespace);

                for (String key : prefs.namespaces.get(namespace).keys()) {
                    for (Map.Entry<String, Class<?>> entry : typesByKeyPart.entrySet()) {
                        if (!key.contains(entry.getKey())) continue;

                        String oldClassName = VersionTable.nameFor(storedVersion, entry.getValue());

                        if (oldClassName != null) {
                            prefs.ensureNamespace(namespace);
                            prefs.namespaces.get(namespace).restoreRenamed(key, oldClassName, entry.getValue());
                        }

                        break;
                    }

                }
            }

        }


        // Version-16 action: the support dialog is switched on, both in storage ("ds") and in the
        // live settings.
        scheduler.scheduleAction(16, new UpdateScheduler.UpdateAction() {
            @Override
            public void run() {
                // Created here if onCreate has not set it yet, so the action works either way.
                if (settings == null)
                    settings = new AppSettings(getPrefsCache());

                // Writes the flag to storage as well as to the in-memory settings, so both agree.
                settings.store.putValue("ds", true);
                settings.showSupportDialog = true;
            }

            });


        scheduler.scheduleAction(17, new UpdateScheduler.UpdateAction() {
            @Override
            public void run() {
                PersistentCache<String> prefs = getPrefsCache();

                if (settings == null)
                    settings = new AppSettings(prefs);

                if (unitManager == null)
                    unitManager = new UnitStore(UnitConverter.this, prefs);

                // Each item's shown children are requested before any value is looked up by code
                // below.
                for (UnitItem u : unitManager.getAllItems())
                    u.getShownChildren();


                // Move per-item entries into the namespace of their item
                for (String key : prefs.keys()) {
                    UnitItem item;

                    // Keys for values: the key's digits give a value code, for example "ed34"
                    // gives 34, and the entry moves to the namespace of that value's item; a code
                    // that resolves to nothing leaves the key in place.
                    if (key.contains("ed") ||
                        key.contains("pn") ||
                        key.contains("uc") ||
                        key.contains("fp")) {

                        UnitValue v = unitManager.findValue(Integer.parseInt(key.replaceAll("[\\D]", "")));

                        if (v == null)
                            continue;

                        item = v.unit;
                    }
                    else if (key.contains("lf") ||
                            key.contains("lt") ||
                            key.contains("rg") ||
                            key.contains("su") ||
                            key.contains("sf")) {

                        item = unitManager.findItem(Integer.parseInt(key.replaceAll("[\\D]", "")));

                        if (item == null)
                            continue;
                    }
                    else
                        continue;
                    
                    
                    // The namespace is the item code as a string, so an entry for item 16 lands in
                    // namespace "16"; removing it from the top-level entries completes the move,
                    // and dirty marks the cache as changed.
                    prefs.putNamespaceValue(Integer.toString(item.getCode()), key, (Serializable) prefs.getValue(key));
                    prefs.dirty = true;
                    prefs.entries.remove(key);
                }

                prefs.dirty = true;
                // Drops "dc" from the top level without copying it anywhere.
                prefs.entries.remove("dc");
            }
        });


        scheduler.scheduleAction(19, new UpdateScheduler.UpdateAction() {
            @Override
            public void run() {
                PersistentCache<String> prefs = getPrefsCache();

                if (settings == null)
                    settings = new AppSettings(prefs);

                if (unitManager == null)
                    unitManager = new UnitStore(UnitConverter.this, prefs);


                // The first item other than 211 seeds the common style. An empty list
                // throws.
                DisplayStyle sharedStyle = unitManager.getAllItems().get(unitManager.getAllItems().get(0).getCode() == 211 ? 1 : 0).getDisplayStyle();

                // Any other non-211 item with a different style clears the shared style; for
                // example, all items on ABBREVIATION gives item 211 ABBREVIATION, while a single
                // mismatch gives it NAMEANDABBREVIATION.
                for (UnitItem u : unitManager.getAllItems())
                    if (u.getCode() != 211 && u.getDisplayStyle() != sharedStyle) {
                        sharedStyle = null;
                        break;
                    }

                unitManager.findItem(211).setDisplayStyle(sharedStyle != null ? sharedStyle : DisplayStyle.NAMEANDABBREVIATION);

                Language l;

                // Copies "le" and "ll" to their "#"-prefixed keys when set, and removes the old
                // keys in every case.
                if ((l = ((Language) prefs.getValue("le"))) != null)
                    prefs.putValue("#le", l);

                prefs.dirty = true;
                prefs.entries.remove("le");

                if ((l = ((Language) prefs.getValue("ll"))) != null)
                    prefs.putValue("#ll", l);

                prefs.dirty = true;
                prefs.entries.remove("ll");

                // Tells onCreate to restart the app after this migration.
                migrated = true;
            }
        });

        
    }


    @Override
    public void onFirstLaunch() {
        PersistentCache<String> prefs = getPrefsCache();

        if (settings == null)
            settings = new AppSettings(prefs);

        if (unitManager == null)
            unitManager = new UnitStore(this, prefs);

        // Seeds first-launch defaults: three columns, and the same display style on every item.
        settings.setColumns(ColumnLayout.THREE_COLUMNS);

        for (UnitItem u : unitManager.getAllItems())
            u.setDisplayStyle(DisplayStyle.NAMEANDABBREVIATION);

        // Put the items into the order of the categories
        List<UnitItem> list = unitManager.getAllItems();

        // Each item's target index is the ordinal of the category with the same code, for example
        // code 16 is WEIGHT at ordinal 1. After a swap the list is reloaded and the same index
        // checked again until its item belongs there, which relies on every item code matching
        // some category.
        for (int i = 0; i < list.size(); ++i) {
            UnitItem u = list.get(i);

            int p = -1;

            for (UnitCategory category : UnitCategory.values()) {
                if (u.getCode() == category.code) {
                    p = category.ordinal();
                    break;
                }
            }

            if (list.indexOf(u) != p) {
                u.swapPositions(list.get(p));
                list = unitManager.getAllItems();
                --i;
            }
        }

        // Put the values of each item into the order of its unit definitions and their prefixes
        for (UnitItem u : unitManager.getAllItems()) {
            List<Integer> icons = new ArrayList<>();

            // Builds the expected icon order for each definition: prefixes whose kind comes before
            // UNIT, then the definition's own icon, then the other prefixes. The category is
            // picked by the item's index, which holds because the items are now in category order.
            for (UnitDefinition def : UnitCategory.values()[list.indexOf(u)].units) {
                List<Integer> before = new ArrayList<>();
                List<Integer> after = new ArrayList<>();
                if (def instanceof Convertible) {
                    Pair<Integer, ValueKind>[] prefixes = ((Convertible) def).getPrefixes();

                    if (prefixes != null)
                        for (Pair<Integer, ValueKind> p : prefixes) {
                            if (p.second.ordinal() < ValueKind.UNIT.ordinal())
                                before.add(p.first);
                            else
                                after.add(p.first);
                        }
                }

                icons.addAll(before);
                icons.add(def.getIcon());
                icons.addAll(after);
            }

            List<UnitValue> values = u.getShownChildren();

            // Same swap-and-recheck pass as for items: each shown value moves to the index of its
            // icon in the list built above, using the first position if an icon occurs twice, and
            // assumes every value's icon is present.
            for (int i = 0; i < values.size(); ++i) {
                UnitValue v = u.getShownChildren().get(i);

                int p = -1;

                for (int icon : icons) {
                    if (v.getIcon() == icon) {
                        p = icons.indexOf(icon);

                        break;
                    }
                }

                if (values.indexOf(v) != p) {
                    v.swapPositions(values.get(p));
                    values = u.getShownChildren();
                    --i;
                }
            }
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // Checked after super.onCreate(); if set, restartApp is called before the settings and
        // store are rebuilt.
        if (migrated)
            restartApp();

        // Replaces any instances created by the migration or first-launch hooks.
        settings = new AppSettings(getPrefsCache());
        unitManager = new UnitStore(this, getPrefsCache());
    }

    public AppSettings getSettings() {
        return settings;
    }

    public UnitStore getUnitManager() {
        return unitManager;
    }
}
