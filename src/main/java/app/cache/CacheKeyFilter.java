/*
 * Matches a cache's own file, named exactly after it, and every namespace file named with that
 * name followed by '#'.
 */
package app.cache;

import java.io.File;
import java.io.FilenameFilter;

public class CacheKeyFilter implements FilenameFilter {

    public final PersistentCache cache;

    public CacheKeyFilter(PersistentCache cache) {
        this.cache = cache;
    }

    @Override
    public boolean accept(File directory, String filename) {
        return filename.startsWith(cache.name + "#") || filename.equals(cache.name);
    }

}
