package app.cache;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>This class implements a persistent, however not thread safe, cache of serialized values
 * in internal storage.
 *
 * <p>Namespaced values are stored in separate files whose names start with the parent's name
 * followed by '#'.</p>
 */
public class PersistentCache<ItemKey extends Serializable> {

    public Context context;
    /**
     * Values are stored serialized, so each getValue returns a new object and later changes to a
     * stored object do not reach the cache.
     */
    public HashMap<ItemKey, byte[]> entries;
    /**
     * Child caches are created on demand, each persisted to its own file named parent name + "#" +
     * namespace.
     */
    public HashMap<String, PersistentCache<ItemKey>> namespaces = new HashMap<>();

    /**
     * Set by every put; flush writes this cache's file only while it is set.
     */
    public boolean dirty = false;
    public boolean locked = false;
    public String name;

    public PersistentCache(Context context, String name) {
        this.context = context;
        this.name = name;

        FileInputStream fileInput = null;
        ObjectInputStream objectInput = null;
        boolean fileCreated = false;

        // A missing or unreadable file starts an empty cache instead of failing.
        try {
            fileInput = this.context.openFileInput(this.name);
        } catch (Exception e) {
            fileCreated = true;
        }

        // Load file contents, if any
        try {
            if (!fileCreated) {
                objectInput = new ObjectInputStream(fileInput);
                // The whole map is read at once; any read or cast failure falls back to an empty
                // map.
                this.entries = (HashMap<ItemKey, byte[]>) objectInput.readObject();
            } else {
                this.entries = new HashMap<>();
            }
        } catch (Exception e) {
            // Failed to load file cache
            this.entries = new HashMap<>();
        } finally {
            // Either stream may still be null here; the resulting exception is swallowed.
            try {
                fileInput.close();
                objectInput.close();
            } catch (Exception e) { /* unused */ }
        }
    }

    public boolean containsKey(ItemKey key) {
        return entries.containsKey(key);
    }

    public boolean containsNamespaceEntry(String namespace, ItemKey key) {
        ensureNamespace(namespace);
        return namespaces.get(namespace).entries.containsKey(key);
    }

    /**
     * Put the specified object into the cache.
     *
     * @param key entry identifier
     * @param value entry value
     * @return the normalized value of the key which can directly serve in code continuation if this
     *         method was used as value assignment
     */
    public <V extends Serializable> V putValue(ItemKey key, V value) {
        // Marks dirty even if serialization fails; a null value or a failed write stores a null
        // entry, which containsKey still reports as present.
        dirty = true;

        byte[] serializedValue = null;
        if (value != null) {
            ByteArrayOutputStream byteOut = null;
            ObjectOutputStream objectOut = null;
            try {
                byteOut = new ByteArrayOutputStream();
                objectOut = new ObjectOutputStream(byteOut);
                objectOut.writeObject(value);

                serializedValue = byteOut.toByteArray();
            } catch (Exception e) { /* unused */ } finally {
                try {
                    byteOut.close();
                    objectOut.close();
                } catch (Exception e) { /* unused */ }
            }
        }

        entries.put(key, serializedValue);
        // Returns the argument unchanged so the call can be used inline in an assignment.
        return value;
    }

    /**
     * Put the specified object into the cache of the given namespace.
     *
     * @param key entry identifier
     * @param value entry value
     * @return the normalized value of the key which can directly serve in code continuation if this
     *         method was used as value assignment
     */
    public <V extends Serializable> V putNamespaceValue(String namespace, ItemKey key, V value) {
        ensureNamespace(namespace);
        namespaces.get(namespace).putValue(key, value);
        return value;
    }

    /**
     * @param key name of the object to retrieve from the cache
     * @return the value retrieved, or null if it doesn't exist
     */
    public <V> V getValue(ItemKey key) {
        byte[] serializedValue = entries.get(key);
        if (serializedValue != null) {
            ByteArrayInputStream byteInput = null;
            ObjectInputStream objectInput = null;
            try {
                byteInput = new ByteArrayInputStream(serializedValue);
                objectInput = new ObjectInputStream(byteInput);
                // A deserialization failure returns null, the same as a missing key.
                return (V) objectInput.readObject();
            } catch (Exception e) { /* unused */ } finally {
                try {
                    byteInput.close();
                    objectInput.close();
                } catch (Exception e) { /* unused */ }
            }
        }

        return null;
    }

    /**
     * @param key to retrieve from the cache
     * @return current value of the key if init is null, or init if it's not null
     */
    public <V> V getOrDefault(ItemKey key, V init, V defaultValue) {
        // A non-null init wins without touching the map, so callers pass their remembered field. A
        // stored null entry yields null, not defaultValue.
        if (init == null) {
            if (entries.containsKey(key)) {
                return getValue(key);
            } else {
                return defaultValue;
            }
        }

        return init;
    }

    /**
     * @param namespace a hierarchy of keys that describes the value's namespace
     * @param key name of the object to retrieve from the cache
     * @return the value retrieved, or null if it doesn't exist
     */
    public <V> V getNamespaceValue(String namespace, ItemKey key) {
        ensureNamespace(namespace);

        return namespaces.get(namespace).getValue(key);
    }

    /**
     * @param key to retrieve from the cache
     * @param init current value of the key
     * @return init if it's not null, otherwise the current value of the key if it exists,
     *         otherwise defaultValue
     */
    public <V> V getNamespaceOrDefault(String namespace, ItemKey key, V init, V defaultValue) {
        // Same rule as getOrDefault, applied to the namespace's cache; checking creates that cache
        // if absent.
        if (init == null) {
            if (containsNamespaceEntry(namespace, key)) {
                return getNamespaceValue(namespace, key);
            } else {
                return defaultValue;
            }
        } else {
            return init;
        }
    }

    public void ensureNamespace(String namespace) {
        if (namespaces.get(namespace) == null) {
            // The new child cache loads its existing file as it is created.
            namespaces.put(namespace, new PersistentCache<ItemKey>(context, name + "#" + namespace));
        }
    }

    public List<ItemKey> keys() {
        // A copy, so callers can modify it without affecting the cache.
        return new ArrayList<>(entries.keySet());
    }

    public void flush() {
        // With no entries and no loaded namespaces, this deletes its own file and every namespace
        // file on disk instead of writing.
        if (entries.size() == 0 && namespaces.size() == 0) {
            File[] namespaceFiles = context.getFilesDir().listFiles(new CacheKeyFilter(this));
            for (File file : namespaceFiles) {
                if (!file.delete()) {
                    // Files that cannot be deleted now are deleted at VM exit.
                    file.deleteOnExit();
                }
            }

            return;
        }

        // Namespaces flush first, regardless of this cache's dirty flag.
        for (PersistentCache<ItemKey> namespaceCache : namespaces.values()) {
            if (namespaceCache != null) {
                namespaceCache.flush();
            }
        }

        if (!dirty) {
            return;
        }

        FileOutputStream fileOutput = null;
        ObjectOutputStream objectOutput = null;
        try {
            fileOutput = context.openFileOutput(name, Context.MODE_PRIVATE);
            objectOutput = new ObjectOutputStream(fileOutput);
            objectOutput.writeObject(entries);
            objectOutput.flush();
            // Cleared only after a successful write, so a failed flush is retried on the next
            // call.
            dirty = false;
        } catch (Exception e) {
            // Failed to flush file cache
        } finally {
            try {
                fileOutput.close();
                objectOutput.close();
            } catch (Exception e) { /* unused */ }
        }
    }

    /**
     * Re-reads an entry, reading the class stored under oldClassName as the given class,
     * and stores it again.
     */
    public void restoreRenamed(ItemKey key, final String oldClassName, final Class<?> newClass) {
        // Only the named entry is rewritten; a missing entry makes this a no-op.
        byte[] serializedValue = entries.get(key);
        if (serializedValue == null) {
            return;
        }
        ByteArrayInputStream byteInput = null;
        ObjectInputStream objectInput = null;
        try {
            byteInput = new ByteArrayInputStream(serializedValue);
            objectInput = new ObjectInputStream(byteInput) {
                @Override
                public ObjectStreamClass readClassDescriptor() throws IOException, ClassNotFoundException {
                    ObjectStreamClass classDescriptor = super.readClassDescriptor();
                    if (classDescriptor.getName().equals(oldClassName)) {
                        // The local descriptor of the new class replaces the old name, so the data
                        // is read with the new class's field layout.
                        classDescriptor = ObjectStreamClass.lookup(newClass);
                    }
                    return classDescriptor;
                }

                @Override
                public Class<?> resolveClass(ObjectStreamClass classDescriptor) throws ClassNotFoundException {
                    // Resolves by name with Class.forName instead of the default resolver.
                    return Class.forName(classDescriptor.getName());
                }
            };
            // Re-serializes under the new class name and marks the cache dirty; on any failure the
            // old bytes stay in place.
            putValue(key, (Serializable) objectInput.readObject());
        } catch (Exception e) { /* unused */ } finally {
            try {
                byteInput.close();
                objectInput.close();
            } catch (Exception e) { /* unused */ }
        }
    }

}
