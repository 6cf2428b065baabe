/* Server stand-in: the Mine tab (user data, sign-in, points and coin records, bindings and members, orders). */
package stubserver;

class MineRoutes {
    static void register(final StubServer s) {
    }
}
