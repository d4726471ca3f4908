package standin;

/** Part of the stand-in for the maker's servers: the friend and chat servers: friends, requests, remarks, flowers, messages, chat. */
final class FriendsHandler implements Handler {
    private final Servers servers;

    FriendsHandler(Servers servers) {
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
