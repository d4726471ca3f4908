package standin;

/**
 * Part of the stand-in for the maker's servers: the account servers' calls of a signed-in account's
 * safety (passwords, phone binding, nickname and user name, upgrade, real name, finding a lost
 * password); AccountsHandler hands them here.
 */
final class AccountsSafety {
    private final Servers servers;

    AccountsSafety(Servers servers) {
        this.servers = servers;
    }

    /** The answer, or null where the call is not one of these. */
    Response handle(Request request) {
        return null;
    }
}
