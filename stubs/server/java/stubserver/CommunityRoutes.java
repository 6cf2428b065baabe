/* Server stand-in: the Community and Shop tabs (terminals and their goods, exchanges, orders, addresses, bookings, recognition). */
package stubserver;

class CommunityRoutes {
    static void register(final StubServer s) {
    }
}
