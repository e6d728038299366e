// Stand-in for the ad SDK's interstitial ad (no ad service here): it keeps its unit id and
// listener, takes load requests and never has an ad to show.
package c.b.b.a.a;

import android.content.Context;

import c.b.b.a.e.a.ox1;

/**
 * Loader keeps only the last request; its loaded and loading checks stay false.
 */
public class i {

    public String unitId;
    public b_2 listener;
    public final Loader a_5 = new Loader();

    public i(Context context) {
    }

    // Sets the ad unit id
    public void a(String unitId) {
        this.unitId = unitId;
    }

    // Sets the ad listener
    public void a(b_2 listener) {
        this.listener = listener;
    }

    public static class Loader {

        public ox1 request;

        // Load: the request is kept, no ad comes
        public void a(ox1 request) {
            this.request = request;
        }

        // Is loaded
        public boolean b() {
            return false;
        }

        // Is loading
        public boolean c() {
            return false;
        }

        // Show: there is nothing to show
        public void d() {
        }
    }
}
