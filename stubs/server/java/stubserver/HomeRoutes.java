/* Server stand-in: the Home tab's services (news, rankings, goods, shake, work orders, photo scoring, recognition). */
package stubserver;

class HomeRoutes {
    static void register(final StubServer s) {
    }
}
