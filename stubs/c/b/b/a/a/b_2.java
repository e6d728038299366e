// Stand-in for the ad SDK's ad listener (no ad service here): a() is its callback, which the
// stand-in ad never calls.
package c.b.b.a.a;

public abstract class b_2 {

    public void a() {
    }
}
