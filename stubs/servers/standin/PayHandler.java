package standin;

/** Part of the stand-in for the maker's servers: the pay servers: orders, pay ways, coupons; an order is never paid. */
final class PayHandler implements Handler {
    private final Servers servers;

    PayHandler(Servers servers) {
        this.servers = servers;
    }

    @Override
    public boolean serves(Request request) {
        return false;
    }

    @Override
    public Response handle(Request request) {
        return null;
    }
}
