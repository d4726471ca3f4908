package standin;

/** Part of the stand-in for the maker's servers: the file and game-update servers: icons, banners, game packages (with Range), game and app updates. */
final class FilesHandler implements Handler {
    private final Servers servers;

    FilesHandler(Servers servers) {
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
