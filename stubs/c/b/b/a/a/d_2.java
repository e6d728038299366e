// Stand-in for the ad SDK's ad request (no ad service here); a_2 is its builder, whose field a
// is the request being built.
package c.b.b.a.a;

public class d_2 {

    public static class a_2 {

        public final d_2 a = new d_2();
    }
}
