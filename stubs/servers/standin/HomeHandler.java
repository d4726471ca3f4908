package standin;

/** Part of the stand-in for the maker's servers: the home and game servers: the home, game pages, search, comments, news, configs, adverts. */
final class HomeHandler implements Handler {
    private final Servers servers;

    HomeHandler(Servers servers) {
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
