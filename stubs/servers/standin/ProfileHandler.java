package standin;

/** Part of the stand-in for the maker's servers: the user and wealth servers: user info, avatar, city, head frames, visitors, nearby, gifts, happy coin, tongbao, tasks, sign, bills, VIP, settings. */
final class ProfileHandler implements Handler {
    private final Servers servers;

    ProfileHandler(Servers servers) {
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
