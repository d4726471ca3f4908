package standin;

/**
 * Part of the stand-in for the maker's servers: the user and wealth servers: user info, avatar,
 * head frames, visitors, nearby, gifts, happy coin, tongbao, tasks, sign, bills, VIP. Of a host
 * that other families share it claims only its own paths: on the user server the profile calls
 * (ProfileUsers), on the pay server the tongbao balance (orders are PayHandler's). State: the
 * "profile" part of data.json (ProfileState), changed in place; sex, birthday and area are the
 * account server's (AccountsSafety).
 */
final class ProfileHandler implements Handler {
    private final Servers servers;
    private final ProfileUsers users;
    private final ProfileWealth wealth;
    private final ProfileTasks tasks;
    private final ProfileFiles files;

    ProfileHandler(Servers servers) {
        this.servers = servers;
        ProfileState state = new ProfileState(servers);
        users = new ProfileUsers(state);
        wealth = new ProfileWealth(state);
        tasks = new ProfileTasks(state);
        files = new ProfileFiles(state);
        state.publishHeadFrames();
    }

    @Override
    public boolean serves(Request request) {
        return users.serves(request) || wealth.serves(request) || tasks.serves(request) || files.serves(request);
    }

    @Override
    public Response handle(Request request) {
        synchronized (servers.store) {
            if (users.serves(request)) return users.handle(request);
            if (wealth.serves(request)) return wealth.handle(request);
            if (tasks.serves(request)) return tasks.handle(request);
            return files.handle(request);
        }
    }
}
