// Stand-in for the ad SDK's internal load request (no ad service here): it wraps an ad request.
package c.b.b.a.e.a;

import c.b.b.a.a.d_2;

public class ox1 {

    public final d_2 a;

    public ox1(d_2 a) {
        this.a = a;
    }
}
