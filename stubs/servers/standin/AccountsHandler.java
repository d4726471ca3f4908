package standin;

/** Part of the stand-in for the maker's servers: the account servers (sign-in, register, passwords, phone, real name). */
final class AccountsHandler implements Handler {
    private final Servers servers;

    AccountsHandler(Servers servers) {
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
