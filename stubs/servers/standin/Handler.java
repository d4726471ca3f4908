package standin;

/**
 * Part of the stand-in for the maker's servers: the answers of one server family. The core hands
 * each request to the first family whose serves() takes it.
 */
public interface Handler {
    /** Whether this family answers the request's host and path. */
    boolean serves(Request request);

    /** The answer; null where this family has no such call (the core then answers 404). */
    Response handle(Request request) throws Exception;
}
